// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** A reference to a value, possibly a registered one. */
public interface Holder<T> {
    T value();

    default boolean isBound() { return true; }
    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    record Direct<T>(T value) implements Holder<T> {}

    /** A value registered under a key. */
    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {}
}
