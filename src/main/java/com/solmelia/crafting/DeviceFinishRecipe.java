/*
 * Shapeless crafting recipe that changes a device stack's finish component when the device is
 * combined with a dye. find scans the grid once and is shared by matches and assemble, so both
 * accept exactly the same inputs. It picks a finish by looking up each of the device spec's
 * finishes in FINISH_DYES and taking the first that maps to the dye's colour and differs from the
 * current finish. assemble copies the device as a single item and sets only the finish on the
 * copy.
 */
package com.solmelia.crafting;

import com.solmelia.device.DeviceLogic;
import com.solmelia.device.DeviceSpec;
import com.solmelia.item.DeviceItem;
import com.solmelia.registry.ModDataComponents;
import com.solmelia.registry.ModRecipes;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * Recolours a device with a dye whose colour matches one of the item's cosmetic finishes.
 * The result keeps every other component of the original stack.
 */
public class DeviceFinishRecipe extends CustomRecipe {
    /**
     * Several finishes share a colour, for example black and classic both map to BLACK; when a
     * spec lists both, the first one in spec order that is not current wins, so repeating the
     * craft with the same dye switches between them.
     */
    public static final Map<String, DyeColor> FINISH_DYES = Map.ofEntries(
            Map.entry("black", DyeColor.BLACK),
            Map.entry("classic", DyeColor.BLACK),
            Map.entry("slate", DyeColor.GRAY),
            Map.entry("gunmetal", DyeColor.GRAY),
            Map.entry("carbon", DyeColor.GRAY),
            Map.entry("velvet_grey", DyeColor.GRAY),
            Map.entry("silver", DyeColor.LIGHT_GRAY),
            Map.entry("warm_white", DyeColor.WHITE),
            Map.entry("red", DyeColor.RED),
            Map.entry("marsala", DyeColor.RED),
            Map.entry("blue", DyeColor.BLUE),
            Map.entry("navy_blue", DyeColor.BLUE),
            Map.entry("stellar_blue", DyeColor.BLUE),
            Map.entry("peach_pink", DyeColor.PINK),
            Map.entry("rainbow", DyeColor.MAGENTA));

    public DeviceFinishRecipe(CraftingBookCategory category) {
        super(category);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return find(input).isPresent();
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        return find(input).map(match -> {
            // copyWithCount(1) yields one device even if the input stack held more.
            ItemStack result = match.device().copyWithCount(1);
            result.set(ModDataComponents.FINISH.get(), match.finish());
            return result;
        }).orElse(ItemStack.EMPTY);
    }

    /**
     * Matches the shapeless ingredients: exactly one device, exactly one dye and nothing else,
     * where the dye selects a finish of the device other than its current one.
     */
    private static Optional<Match> find(CraftingInput input) {
        ItemStack device = ItemStack.EMPTY;
        DyeColor dye = null;
        for (int i = 0; i < input.size(); ++i) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) {
                continue;
            }
            // A second device or a second dye falls through to the else branch and rejects the
            // whole grid, as does any other non-empty item.
            if (stack.getItem() instanceof DeviceItem && device.isEmpty()) {
                device = stack;
            } else if (stack.getItem() instanceof DyeItem dyeItem && dye == null) {
                dye = dyeItem.getDyeColor();
            } else {
                return Optional.empty();
            }
        }
        if (device.isEmpty() || dye == null) {
            return Optional.empty();
        }
        DeviceSpec spec = ((DeviceItem) device.getItem()).spec();
        String current = DeviceLogic.finish(device);
        for (String finish : spec.finishes()) {
            // Finishes missing from FINISH_DYES look up as null, which never equals a dye, so this
            // recipe cannot select them; if every matching finish is already current, nothing
            // matches, so dyeing a device to its own finish is rejected.
            if (FINISH_DYES.get(finish) == dye && !finish.equals(current)) {
                return Optional.of(new Match(device, finish));
            }
        }
        return Optional.empty();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Two occupied slots are needed, so any grid of at least two cells fits, such as 1x2 or
        // 2x1.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.DEVICE_FINISH.get();
    }

    private record Match(ItemStack device, String finish) {
    }
}
