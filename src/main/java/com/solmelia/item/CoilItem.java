/*
 * A replaceable coil whose tooltip shows its spec lines, then the stack's wear condition, then the
 * devices its family fits; it adds no liquid line of its own.
 */
package com.solmelia.item;

import com.solmelia.device.CoilSpec;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/** A replaceable coil for coil-pod devices. */
public class CoilItem extends PartItem<CoilSpec> {

    public CoilItem(CoilSpec spec, Properties properties) {
        super(spec, properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        PartTooltips.addSpecLines(spec(), tooltip);
        PartTooltips.addCondition(stack, tooltip);
        // Only the spec's family is passed, so every coil of one family shows the same device
        // list.
        PartTooltips.addCompatibleDevices(spec().family(), tooltip);
    }
}
