/*
 * Plays an exhale sound at an entity's eye height on the server, then sends a puff payload with
 * its colour, cloud scale and intensity to the entity and to the players tracking it.
 */
package com.solmelia.vaping;

import com.solmelia.network.PuffPayload;
import com.solmelia.registry.ModSounds;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.network.PacketDistributor;

public final class PuffEffects {
    private PuffEffects() {}

    public static void exhale(ServerLevel level, LivingEntity entity, int flavourColor, float cloudScale, float intensity) {
        // Volume grows with intensity, from 0.35 at 0 to 0.7 at 1. Pitch is randomised between 0.9
        // and 1.1.
        level.playSound(null, entity.getX(), entity.getEyeY(), entity.getZ(), ModSounds.VAPE_EXHALE.get(),
                SoundSource.PLAYERS, 0.35F + 0.35F * intensity, 0.9F + level.getRandom().nextFloat() * 0.2F);
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(entity,
                new PuffPayload(entity.getId(), flavourColor, cloudScale, intensity));
    }
}
