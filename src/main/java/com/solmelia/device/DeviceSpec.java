/*
 * Describes one device variant as plain data. The compact constructor copies both lists and
 * rejects specs whose parts don't fit together, so every built spec has at least one finish, a
 * part family whose type matches its kind, a chamber above zero for coil pods, and power steps
 * when stepped.
 */
package com.solmelia.device;

import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * Data-side description of one device variant.
 */
public record DeviceSpec(
        String id,
        DeviceKind kind,
        PowerMode powerMode,
        int minWatts,
        int maxWatts,
        List<Integer> powerSteps,
        int defaultWatts,
        PartFamily partFamily,
        int chamberCapacity,
        IndicatorType indicator,
        List<String> finishes) {
    public enum DeviceKind { COIL_POD, CARTRIDGE_POD, HEATED_TOBACCO }

    public enum PowerMode { ADJUSTABLE, STEPPED, AUTOMATIC, NONE }

    /** The kind of indicator on the device: LED, OLED or TFT. */
    public enum IndicatorType { LED, OLED, TFT }

    public DeviceSpec {
        // List.copyOf makes unmodifiable copies, so later edits to the caller's lists cannot reach
        // the spec.
        powerSteps = List.copyOf(powerSteps);
        finishes = List.copyOf(finishes);
        if (finishes.isEmpty()) {
            throw new IllegalArgumentException("Device " + id + " needs at least one finish");
        }
        // Only coil pods check chamberCapacity; cartridge pods draw from the cartridge's own tank.
        if (kind == DeviceKind.COIL_POD && (chamberCapacity <= 0 || partFamily.type() != PartType.COIL)) {
            throw new IllegalArgumentException("Coil device " + id + " needs a chamber and a coil family");
        }
        if (kind == DeviceKind.CARTRIDGE_POD && partFamily.type() != PartType.CARTRIDGE) {
            throw new IllegalArgumentException("Cartridge device " + id + " needs a cartridge family");
        }
        if (kind == DeviceKind.HEATED_TOBACCO && partFamily.type() != PartType.STICK) {
            throw new IllegalArgumentException("Heated device " + id + " needs a stick family");
        }
        if (powerMode == PowerMode.STEPPED && powerSteps.isEmpty()) {
            throw new IllegalArgumentException("Stepped device " + id + " needs power steps");
        }
    }

    /** Does the device use liquid (pods do, heated tobacco does not)? */
    public boolean usesLiquid() {
        return kind != DeviceKind.HEATED_TOBACCO;
    }

    public String defaultFinish() {
        // The constructor rejects empty finishes, so getFirst always has an element.
        return finishes.getFirst();
    }

    public Component displayName() {
        // An id of "mini" gives the key "item.solmelia.mini".
        return Component.translatable("item.solmelia." + id);
    }
}
