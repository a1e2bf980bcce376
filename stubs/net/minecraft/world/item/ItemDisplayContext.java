// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.world.item;

/** Where an item is being drawn. */
public enum ItemDisplayContext {
    GUI, FIXED
}
