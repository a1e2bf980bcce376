/*
 * Registers the vapor particle type in the mod's namespace.
 */
package com.solmelia.registry;

import com.solmelia.SolmeLia;
import com.solmelia.particle.VaporParticleType;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModParticleTypes {
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, SolmeLia.MOD_ID);

    /**
     * Passing false keeps the client's particle limit in force, so vapor particles are capped like
     * ordinary ones.
     */
    public static final DeferredHolder<ParticleType<?>, VaporParticleType> VAPOR =
            PARTICLES.register("vapor", () -> new VaporParticleType(false));

    private ModParticleTypes() {
    }
}
