package com.solmelia.client;

import com.solmelia.device.CartridgeSpec;
import com.solmelia.device.PartSpec;

import java.util.Map;

import net.minecraft.util.FastColor;
import net.minecraft.world.item.DyeColor;

/**
 * Colour code for interchangeable parts: coils by resistance band,
 * cartridges by their id. Computed at runtime from the part's own spec.
 */
public final class PartColors {

    /** Resistance bands, ascending max resistance → colour. */
    private static final int[][] COIL_CODE = {
            {150, DyeColor.RED.getId()},       // ≤ 0.15 Ω
            {200, DyeColor.ORANGE.getId()},
            {300, DyeColor.YELLOW.getId()},
            {400, DyeColor.LIME.getId()},
            {600, DyeColor.GREEN.getId()},
            {800, DyeColor.CYAN.getId()},
            {1200, DyeColor.BLUE.getId()},
            {1400, DyeColor.PURPLE.getId()},   // ≤ 1.4 Ω
    };

    /** Cartridge colours by cartridge id; others fall back to light grey. */
    private static final Map<String, DyeColor> CARTRIDGE_CODE = Map.of(
            "arc_06", DyeColor.RED,
            "arc_10", DyeColor.BLACK,
            "pebble_12", DyeColor.GRAY,
            "stylo", DyeColor.WHITE);

    private PartColors() {
    }

    /** Opaque ARGB colour for a part's colour code. */
    public static int argb(PartSpec spec) {
        if (spec instanceof CartridgeSpec cartridge) {
            // Cartridges are coloured by id only, never by resistance band.
            return dye(CARTRIDGE_CODE.getOrDefault(cartridge.id(), DyeColor.LIGHT_GRAY));
        }
        for (int[] entry : COIL_CODE) {
            if (spec.milliOhm() <= entry[0]) {
                // Dyes are stored as ids because the table is an int array.
                return dye(DyeColor.byId(entry[1]));
            }
        }
        // Anything above 1400 mΩ falls past every band.
        return dye(DyeColor.MAGENTA);
    }

    private static int dye(DyeColor color) {
        return FastColor.ARGB32.opaque(color.getTextureDiffuseColor());
    }
}
