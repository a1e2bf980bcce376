// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

/** What ServerPlayer.openMenu opens: a menu maker with a title. */
public interface MenuProvider extends MenuConstructor {
    Component getDisplayName();
}
