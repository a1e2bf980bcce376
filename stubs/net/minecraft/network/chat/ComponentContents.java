// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.network.chat;

/** What a component says before its siblings: literal text or a translation. */
public interface ComponentContents {
    /** The text in the current language. */
    String resolve();
}
