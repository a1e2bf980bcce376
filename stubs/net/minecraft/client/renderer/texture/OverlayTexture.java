// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    /** Packed overlay coordinates meaning no hurt or flash overlay. */
    public static final int NO_OVERLAY = 10 << 16;

    private OverlayTexture() {}
}
