// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * A world side: game time, random, the registries, its entities. Sounds and particles are not
 * played but recorded in {@link #sounds} and {@link #particles}.
 */
public abstract class Level {
    /** A sound heard by everyone near (x, y, z) except {@code except} (null: everyone). */
    public record SoundPlay(SoundEvent sound, SoundSource source, double x, double y, double z,
                            float volume, float pitch, @Nullable Player except) {}
    public record ParticleSpawn(ParticleOptions options, double x, double y, double z,
                                double vx, double vy, double vz) {}

    private final RegistryAccess registryAccess;
    private final boolean clientSide;
    private long gameTime;
    public RandomSource random = RandomSource.create();
    protected final List<Entity> entities = new ArrayList<>();
    public final List<SoundPlay> sounds = new ArrayList<>();
    public final List<ParticleSpawn> particles = new ArrayList<>();

    protected Level(RegistryAccess registryAccess, boolean clientSide) {
        this.registryAccess = registryAccess;
        this.clientSide = clientSide;
    }

    public boolean isClientSide() { return clientSide; }
    public RegistryAccess registryAccess() { return registryAccess; }
    public RandomSource getRandom() { return random; }
    public long getGameTime() { return gameTime; }
    public void setGameTime(long time) { gameTime = time; }

    public boolean addFreshEntity(Entity entity) {
        if (entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }
    @Nullable public Entity getEntity(int id) {
        for (Entity e : entities) if (e.getId() == id) return e;
        return null;
    }

    /** Host tick: the game time advances, then every entity ticks. */
    public void tick() {
        gameTime++;
        for (Entity e : List.copyOf(entities)) e.tick();
    }

    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound,
                          SoundSource source, float volume, float pitch) {
        sounds.add(new SoundPlay(sound, source, x, y, z, volume, pitch, except));
    }

    public void addParticle(ParticleOptions options, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new ParticleSpawn(options, x, y, z, vx, vy, vz));
    }
}
