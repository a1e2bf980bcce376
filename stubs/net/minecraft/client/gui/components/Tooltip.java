// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A widget tooltip; message() lets the host read it. */
public record Tooltip(Component message) {
    public static Tooltip create(Component message) { return new Tooltip(message); }
}
