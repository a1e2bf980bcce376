/*
 * Immutable description of a coil part whose compact constructor rejects a non-coil family and a
 * recommended range with a non-positive minimum or a maximum below it, such as 40 to 30.
 */
package com.solmelia.device;

public record CoilSpec(
        String id,
        PartFamily family,
        int milliOhm,
        CoilType coilType,
        int recommendedMin,
        int recommendedMax,
        int autoWatts,
        int wearPerPuff
) implements PartSpec {
    public CoilSpec {
        if (family.type() != PartType.COIL) {
            throw new IllegalArgumentException("Coil " + id + " uses non-coil family " + family);
        }

        if (recommendedMin <= 0 || recommendedMax < recommendedMin) {
            throw new IllegalArgumentException("Invalid recommended range for " + id);
        }
    }
}
