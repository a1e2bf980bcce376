// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.core;

import java.util.*;

/** A fixed-size list filled with a default that refuses nulls. */
public class NonNullList<E> extends AbstractList<E> {
    private final Object[] items;

    private NonNullList(Object[] items) { this.items = items; }

    public static <E> NonNullList<E> withSize(int size, E fill) {
        Object[] items = new Object[size];
        Arrays.fill(items, Objects.requireNonNull(fill));
        return new NonNullList<>(items);
    }

    @SuppressWarnings("unchecked")
    public E get(int i) { return (E) items[i]; }

    public E set(int i, E e) {
        E old = get(i);
        items[i] = Objects.requireNonNull(e);
        return old;
    }

    public int size() { return items.length; }
}
