package com.solmelia.item;

import com.solmelia.config.VapeConfig;
import com.solmelia.device.PartFamily;
import com.solmelia.device.StickSession;
import com.solmelia.registry.ModDataComponents;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * The replaceable part of heated-tobacco devices.
 *
 * <p>A stick has no durability; the stick session stored on the stack decides whether it is
 * fresh or spent, and this item only shows which state the stick is in.
 */
public class HeatStickItem extends Item {

    public HeatStickItem(Properties properties) {
        // Only sticks with identical components merge, so fresh and spent sticks stay in separate
        // stacks.
        super(properties.stacksTo(20));
    }

    public static boolean isSpent(ItemStack stack) {
        StickSession session = stack.get(ModDataComponents.STICK_SESSION.get());
        // A stick with no session counts as not spent.
        return session != null && session.stage() == StickSession.Stage.SPENT;
    }

    @Override
    public Component getName(ItemStack stack) {
        return isSpent(stack)
                ? Component.translatable(getDescriptionId() + ".spent")
                : super.getName(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        if (isSpent(stack)) {
            tooltip.add(Component.translatable("tooltip.solmelia.stick_spent").withStyle(ChatFormatting.DARK_GRAY));
            return;
        }
        tooltip.add(Component.translatable("tooltip.solmelia.stick_fresh",
                VapeConfig.puffsPerStick(), VapeConfig.sessionTicks() / 1200).withStyle(ChatFormatting.GRAY));
        PartTooltips.addCompatibleDevices(PartFamily.HEAT_STICK, tooltip);
    }
}
