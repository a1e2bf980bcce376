// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.*;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;

/** Makes particles through the registered providers and keeps the live ones in {@link #particles}. */
public class ParticleEngine {
    public final List<Particle> particles = new ArrayList<>();
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final Map<ResourceLocation, Sprites> spriteSets = new HashMap<>();

    /** The sprite set is filled from assets/<ns>/particles/<name>.json on each resource reload. */
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        providers.put(type, registration.create(spriteSets.computeIfAbsent(BuiltInRegistries.PARTICLE_TYPE.getKey(type), id -> new Sprites())));
    }

    /** Null, and nothing kept, when no provider is registered or it makes none. */
    @SuppressWarnings("unchecked")
    public Particle createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options.getType());
        Particle particle = provider == null ? null : provider.createParticle(options, Minecraft.getInstance().level, x, y, z, xd, yd, zd);
        if (particle != null) particles.add(particle);
        return particle;
    }

    /** Host: one client tick of every live particle; dead ones are dropped. */
    public void tick() {
        new ArrayList<>(particles).forEach(Particle::tick);
        particles.removeIf(particle -> !particle.isAlive());
    }

    public void reload(ResourceManager resources) {
        spriteSets.forEach((id, sprites) -> {
            ResourceLocation file = id.withPath("particles/" + id.getPath() + ".json");
            List<TextureAtlasSprite> list = new ArrayList<>();
            try (Reader reader = resources.getResource(file).orElseThrow(() -> new IllegalStateException("Missing " + file)).openAsReader()) {
                for (JsonElement texture : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("textures")) {
                    list.add(new TextureAtlasSprite(ResourceLocation.parse(texture.getAsString())));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            if (list.isEmpty()) throw new IllegalStateException("No textures in " + file);
            sprites.sprites = List.copyOf(list);
        });
    }

    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    private static final class Sprites implements SpriteSet {
        List<TextureAtlasSprite> sprites = List.of();

        public TextureAtlasSprite get(RandomSource random) { return sprites.get(random.nextInt(sprites.size())); }
    }
}
