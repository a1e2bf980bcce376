// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.stream.Collectors;

/** Text that can be measured and drawn; the stand-in keeps its plain string and first style. */
public interface FormattedText {
    String getString();

    default Style getStyle() { return Style.EMPTY; }
    static FormattedText of(String text) { return new Plain(text, Style.EMPTY); }

    static FormattedText composite(FormattedText... parts) {
        return new Plain(Arrays.stream(parts).map(FormattedText::getString).collect(Collectors.joining()), parts.length == 0 ? Style.EMPTY : parts[0].getStyle());
    }

    record Plain(String getString, Style getStyle) implements FormattedText {}
}
