// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.network.chat.contents.*;

/** Chat text: contents, a style, and siblings appended after it. getString() resolves through Language. */
public interface Component extends FormattedText {
    ComponentContents getContents();

    @Override Style getStyle();

    List<Component> getSiblings();

    @Override
    default String getString() {
        StringBuilder out = new StringBuilder(getContents().resolve());
        getSiblings().forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    default MutableComponent plainCopy() { return new MutableComponent(getContents()); }

    default MutableComponent copy() {
        MutableComponent c = plainCopy().setStyle(getStyle());
        getSiblings().forEach(c::append);
        return c;
    }

    static MutableComponent literal(String text) { return new MutableComponent(new PlainTextContents(text)); }
    static MutableComponent empty() { return literal(""); }
    static MutableComponent translatable(String key) { return new MutableComponent(new TranslatableContents(key)); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(new TranslatableContents(key, args)); }
}
