// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.regex.*;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.*;

/** A lang key (the key itself when untranslated) with arguments for %s (in order) or %1$s (by position); %% is a percent sign. */
public record TranslatableContents(String getKey, Object... getArgs) implements ComponentContents {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

    @Override
    public String resolve() {
        Matcher m = ARG.matcher(Language.getInstance().getOrDefault(getKey));
        int[] next = {0};
        return m.replaceAll(r -> Matcher.quoteReplacement(r.group(2).equals("%") ? "%" : arg(r.group(1) != null ? Integer.parseInt(r.group(1)) - 1 : next[0]++)));
    }

    private String arg(int i) {
        return i < 0 || i >= getArgs.length ? "" : getArgs[i] instanceof Component c ? c.getString() : String.valueOf(getArgs[i]);
    }

    @Override public boolean equals(Object o) { return o instanceof TranslatableContents t && t.getKey.equals(getKey) && Arrays.equals(t.getArgs, getArgs); }
    @Override public int hashCode() { return 31 * getKey.hashCode() + Arrays.hashCode(getArgs); }
    @Override public String toString() { return "translation{" + getKey + ", " + Arrays.toString(getArgs) + "}"; }
}
