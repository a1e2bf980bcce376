// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.renderer;

public final class Sheets {
    private static final RenderType TRANSLUCENT_ITEM = new RenderType("translucent_item");

    private Sheets() {}

    public static RenderType translucentItemSheet() { return TRANSLUCENT_ITEM; }
}
