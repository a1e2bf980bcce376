package com.solmelia.client;

import com.solmelia.liquid.VapeLiquid;
import com.solmelia.registry.ModLiquids;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.FastColor;

/** Client-side liquid lookups backed by the level's synced registry. */
public final class ClientLiquids {

    /** Fallback colour for liquid keys the local registry does not know. */
    public static final int UNKNOWN_COLOR = 0x9CA3AF;

    private ClientLiquids() {
    }

    /** Resolves a liquid through the client level's registry, if a level is loaded. */
    public static Optional<VapeLiquid> resolve(ResourceKey<VapeLiquid> key) {
        // There is no level on the title screen or while joining, so nothing resolves and callers
        // get the grey fallback.
        ClientLevel level = Minecraft.getInstance().level;
        return level == null ? Optional.empty() : ModLiquids.resolve(level.registryAccess(), key);
    }

    /** Liquid's RGB colour, or a neutral grey for unknown liquids. */
    public static int rgbColor(ResourceKey<VapeLiquid> key) {
        return resolve(key).map(VapeLiquid::color).orElse(UNKNOWN_COLOR);
    }

    /** The same colour as an opaque ARGB value, ready for item tinting. */
    public static int argbColor(ResourceKey<VapeLiquid> key) {
        // Forces alpha to 0xFF, e.g. 0x9CA3AF becomes 0xFF9CA3AF.
        return FastColor.ARGB32.opaque(rgbColor(key));
    }
}
