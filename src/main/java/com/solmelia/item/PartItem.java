package com.solmelia.item;

import com.solmelia.device.DeviceLogic;
import com.solmelia.device.PartSpec;
import com.solmelia.device.WearState;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A replaceable part of a device: its {@link PartSpec} decides which devices it fits and how it
 * behaves, and its wear, stored on the stack, shows as the item bar.
 */
public abstract class PartItem<S extends PartSpec> extends Item {

    private final S spec;

    protected PartItem(S spec, Properties properties) {
        super(properties);
        this.spec = spec;
    }

    public S spec() {
        return spec;
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // The bar shows wear only: a part at full durability shows none.
        return DeviceLogic.durability(stack) < 10000;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // 13 pixels at full durability, for example 5000 gives 7. The floor of 1 keeps a nearly
        // broken part's bar visible.
        return Math.max(1, Math.round(13f * DeviceLogic.durability(stack) / 10000f));
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return WearState.of(DeviceLogic.durability(stack)).color();
    }
}
