package com.solmelia.device;

/** The arithmetic of a draw: watt ranges, liquid used, part wear and vapour size. */
public final class PowerMath {

    private PowerMath() {}

    /** Watts from min to max, both ends included. */
    public record WattRange(int min, int max) {
        public int clamp(int watts) {
            return Math.max(min, Math.min(max, watts));
        }

        public boolean contains(int watts) {
            return watts >= min && watts <= max;
        }

        /**
         * The other range clamped into this one: the overlap when they overlap, otherwise this
         * range's end nearest to the other, so the result never leaves this range. For example,
         * 5-80 with 30-120 gives 30-80, and 5-80 with 90-120 gives 80-80.
         */
        public WattRange intersect(WattRange other) {
            return new WattRange(clamp(other.min), clamp(other.max));
        }
    }

    /**
     * The watts a part tolerates, wider than its recommended band: half the recommended minimum
     * (at least 1) up to the recommended maximum plus a quarter, both rounded down. For example,
     * a 15-30 W coil tolerates 7-37 W.
     */
    public static WattRange hardLimits(PartSpec part) {
        return new WattRange(Math.max(1, part.recommendedMin() / 2),
                part.recommendedMax() + part.recommendedMax() / 4);
    }

    /** Microlitres one draw uses: 40 W for 60 ticks at multiplier 1 uses 100 µL, and 0 W uses none. */
    public static int consumption(int watts, int ticks, double multiplier) {
        return (int) Math.round(watts * ticks * multiplier / 24.0);
    }

    /**
     * Durability one draw takes from a part: its wear per puff for every 20 ticks drawn, raised
     * above the recommended maximum (twice the max wears three times as fast), doubled for a dry
     * hit on a low tank, then scaled by the multiplier, where 0 disables wear.
     */
    public static int wear(PartSpec part, int watts, int ticks, boolean lowLiquid, double multiplier) {
        double wear = part.wearPerPuff() * ticks / 20.0;
        int max = part.recommendedMax();
        if (watts > max) {
            wear *= 1.0 + 2.0 * (watts - max) / max;
        }
        if (lowLiquid) {
            wear *= 2.0;
        }
        return (int) Math.round(wear * multiplier);
    }

    /**
     * The cloud size of a draw: watts / 25, shrunk by watts / recommendedMin below the band, times
     * 0.35 + 0.65 × the draw fraction. Above the band the cloud keeps growing; wear pays for it.
     * For example, full draws give 1.6 at 40 W, and 0.2 at 10 W on a 20 W minimum.
     */
    public static float vapor(int watts, int recommendedMin, int recommendedMax, float drawFraction) {
        float size = watts / 25.0F;
        if (watts < recommendedMin) {
            size *= watts / (float) recommendedMin;
        }
        return size * (0.35F + 0.65F * drawFraction);
    }
}
