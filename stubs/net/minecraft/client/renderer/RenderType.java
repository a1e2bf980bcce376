// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.renderer;

/** How geometry would be drawn; only named here. */
public record RenderType(String name) {
}
