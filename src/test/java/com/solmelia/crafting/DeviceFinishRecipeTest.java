/*
 * Checks the device_finish crafting recipe on the shared test host: a device plus one dye of
 * another colour gives a recoloured copy, and other mixes of devices and dyes match nothing.
 * Inputs are 3x3 grids padded with empty stacks, matched against the host's server level and
 * assembled with the host's registries. The assertions read the result's finish component, the
 * installed part's durability and the liquid holder through DeviceLogic.
 */
package com.solmelia.crafting;

import static org.junit.jupiter.api.Assertions.*;

import com.solmelia.HostTest;
import com.solmelia.SolmeLia;
import com.solmelia.device.DeviceLogic;
import com.solmelia.device.DeviceSpecs;
import com.solmelia.device.PartSpecs;
import com.solmelia.registry.ModDataComponents;

import java.util.Arrays;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;

import org.junit.jupiter.api.Test;

class DeviceFinishRecipeTest extends HostTest {
    /**
     * Shared by both tests and only ever placed in grids, never changed; each is built from a new
     * DyeItem of the given colour.
     */
    private static final ItemStack BLUE = new ItemStack(new DyeItem(DyeColor.BLUE, new Item.Properties()));
    private static final ItemStack BLACK = new ItemStack(new DyeItem(DyeColor.BLACK, new Item.Properties()));

    /**
     * Looks the recipe up by id in the host's recipe map on every call; the cast throws
     * ClassCastException if that entry is not a CraftingRecipe.
     */
    private static CraftingRecipe recipe() {
        return (CraftingRecipe) host.recipes.get(SolmeLia.id("device_finish"));
    }

    /**
     * Copies the given stacks into the first cells and fills the rest with ItemStack.EMPTY, which
     * replaces the nulls that Arrays.copyOf pads with. grid(a, b) fills cells 0 and 1 and leaves
     * seven empty. Passing more than nine stacks makes the fill throw, because its start index
     * would pass the end.
     */
    private static CraftingInput grid(ItemStack... stacks) {
        ItemStack[] all = Arrays.copyOf(stacks, 9);
        Arrays.fill(all, stacks.length, 9, ItemStack.EMPTY);
        return CraftingInput.of(3, 3, Arrays.asList(all));
    }

    @Test
    void dyeOfAnotherFinishRecoloursAndKeepsState() {
        ItemStack coil = coil(PartSpecs.NIMBO_N1);
        DeviceLogic.setDurability(coil, 4000);
        ItemStack device = device(DeviceSpecs.NIMBO_STRIDE_3, coil);
        DeviceLogic.liquidHolder(device).orElseThrow().set(liquid("mint"), 2000);
        // The dye sits in cell 1 and the device in cell 3, with empty cells around them.
        CraftingInput input = grid(ItemStack.EMPTY, BLUE, ItemStack.EMPTY, device);
        assertTrue(recipe().matches(input, host.serverLevel));
        ItemStack result = recipe().assemble(input, host.registries);
        // The result is blue while the source device stays black, so the recipe applies the dye's
        // colour in place of the device's current finish.
        assertEquals("blue", result.get(ModDataComponents.FINISH.get()));
        assertEquals(4000, DeviceLogic.durability(DeviceLogic.installedPart(result)));
        assertEquals(2000, DeviceLogic.liquidHolder(result).orElseThrow().amount());
        assertEquals(liquid("mint"), DeviceLogic.liquidHolder(result).orElseThrow().contents().orElseThrow().liquid());
        // The input device still reads black, so assemble leaves the grid's stack unchanged.
        assertEquals("black", DeviceLogic.finish(device));
    }

    @Test
    void wrongCombinationsMatchNothing() {
        // Each grid breaks one rule: a dye matching the device's current black finish, two
        // devices, a dye alone, two dyes, or a device alone.
        ItemStack device = device(DeviceSpecs.NIMBO_STRIDE_3);
        for (CraftingInput input : new CraftingInput[] {grid(device, BLACK), grid(device, device.copy(), BLUE),
                grid(BLUE), grid(device, BLUE, BLUE), grid(device)}) {
            assertFalse(recipe().matches(input, host.serverLevel));
            // On a non-matching input, assemble must also return an empty stack.
            assertTrue(recipe().assemble(input, host.registries).isEmpty());
        }
    }
}
