/*
 * Carries the settings for each vapor particle, a colour int and a scale, with one map codec for
 * serialized data and one stream codec for the network.
 */
package com.solmelia.particle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.solmelia.registry.ModParticleTypes;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/** Vapor particle tint plus scale. */
public record VaporParticleOptions(int color, float scale) implements ParticleOptions {
    /**
     * The map codec accepts a scale only from 0.05 to 8.0 inclusive, so decoding a scale of 10.0
     * gives an error. The stream codec below writes color and scale as plain four-byte values with
     * no such limit.
     */
    public static final MapCodec<VaporParticleOptions> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.fieldOf("color").forGetter(VaporParticleOptions::color),
            Codec.floatRange(0.05F, 8.0F).fieldOf("scale").forGetter(VaporParticleOptions::scale)
    ).apply(instance, VaporParticleOptions::new));

    public static final StreamCodec<ByteBuf, VaporParticleOptions> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT,
            VaporParticleOptions::color,
            ByteBufCodecs.FLOAT,
            VaporParticleOptions::scale,
            VaporParticleOptions::new
    );

    @Override
    public ParticleType<VaporParticleOptions> getType() {
        // The deferred holder is resolved on each call, so this only works once particle types
        // have been registered.
        return ModParticleTypes.VAPOR.get();
    }
}
