// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.stats;

/** One statistic: a type and its value (for ITEM_USED, the item). */
public class Stat<T> {
    private final StatType<T> type;
    private final T value;

    Stat(StatType<T> type, T value) { this.type = type; this.value = value; }

    @Override public String toString() { return type.getName() + ":" + value; }
}
