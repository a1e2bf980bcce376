// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.util;

public final class FastColor {
    private FastColor() {}

    /** Colours packed as 0xAARRGGBB. */
    public static final class ARGB32 {
        private ARGB32() {}

        public static int alpha(int c) { return c >>> 24; }
        public static int red(int c) { return c >> 16 & 0xFF; }
        public static int green(int c) { return c >> 8 & 0xFF; }
        public static int blue(int c) { return c & 0xFF; }
        public static int color(int a, int r, int g, int b) { return (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF; }
        /** Full alpha over the given RGB. */
        public static int opaque(int c) { return c | 0xFF000000; }
    }
}
