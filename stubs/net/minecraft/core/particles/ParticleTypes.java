// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.core.particles;

/** The game's own particle types that the mod spawns. */
public final class ParticleTypes {
    public static final SimpleParticleType SMOKE = new SimpleParticleType(false);

    private ParticleTypes() {}
}
