package com.solmelia.item;

import com.solmelia.liquid.VapeLiquid;

import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;

/**
 * Shared liquid-name formatting for tooltips.
 */
final class LiquidTooltips {

    private LiquidTooltips() {
    }

    /**
     * Resolved liquids get their own colour on the name; an unresolvable one is shown in red
     * with its raw id.
     */
    static MutableComponent liquidName(ResourceKey<VapeLiquid> key, Optional<VapeLiquid> liquid) {
        if (liquid.isEmpty()) {
            // An unknown liquid still shows its raw id, so the entry can be identified.
            return Component.translatable("liquid.solmelia.unknown", key.location().toString())
                    .withStyle(ChatFormatting.RED);
        }
        int color = liquid.get().color();
        // The name takes the colour from the resolved liquid entry.
        return VapeLiquid.displayName(key).withStyle(style -> style.withColor(color));
    }
}
