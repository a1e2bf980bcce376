package com.solmelia.item;

import com.solmelia.device.CartridgeSpec;
import com.solmelia.device.DeviceLogic;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * A replaceable cartridge for cartridge-pod devices: a coil and its own tank in one part. The
 * liquid and the wear are stored on the stack, so they travel with the cartridge between devices.
 */
public class CartridgeItem extends PartItem<CartridgeSpec> {

    public CartridgeItem(CartridgeSpec spec, Properties properties) {
        super(spec, properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        PartTooltips.addSpecLines(spec(), tooltip);
        PartTooltips.addCondition(stack, tooltip);
        // The cartridge's own tank, worded as on a device.
        tooltip.add(DeviceItem.liquidLine(DeviceLogic.cartridgeHolder(stack), context));
        PartTooltips.addCompatibleDevices(spec().family(), tooltip);
    }
}
