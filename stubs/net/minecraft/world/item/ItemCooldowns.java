// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Per-item cooldowns of one player, counted in its own ticks. */
public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>(); // item -> {start, end}
    private int tickCount;

    public void addCooldown(Item item, int ticks) { cooldowns.put(item, new int[]{tickCount, tickCount + ticks}); }
    public boolean isOnCooldown(Item item) { return getCooldownPercent(item, 0) > 0; }

    /** 1 just after the cooldown starts, falling to 0 when it ends. */
    public float getCooldownPercent(Item item, float partialTick) {
        int[] c = cooldowns.get(item);
        if (c == null || c[1] <= c[0]) return 0;
        return Math.max(0, (c[1] - (tickCount + partialTick)) / (c[1] - c[0]));
    }

    /** Ticks left on the item's cooldown (host read-out). */
    public int remaining(Item item) {
        int[] c = cooldowns.get(item);
        return c == null ? 0 : Math.max(0, c[1] - tickCount);
    }

    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(c -> c[1] <= tickCount);
    }
}
