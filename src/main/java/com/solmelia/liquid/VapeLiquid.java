package com.solmelia.liquid;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.solmelia.device.PartFamily;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.Util;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;

/**
 * A liquid a vape can be filled with: its color, an optional vapor color, and the part families
 * it does not fit. Colors are read and written as {@code #RRGGBB}.
 */
public record VapeLiquid(int color, Optional<Integer> vaporColor, List<PartFamily> incompatibleParts) {
    /**
     * Writes the low 24 bits, zero-padded and uppercase; for example, 0xFF is written as
     * "#0000FF".
     */
    private static final Codec<Integer> HEX_COLOR = Codec.STRING.comapFlatMap(VapeLiquid::parseColor,
            color -> String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF));

    public static final Codec<VapeLiquid> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            HEX_COLOR.fieldOf("color").forGetter(VapeLiquid::color),
            HEX_COLOR.optionalFieldOf("vapor_color").forGetter(VapeLiquid::vaporColor),
            PartFamily.CODEC.listOf().optionalFieldOf("incompatible_parts", List.of())
                    .forGetter(VapeLiquid::incompatibleParts)
    ).apply(instance, VapeLiquid::new));

    public VapeLiquid {
        // Any bits above RGB are dropped, so decoded and constructed colors compare equal and
        // round-trip unchanged.
        color &= 0xFFFFFF;
        vaporColor = vaporColor.map(value -> value & 0xFFFFFF);
        // An immutable copy, so later changes to the caller's list don't reach this liquid.
        incompatibleParts = List.copyOf(incompatibleParts);
    }

    /** The vapor's color, falling back to the liquid's own color when none is given. */
    public int vapor() {
        return vaporColor.orElse(color);
    }

    public boolean fits(PartFamily family) {
        // An empty list fits every family.
        return !incompatibleParts.contains(family);
    }

    /** The lang key a liquid's name is translated under. */
    public static String translationKey(ResourceKey<VapeLiquid> key) {
        // For example, a key at solmelia:mint becomes "liquid.solmelia.mint".
        return Util.makeDescriptionId("liquid", key.location());
    }

    public static MutableComponent displayName(ResourceKey<VapeLiquid> key) {
        return Component.translatable(translationKey(key));
    }

    private static DataResult<Integer> parseColor(String value) {
        // The leading '#' is optional on input.
        String hex = value.startsWith("#") ? value.substring(1) : value;
        // Exactly six digits are required, so the shorthand "#FFF" is rejected.
        if (hex.length() != 6) {
            return DataResult.error(() -> "Color must be in #RRGGBB format: " + value);
        }
        try {
            return DataResult.success(Integer.parseInt(hex, 16));
        } catch (NumberFormatException e) {
            return DataResult.error(() -> "Invalid color: " + value);
        }
    }
}
