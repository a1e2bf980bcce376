package com.solmelia.client;

import com.solmelia.network.PuffPayload;
import com.solmelia.particle.VaporParticleOptions;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Client-side handler for {@link PuffPayload}: spawns the vapor cloud. */
public final class ClientPuffEffects {

    /** Fewest particles a single puff spawns. */
    private static final int MIN_PARTICLES = 6;
    /** Most particles a single puff spawns. */
    private static final int MAX_PARTICLES = 90;

    private ClientPuffEffects() {
    }

    /**
     * Drops the puff silently when no level is loaded or the entity id is not known to this
     * client.
     */
    public static void handle(PuffPayload payload, IPayloadContext context) {
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) {
            return;
        }
        Entity entity = level.getEntity(payload.entityId());
        if (entity != null) {
            spawnCloud(level, entity, payload.color(), payload.cloudScale(), payload.intensity());
        }
    }

    /** Spawns a vapor cloud at the player's mouth, drifting in the look direction. */
    public static void spawnCloud(ClientLevel level, Entity entity, int color, float vapor,
            float intensity) {
        RandomSource random = level.getRandom();
        // Payload values are clamped before use, so an extreme vapor value cannot spawn an
        // oversized cloud.
        float amount = Mth.clamp(vapor, 0.1f, 4.0f);
        // Puff strength scales the particles' speed.
        float strength = Mth.clamp(intensity, 0.0f, 1.0f);
        Vec3 look = entity.getLookAngle();
        // The cloud starts 0.35 blocks ahead of the eyes and 0.1 below, roughly at the mouth.
        Vec3 mouth = entity.getEyePosition().add(look.scale(0.35)).add(0.0, -0.10, 0.0);

        // Particle count grows with the vapor amount, capped on both ends.
        int count = Mth.clamp(Math.round(MIN_PARTICLES + 28.0f * amount),
                MIN_PARTICLES, MAX_PARTICLES);
        double spread = 0.020 + 0.012 * amount;
        for (int i = 0; i < count; i++) {
            // Random speed per particle so the cloud does not move as one block.
            double speed = (0.030 + 0.045 * amount) * (0.6 + random.nextDouble() * 0.8)
                    * (0.6 + 0.4 * strength);
            double vx = look.x * speed + random.nextGaussian() * spread;
            // Vertical scatter is 60% of horizontal, plus a constant 0.008 upward drift.
            double vy = look.y * speed + random.nextGaussian() * spread * 0.6 + 0.008;
            double vz = look.z * speed + random.nextGaussian() * spread;
            // Per-particle size jitter breaks up the uniform stamped look.
            float size = (0.55f + 0.30f * amount) * (0.7f + random.nextFloat() * 0.5f);
            level.addParticle(new VaporParticleOptions(color, size),
                    mouth.x + random.nextGaussian() * 0.04,
                    mouth.y + random.nextGaussian() * 0.03,
                    mouth.z + random.nextGaussian() * 0.04,
                    vx, vy, vz);
        }
    }
}
