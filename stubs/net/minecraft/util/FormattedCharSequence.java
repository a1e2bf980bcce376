// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** Text ready to draw; the stand-in keeps its plain string and style. */
public record FormattedCharSequence(String getString, Style getStyle) {}
