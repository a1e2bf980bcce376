// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

/** Where a widget puts what a narrator reads. */
public interface NarrationElementOutput {
    void add(NarratedElementType type, Component contents);
}
