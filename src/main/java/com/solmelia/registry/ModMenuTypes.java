/*
 * Registers the device menu type. Through IMenuTypeExtension.create the client builds its menu
 * with DeviceMenu.fromNetwork, which also receives the extra data the server writes when it opens
 * the menu.
 */
package com.solmelia.registry;

import com.solmelia.SolmeLia;
import com.solmelia.menu.DeviceMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, SolmeLia.MOD_ID);

    public static final DeferredHolder<MenuType<?>, MenuType<DeviceMenu>> DEVICE =
            MENUS.register("device", () -> IMenuTypeExtension.create(DeviceMenu::fromNetwork));

    private ModMenuTypes() {
    }
}
