// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.network;

import io.netty.buffer.*;

import net.minecraft.network.codec.ByteBufCodecs;

/** A growable heap buffer with the game's helper reads and writes. */
public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    public FriendlyByteBuf() { super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE); }

    /** Starts with a copy of the source's readable bytes. */
    public FriendlyByteBuf(ByteBuf source) {
        this();
        writeBytes(source, source.readerIndex(), source.readableBytes());
    }

    public FriendlyByteBuf writeVarInt(int v) { ByteBufCodecs.VAR_INT.encode(this, v); return this; }
    public int readVarInt() { return ByteBufCodecs.VAR_INT.decode(this); }
    public FriendlyByteBuf writeEnum(Enum<?> value) { return writeVarInt(value.ordinal()); }
    public <T extends Enum<T>> T readEnum(Class<T> type) { return type.getEnumConstants()[readVarInt()]; }
}
