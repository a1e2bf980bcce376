package com.solmelia.device;

import java.util.Locale;

import net.minecraft.network.chat.Component;

public enum CoilType {
    MESH,
    DUAL_MESH,
    NI80,
    REGULAR;

    public Component displayName() {
        // The key comes from the constant name, e.g. DUAL_MESH becomes
        // coil_type.solmelia.dual_mesh. Renaming a constant changes its key.
        return Component.translatable("coil_type.solmelia." + name().toLowerCase(Locale.ROOT));
    }
}
