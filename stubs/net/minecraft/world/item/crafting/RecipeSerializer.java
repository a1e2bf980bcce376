// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

/** Reads a recipe of one kind from its JSON (codec). */
public interface RecipeSerializer<T extends Recipe<?>> {
    MapCodec<T> codec();
}
