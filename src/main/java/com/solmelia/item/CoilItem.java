package com.solmelia.item;

import com.solmelia.device.CoilSpec;
import com.solmelia.device.DeviceLogic;
import com.solmelia.device.WearState;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * A replaceable coil for coil-pod devices. The {@link CoilSpec} decides which devices it fits and
 * how it behaves; its wear is stored on the stack.
 */
public class CoilItem extends Item {

    private final CoilSpec spec;

    public CoilItem(CoilSpec spec, Properties properties) {
        super(properties);
        this.spec = spec;
    }

    public CoilSpec spec() {
        return spec;
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // A coil at full durability shows no bar.
        return DeviceLogic.durability(stack) < 10000;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // 13 pixels at full durability, for example 5000 gives 7. The floor of 1 keeps a nearly
        // broken coil's bar visible.
        return Math.max(1, Math.round(13f * DeviceLogic.durability(stack) / 10000f));
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return WearState.of(DeviceLogic.durability(stack)).color();
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        PartTooltips.addSpecLines(spec, tooltip);
        PartTooltips.addCondition(stack, tooltip);
        PartTooltips.addCompatibleDevices(spec.family(), tooltip);
    }
}
