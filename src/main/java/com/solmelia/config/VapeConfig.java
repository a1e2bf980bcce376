/*
 * Declares the tuning values for vaping, heated tobacco and cigarettes as a NeoForge ModConfigSpec
 * in three sections, and exposes them through static getters. The static block defines every value
 * and builds SPEC in one pass, so all fields are set before any getter can run. Each getter reads
 * the live value once SPEC reports it is loaded and the declared default before that, so callers
 * can query it early. Two getters convert seconds to ticks and one clamps against another value.
 */
package com.solmelia.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class VapeConfig {
    /**
     * isLoaded stays false until the config has been loaded, and until then every getter returns
     * the declared default.
     */
    public static final ModConfigSpec SPEC;

    private static final ModConfigSpec.IntValue MIN_DRAW_TICKS;
    private static final ModConfigSpec.IntValue MAX_DRAW_TICKS;
    private static final ModConfigSpec.IntValue PUFF_COOLDOWN_TICKS;
    private static final ModConfigSpec.DoubleValue CONSUMPTION_MULTIPLIER;
    private static final ModConfigSpec.DoubleValue WEAR_MULTIPLIER;
    private static final ModConfigSpec.IntValue PUFFS_PER_STICK;
    private static final ModConfigSpec.IntValue SESSION_SECONDS;
    private static final ModConfigSpec.IntValue HEAT_UP_SECONDS;
    private static final ModConfigSpec.IntValue CIGARETTE_PUFFS;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // push opens a named section so the following keys live under vaping; each push is matched
        // by a pop, and a missing pop would nest the later sections inside this one.
        builder.translation("solmelia.configuration.vaping").push("vaping");
        MIN_DRAW_TICKS = builder
                .comment("Minimum time (ticks) the use button must be held for a puff to count. "
                        + "Shorter draws are cancelled for free.")
                .translation("solmelia.configuration.minDrawTicks")
                .defineInRange("minDrawTicks", 10, 1, 100);
        MAX_DRAW_TICKS = builder
                .comment("Maximum draw length (ticks). Longer draws make bigger clouds and use "
                        + "more liquid; reaching the limit exhales automatically.")
                .translation("solmelia.configuration.maxDrawTicks")
                .defineInRange("maxDrawTicks", 60, 20, 400);
        PUFF_COOLDOWN_TICKS = builder
                .comment("Cooldown (ticks) after a puff before the device can be used again.")
                .translation("solmelia.configuration.puffCooldownTicks")
                .defineInRange("puffCooldownTicks", 15, 0, 1200);
        CONSUMPTION_MULTIPLIER = builder
                .comment("Multiplier for liquid consumption. Consumption grows with power and draw length.")
                .translation("solmelia.configuration.consumptionMultiplier")
                .defineInRange("consumptionMultiplier", 1.0, 0.1, 10.0);
        WEAR_MULTIPLIER = builder
                .comment("Multiplier for coil and cartridge wear. 0 disables wear.")
                .translation("solmelia.configuration.wearMultiplier")
                .defineInRange("wearMultiplier", 1.0, 0.0, 10.0);
        builder.pop();

        builder.translation("solmelia.configuration.heatedTobacco").push("heatedTobacco");
        PUFFS_PER_STICK = builder
                .comment("Puffs per heated-tobacco stick (Hearth Duo: up to 14).")
                .translation("solmelia.configuration.puffsPerStick")
                .defineInRange("puffsPerStick", 14, 1, 64);
        SESSION_SECONDS = builder
                .comment("Session length after heating, in seconds (Hearth Duo: up to 6 minutes).")
                .translation("solmelia.configuration.sessionSeconds")
                .defineInRange("sessionSeconds", 360, 10, 3600);
        HEAT_UP_SECONDS = builder
                .comment("Heat-up time before the first puff, in seconds.")
                .translation("solmelia.configuration.heatUpSeconds")
                .defineInRange("heatUpSeconds", 20, 0, 120);
        builder.pop();

        builder.translation("solmelia.configuration.cigarettes").push("cigarettes");
        CIGARETTE_PUFFS = builder
                .comment("Number of puffs a freshly lit cigarette has.")
                .translation("solmelia.configuration.puffsPerCigarette")
                .defineInRange("puffsPerCigarette", 8, 1, 64);
        builder.pop();

        SPEC = builder.build();
    }

    private VapeConfig() {
    }

    public static int maxDrawTicks() {
        return intValue(MAX_DRAW_TICKS);
    }

    public static int minDrawTicks() {
        // The two ranges overlap (min up to 100, max down to 20), so min is capped one below max;
        // minDrawTicks 50 with maxDrawTicks 20 gives 19, leaving a draw window of at least one
        // tick.
        return Math.min(intValue(MIN_DRAW_TICKS), maxDrawTicks() - 1);
    }

    public static int puffCooldownTicks() {
        return intValue(PUFF_COOLDOWN_TICKS);
    }

    public static double consumptionMultiplier() {
        return doubleValue(CONSUMPTION_MULTIPLIER);
    }

    public static double wearMultiplier() {
        return doubleValue(WEAR_MULTIPLIER);
    }

    public static int puffsPerStick() {
        return intValue(PUFFS_PER_STICK);
    }

    public static long sessionTicks() {
        // Seconds times 20 ticks per second, widened to long; the default 360 seconds gives 7200
        // ticks.
        return intValue(SESSION_SECONDS) * 20L;
    }

    public static long heatUpTicks() {
        // The default 20 seconds gives 400 ticks, and the allowed 0 gives 0 ticks.
        return intValue(HEAT_UP_SECONDS) * 20L;
    }

    public static int cigarettePuffs() {
        return intValue(CIGARETTE_PUFFS);
    }

    private static int intValue(ModConfigSpec.IntValue value) {
        // Falls back to the declared default until the config is loaded, so calls made during
        // startup still get a number.
        return SPEC.isLoaded() ? value.get() : value.getDefault();
    }

    private static double doubleValue(ModConfigSpec.DoubleValue value) {
        return SPEC.isLoaded() ? value.get() : value.getDefault();
    }
}
