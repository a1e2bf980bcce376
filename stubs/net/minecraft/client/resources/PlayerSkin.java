// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.resources;

public record PlayerSkin(Model model) {
    public enum Model { SLIM, WIDE }
}
