/*
 * Implements a single-stack liquid bottle whose contents are stored on the stack and read through
 * the LiquidTank helpers. The name gains the liquid's display name whenever there are contents.
 * The durability-style bar appears only while the bottle is partly used. The tooltip lists the
 * volume out of the bottle capacity, an optional translated description, any part families the
 * liquid cannot be used with, and a usage hint.
 */
package com.solmelia.item;

import com.solmelia.device.LiquidTank;
import com.solmelia.device.PartFamily;
import com.solmelia.device.Volumes;
import com.solmelia.liquid.LiquidContents;
import com.solmelia.liquid.VapeLiquid;
import com.solmelia.registry.ModLiquids;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * A bottle of vape liquid. It is only a container; its contents are stored on the stack.
 */
public class LiquidBottleItem extends Item {

    /**
     * The same purple the devices use for their tank bar.
     */
    private static final int BAR_COLOR = 0x8B5CF6;

    public LiquidBottleItem(Properties properties) {
        // Each bottle carries its own contents, so bottles never stack.
        super(properties.stacksTo(1));
    }

    /** A full bottle of the given liquid. */
    public static ItemStack filled(ResourceKey<VapeLiquid> liquid) {
        // A new bottle filled to the full bottle capacity.
        return LiquidTank.createBottle(liquid, LiquidTank.BOTTLE_CAPACITY);
    }

    @Override
    public Component getName(ItemStack stack) {
        Optional<LiquidContents> contents = LiquidTank.bottleContents(stack);
        // A bottle without contents keeps the plain item name.
        return contents.isPresent()
                ? Component.translatable(getDescriptionId() + ".named", VapeLiquid.displayName(contents.get().liquid()))
                : super.getName(stack);
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        int amount = LiquidTank.bottleAmount(stack);
        // Both empty and full bottles hide the bar, so it shows only while partly used.
        return amount > 0 && amount < LiquidTank.BOTTLE_CAPACITY;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // Fill is scaled to 13 pixels with a minimum of 1: half the capacity gives round(6.5) = 7.
        return Math.max(1, Math.round(13f * LiquidTank.bottleAmount(stack) / LiquidTank.BOTTLE_CAPACITY));
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return BAR_COLOR;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        Optional<LiquidContents> contents = LiquidTank.bottleContents(stack);
        if (contents.isEmpty()) {
            tooltip.add(Component.translatable("tooltip.solmelia.empty").withStyle(ChatFormatting.DARK_GRAY));
            return;
        }

        // The resolved liquid is needed only for the incompatibility line, which is skipped when
        // the id does not resolve.
        Optional<VapeLiquid> liquid = ModLiquids.resolve(context.registries(), contents.get().liquid());
        tooltip.add(Component.translatable("tooltip.solmelia.volume",
                        Volumes.ml(contents.get().amount()), Volumes.ml(LiquidTank.BOTTLE_CAPACITY))
                .withStyle(ChatFormatting.GRAY));

        String descriptionKey = VapeLiquid.translationKey(contents.get().liquid()) + ".desc";
        // The description line appears only when its translation key exists, so liquids without
        // one add no raw key.
        if (Language.getInstance().has(descriptionKey)) {
            tooltip.add(Component.translatable(descriptionKey).withStyle(ChatFormatting.DARK_GRAY));
        }

        liquid.filter(l -> !l.incompatibleParts().isEmpty()).ifPresent(l -> {
            MutableComponent families = Component.empty();
            // Families are joined with ", " separators, and the first family gets an empty prefix.
            for (int i = 0; i < l.incompatibleParts().size(); i++) {
                PartFamily family = l.incompatibleParts().get(i);
                families.append(i == 0 ? Component.empty() : Component.literal(", ")).append(family.displayName());
            }
            tooltip.add(Component.translatable("tooltip.solmelia.liquid_incompatible", families)
                    .withStyle(ChatFormatting.RED));
        });

        // The hint is added only for filled bottles, because empty ones returned earlier.
        tooltip.add(Component.translatable("tooltip.solmelia.bottle_hint").withStyle(ChatFormatting.DARK_GRAY));
    }
}
