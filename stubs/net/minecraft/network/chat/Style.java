// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import org.jetbrains.annotations.Nullable;

/** How text looks; the stand-in keeps the colour only (null: inherited). */
public record Style(@Nullable TextColor getColor) {
    public static final Style EMPTY = new Style(null);

    public Style withColor(@Nullable TextColor c) { return new Style(c); }
    public Style withColor(int rgb) { return withColor(TextColor.fromRgb(rgb)); }
    public Style withColor(ChatFormatting f) { return withColor(TextColor.fromLegacyFormat(f)); }
}
