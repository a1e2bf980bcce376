package com.solmelia.device;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/**
 * The condition of a coil or cartridge, from its durability of 0 to 10000. The ordinal order is
 * the wear_state item property (ordinal / 2: 0, 0.5, 1), so the constants must keep this order.
 */
public enum WearState {
    // Colours are the device screen's good, warning and error colours, as RGB.
    GOOD(0x4ADE80),
    WORN(0xFBBF24),
    CRITICAL(0xF87171);

    /**
     * Durabilities that warn the player as a draw passes them; descending, because a draw reports
     * only the first one it crosses, and all below 1200.
     */
    public static final int[] WARNING_THRESHOLDS = {1000, 500, 100};

    private final int color;

    WearState(int color) {
        this.color = color;
    }

    /** GOOD from 70% (the screen warns of wear below it), WORN from the weak limit, CRITICAL below. */
    public static WearState of(int durability) {
        if (durability >= 7000) {
            return GOOD;
        }
        return durability >= DeviceLogic.WEAK_BELOW ? WORN : CRITICAL;
    }

    /** Whole percent, rounded down: 7000 gives "70%", 9999 gives "99%". */
    public static String percent(int durability) {
        return durability / 100 + "%";
    }

    /** For example, WORN gives "wear_state.solmelia.worn". */
    public Component displayName() {
        return Component.translatable("wear_state.solmelia." + name().toLowerCase(Locale.ROOT));
    }

    /** RGB without alpha. */
    public int color() {
        return color;
    }
}
