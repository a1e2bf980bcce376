// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.core.particles;

/** What a particle is: its type plus the type's parameters. */
public interface ParticleOptions {
    ParticleType<?> getType();
}
