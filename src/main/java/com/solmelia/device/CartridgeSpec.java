/*
 * Immutable description of a cartridge part whose compact constructor throws
 * IllegalArgumentException when the family belongs to another part type or the capacity is zero or
 * negative.
 */
package com.solmelia.device;

public record CartridgeSpec(
        String id,
        PartFamily family,
        int milliOhm,
        CoilType coilType,
        int recommendedMin,
        int recommendedMax,
        int autoWatts,
        int wearPerPuff,
        int capacity
) implements PartSpec {
    public CartridgeSpec {
        if (family.type() != PartType.CARTRIDGE) {
            throw new IllegalArgumentException("Cartridge " + id + " uses non-cartridge family " + family);
        }

        if (capacity <= 0) {
            throw new IllegalArgumentException("Cartridge capacity must be positive: " + id);
        }
    }
}
