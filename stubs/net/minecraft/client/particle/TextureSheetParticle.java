// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/** A flat particle showing one sprite of a sprite set, quadSize blocks across. */
public abstract class TextureSheetParticle extends Particle {
    public TextureAtlasSprite sprite;
    public float quadSize = 0.1F;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected void setSprite(TextureAtlasSprite sprite) { this.sprite = sprite; }
    public void pickSprite(SpriteSet sprites) { setSprite(sprites.get(random)); }

    @Override
    public String toString() { return super.toString() + String.format(" size %.3f %s", quadSize, sprite); }
}
