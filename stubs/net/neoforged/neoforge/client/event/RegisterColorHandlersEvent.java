// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;

public abstract class RegisterColorHandlersEvent extends Event {
    /** Item colours go into Minecraft's ItemColors. */
    public static class Item extends RegisterColorHandlersEvent {
        public ItemColors getItemColors() { return Minecraft.getInstance().getItemColors(); }
        public void register(ItemColor color, ItemLike... items) { getItemColors().register(color, items); }
    }
}
