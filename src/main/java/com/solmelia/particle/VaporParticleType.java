/*
 * Particle type for vapor that gives the game the two codecs from VaporParticleOptions.
 */
package com.solmelia.particle;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class VaporParticleType extends ParticleType<VaporParticleOptions> {
    public VaporParticleType(boolean overrideLimiter) {
        super(overrideLimiter);
    }

    @Override
    public MapCodec<VaporParticleOptions> codec() {
        return VaporParticleOptions.CODEC;
    }

    @Override
    public StreamCodec<? super RegistryFriendlyByteBuf, VaporParticleOptions> streamCodec() {
        // A codec over ByteBuf fits here because RegistryFriendlyByteBuf extends ByteBuf.
        return VaporParticleOptions.STREAM_CODEC;
    }
}
