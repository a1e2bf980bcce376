/*
 * Registers the serializer for the device finish crafting recipe.
 */
package com.solmelia.registry;

import com.solmelia.SolmeLia;
import com.solmelia.crafting.DeviceFinishRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, SolmeLia.MOD_ID);

    /**
     * A SimpleCraftingRecipeSerializer stores only the crafting category, so each recipe of this
     * type gets its matching and result from DeviceFinishRecipe's own code, not from ingredients
     * in the recipe file.
     */
    public static final DeferredHolder<RecipeSerializer<?>, SimpleCraftingRecipeSerializer<DeviceFinishRecipe>> DEVICE_FINISH =
            SERIALIZERS.register("device_finish", () -> new SimpleCraftingRecipeSerializer<>(DeviceFinishRecipe::new));

    private ModRecipes() {
    }
}
