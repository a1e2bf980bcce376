// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.world.item.crafting;

import java.util.Locale;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

/** The recipe book tab; read and written by lower-case name. */
public enum CraftingBookCategory {
    BUILDING, REDSTONE, EQUIPMENT, MISC;

    public static final Codec<CraftingBookCategory> CODEC = Codec.STRING.comapFlatMap(name -> {
        for (CraftingBookCategory c : values()) if (c.getSerializedName().equals(name)) return DataResult.success(c);
        return DataResult.error(() -> "Unknown crafting book category: " + name);
    }, CraftingBookCategory::getSerializedName);

    public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
}
