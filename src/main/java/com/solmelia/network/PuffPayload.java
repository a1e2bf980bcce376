/*
 * Defines the puff message sent to clients: an entity id, a packed colour int, a cloud scale and
 * an intensity, turned into bytes by one stream codec.
 */
package com.solmelia.network;

import com.solmelia.SolmeLia;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record PuffPayload(int entityId, int color, float cloudScale, float intensity) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<PuffPayload> TYPE =
            new CustomPacketPayload.Type<>(SolmeLia.id("puff"));

    /**
     * The field order here is the wire order. The entity id is a variable-length int while color
     * is a fixed four bytes, so both ends must use this same codec.
     */
    public static final StreamCodec<ByteBuf, PuffPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT,
            PuffPayload::entityId,
            ByteBufCodecs.INT,
            PuffPayload::color,
            ByteBufCodecs.FLOAT,
            PuffPayload::cloudScale,
            ByteBufCodecs.FLOAT,
            PuffPayload::intensity,
            PuffPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
