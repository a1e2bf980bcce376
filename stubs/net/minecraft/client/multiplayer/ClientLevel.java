// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

/** The client's copy of the world. Particles are recorded and handed to the particle engine. */
public class ClientLevel extends Level {
    public ClientLevel(RegistryAccess registryAccess) { super(registryAccess, true); }

    @Override
    public void addParticle(ParticleOptions options, double x, double y, double z, double vx, double vy, double vz) {
        super.addParticle(options, x, y, z, vx, vy, vz);
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft != null && minecraft.particleEngine != null) {
            minecraft.particleEngine.createParticle(options, x, y, z, vx, vy, vz);
        }
    }
}
