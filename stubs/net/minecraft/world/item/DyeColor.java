// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.world.item;

/** The 16 dye colours with ids 0-15 and a plain RGB each. */
public enum DyeColor {
    WHITE(0xFFFFFF), ORANGE(0xFF8000), MAGENTA(0xFF00FF), LIGHT_BLUE(0x66B2FF), YELLOW(0xFFFF00), LIME(0x80FF00), PINK(0xFF99CC), GRAY(0x808080),
    LIGHT_GRAY(0xC0C0C0), CYAN(0x00B3B3), PURPLE(0x8000FF), BLUE(0x0000FF), BROWN(0x8B4513), GREEN(0x008000), RED(0xFF0000), BLACK(0x000000);

    private final int rgb;

    DyeColor(int rgb) { this.rgb = rgb; }

    public int getId() { return ordinal(); }
    /** Out-of-range ids give WHITE. */
    public static DyeColor byId(int id) { return id >= 0 && id < 16 ? values()[id] : WHITE; }
    /** 0xRRGGBB. */
    public int getTextureDiffuseColor() { return rgb; }
}
