package com.solmelia.item;

import com.solmelia.device.DeviceLogic;
import com.solmelia.device.DeviceSpec;
import com.solmelia.device.DeviceSpecs;
import com.solmelia.device.PartFamily;
import com.solmelia.device.PartSpec;
import com.solmelia.device.Volumes;
import com.solmelia.device.WearState;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;

/** Tooltip lines shared by the vape's parts, which all read the same way. */
final class PartTooltips {
    /**
     * Holds static helpers only and is never instantiated.
     */
    private PartTooltips() {}

    /** What a part is and what it delivers — its family, resistance, and sweet spot. */
    static void addSpecLines(PartSpec spec, List<Component> tooltip) {
        // Lines are added in this order: family, resistance, then the recommended range.
        tooltip.add(Component.translatable("tooltip.solmelia.family", spec.family().displayName())
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.solmelia.resistance",
                        Volumes.decimal(spec.milliOhm()), spec.coilType().displayName())
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.solmelia.recommended",
                        spec.recommendedMin(), spec.recommendedMax())
                .withStyle(ChatFormatting.GRAY));
    }

    /** The vapes a part of this family fits. */
    static void addCompatibleDevices(PartFamily family, List<Component> tooltip) {
        // If no device accepts the family, the line still appears with an empty list.
        MutableComponent devices = Component.empty();
        List<DeviceSpec> accepting = DeviceSpecs.accepting(family);
        for (int i = 0; i < accepting.size(); i++) {
            // A separator goes before every name but the first.
            if (i > 0) devices.append(", ");
            devices.append(accepting.get(i).displayName());
        }
        tooltip.add(Component.translatable("tooltip.solmelia.fits", devices).withStyle(ChatFormatting.DARK_AQUA));
    }

    /** The part's condition as a percentage, tinted by how worn it is. */
    static void addCondition(ItemStack part, List<Component> tooltip) {
        // Both the percentage and the tint come from this single durability read.
        int durability = DeviceLogic.durability(part);
        WearState state = WearState.of(durability);
        tooltip.add(Component.translatable("tooltip.solmelia.condition_line",
                        WearState.percent(durability), state.displayName())
                .withStyle(style -> style.withColor(state.color())));
    }
}
