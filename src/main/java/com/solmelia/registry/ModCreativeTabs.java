/*
 * Registers the mod's creative tab and fills it in a fixed order: each device once per finish,
 * then coils, cartridges, the heat stick, a filled bottle per registered liquid, the empty bottle
 * and both cigarette forms.
 */
package com.solmelia.registry;

import com.solmelia.SolmeLia;
import com.solmelia.config.VapeConfig;
import com.solmelia.device.DeviceSpec;
import com.solmelia.device.DeviceSpecs;
import com.solmelia.item.LiquidBottleItem;
import com.solmelia.item.LitCigaretteItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, SolmeLia.MOD_ID);

    /**
     * The icon supplier is lazy, so the device item is looked up only when the icon is needed,
     * after items exist.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = TABS.register("main", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.solmelia"))
            .icon(() -> ModItems.device(DeviceSpecs.NIMBO_STRIDE_3).get().getDefaultInstance())
            .displayItems((parameters, output) -> {
                for (DeviceSpec spec : DeviceSpecs.ALL) {
                    for (String finish : spec.finishes()) {
                        // Each finish gets its own stack with FINISH set, so a device with three
                        // finishes shows as three entries.
                        ItemStack stack = new ItemStack(ModItems.device(spec).get());
                        stack.set(ModDataComponents.FINISH.get(), finish);
                        output.accept(stack);
                    }
                }
                // COILS and CARTRIDGES are LinkedHashMaps, so their entries appear in the order
                // their specs were registered.
                ModItems.COILS.values().forEach(coil -> output.accept(coil.get()));
                ModItems.CARTRIDGES.values().forEach(cartridge -> output.accept(cartridge.get()));
                output.accept(ModItems.HEAT_STICK.get());
                // Liquids are data-driven, so list them from the tab's registry lookup.
                ModLiquids.allKeys(parameters.holders()).forEach(key -> output.accept(LiquidBottleItem.filled(key)));
                output.accept(ModItems.EMPTY_LIQUID_BOTTLE.get());
                output.accept(ModItems.CIGARETTE.get());
                // The lit cigarette starts with the configured puff count, read each time the tab
                // contents are built.
                output.accept(LitCigaretteItem.create(VapeConfig.cigarettePuffs()));
            }).build());

    private ModCreativeTabs() {
    }
}
