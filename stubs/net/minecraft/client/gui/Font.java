// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

/** Measures text at a fixed width per character. */
public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;

    public int width(String text) { return text.codePointCount(0, text.length()) * CHAR_WIDTH; }
    public int width(FormattedText text) { return width(text.getString()); }

    /** The longest head of the text that fits maxWidth. */
    public FormattedText substrByWidth(FormattedText text, int maxWidth) {
        String s = text.getString();
        int chars = Math.min(s.codePointCount(0, s.length()), Math.max(0, maxWidth / CHAR_WIDTH));
        return FormattedText.of(s.substring(0, s.offsetByCodePoints(0, chars)));
    }
}
