// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/** Basic wire codecs. VarInts use 7 bits per byte, the high bit marking that more follow. */
public final class ByteBufCodecs {
    private ByteBufCodecs() {}

    public static final StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((b, v) -> writeVarLong(b, v & 0xFFFFFFFFL), b -> (int) readVarLong(b, 5));
    public static final StreamCodec<ByteBuf, Long> VAR_LONG = StreamCodec.of(ByteBufCodecs::writeVarLong, b -> readVarLong(b, 10));
    public static final StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    public static final StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
    /** Byte length as a VarInt, then the UTF-8 bytes. */
    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((b, s) -> {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        VAR_INT.encode(b, bytes.length);
        b.writeBytes(bytes);
    }, b -> b.readCharSequence(VAR_INT.decode(b), StandardCharsets.UTF_8).toString());

    private static void writeVarLong(ByteBuf b, long v) {
        for (; (v & ~0x7FL) != 0; v >>>= 7) b.writeByte((int) (v & 0x7F) | 0x80);
        b.writeByte((int) v);
    }

    private static long readVarLong(ByteBuf b, int maxBytes) {
        long v = 0;
        for (int i = 0; i < maxBytes; i++) {
            int next = b.readByte();
            v |= (long) (next & 0x7F) << (7 * i);
            if ((next & 0x80) == 0) return v;
        }
        throw new IllegalStateException("VarInt too long");
    }
}
