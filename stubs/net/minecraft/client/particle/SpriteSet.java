// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

/** The sprites listed in a particle's assets/<ns>/particles/<name>.json. */
public interface SpriteSet {
    TextureAtlasSprite get(RandomSource random);
}
