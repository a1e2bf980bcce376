// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/** A sprite, known by the texture name it was listed with. */
public record TextureAtlasSprite(ResourceLocation name) {
}
