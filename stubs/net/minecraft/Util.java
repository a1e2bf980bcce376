// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public final class Util {
    private Util() {}

    /** For example ("item", solmelia:coil/a) gives "item.solmelia.coil.a". */
    public static String makeDescriptionId(String type, @Nullable ResourceLocation id) {
        return id == null ? type + ".unregistered" : type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }
}
