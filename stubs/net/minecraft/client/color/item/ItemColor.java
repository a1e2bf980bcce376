// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

/** ARGB tint of a stack's model layer with the given tint index. */
public interface ItemColor {
    int getColor(ItemStack stack, int tintIndex);
}
