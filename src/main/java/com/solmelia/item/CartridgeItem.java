package com.solmelia.item;

import com.solmelia.device.CartridgeSpec;
import com.solmelia.device.DeviceLogic;
import com.solmelia.device.LiquidHolder;
import com.solmelia.device.Volumes;
import com.solmelia.device.WearState;
import com.solmelia.liquid.LiquidContents;
import com.solmelia.registry.ModLiquids;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * A replaceable cartridge for cartridge-pod devices: a coil and its own tank in one part. The
 * liquid and the wear are stored on the stack, so they travel with the cartridge between devices.
 */
public class CartridgeItem extends Item {

    private final CartridgeSpec spec;

    public CartridgeItem(CartridgeSpec spec, Properties properties) {
        super(properties);
        this.spec = spec;
    }

    public CartridgeSpec spec() {
        return spec;
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // The bar shows wear, not liquid: a cartridge at full durability shows none.
        return DeviceLogic.durability(stack) < 10000;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // 13 pixels at full durability; the floor of 1 keeps a nearly broken cartridge's bar visible.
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
        tooltip.add(liquidLine(stack, context));
        PartTooltips.addCompatibleDevices(spec.family(), tooltip);
    }

    /** The liquid in the cartridge's own tank, worded as on a device. */
    private Component liquidLine(ItemStack stack, TooltipContext context) {
        Optional<LiquidContents> contents = DeviceLogic.cartridgeHolder(stack).flatMap(LiquidHolder::contents);
        if (contents.isEmpty()) {
            return Component.translatable("tooltip.solmelia.tank_empty").withStyle(ChatFormatting.DARK_GRAY);
        }
        // An unresolvable liquid still gets a line, naming its raw id in red.
        Component name = LiquidTooltips.liquidName(contents.get().liquid(),
                ModLiquids.resolve(context.registries(), contents.get().liquid()));
        return Component.translatable("tooltip.solmelia.liquid_volume", name,
                        Volumes.ml(contents.get().amount()), Volumes.ml(spec.capacity()))
                .withStyle(ChatFormatting.GRAY);
    }
}
