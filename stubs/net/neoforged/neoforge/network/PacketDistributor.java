// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.neoforged.neoforge.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Sends payloads from the server. The host has one client: a payload that reaches any player is
 * encoded with its registered codec, decoded on the client side and handed to its handler once.
 */
public final class PacketDistributor {
    /** Recorded: each payload as the client decoded it, who it went to, and its size on the wire. */
    public record Sent(CustomPacketPayload payload, List<ServerPlayer> targets, int bytes) {}
    public static final List<Sent> SENT = new ArrayList<>();

    private PacketDistributor() {}

    /** Players tracking an entity are, in the host, all players of its level; the entity itself if a player. */
    public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload,
                                                          CustomPacketPayload... more) {
        List<ServerPlayer> targets = entity.level() instanceof ServerLevel level ? level.players() : new ArrayList<>();
        if (entity instanceof ServerPlayer self && !targets.contains(self)) targets.add(self);
        sendAll(targets, payload, more);
    }

    private static void sendAll(List<ServerPlayer> targets, CustomPacketPayload payload, CustomPacketPayload... more) {
        send(targets, payload);
        for (CustomPacketPayload p : more) send(targets, p);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(List<ServerPlayer> targets, T payload) {
        var reg = (PayloadRegistrar.Registration<T>) PayloadRegistrar.REGISTERED.get(payload.type().id());
        if (reg == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        if (targets.isEmpty()) return;
        RegistryFriendlyByteBuf out = new RegistryFriendlyByteBuf();
        reg.codec().encode(out, payload);
        RegistryFriendlyByteBuf in = new RegistryFriendlyByteBuf(out);
        int bytes = in.readableBytes();
        T received = reg.codec().decode(in);
        if (in.readableBytes() > 0) throw new IllegalStateException(in.readableBytes() + " extra bytes in " + payload.type().id());
        SENT.add(new Sent(received, List.copyOf(targets), bytes));
        reg.handler().handle(received, new IPayloadContext() {});
    }
}
