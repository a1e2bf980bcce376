// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

/** One face of a baked model; model names the model file it was baked from. */
public record BakedQuad(ResourceLocation model, TextureAtlasSprite sprite, int tintIndex) {
    public int getTintIndex() { return tintIndex; }
    public boolean isTinted() { return tintIndex != -1; }
    public TextureAtlasSprite getSprite() { return sprite; }
}
