package com.solmelia;

import com.solmelia.device.CartridgeSpec;
import com.solmelia.device.CoilSpec;
import com.solmelia.device.DeviceLogic;
import com.solmelia.device.DeviceSpec;
import com.solmelia.liquid.VapeLiquid;
import com.solmelia.registry.ModItems;

import host.Launcher;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** Boots the mod through the host launcher once, and gives each test a fresh world. */
public abstract class HostTest {
    /** A world folder without a server config: the defaults apply. */
    protected static final Path NO_CONFIG = Path.of("target", "test-world");
    protected static Launcher host;

    @BeforeAll
    static void boot() {
        host = Launcher.boot(NO_CONFIG);
    }

    @BeforeEach
    void freshWorld() {
        host.loadServerConfig(NO_CONFIG);
        host.newWorld();
    }

    protected static ItemStack device(DeviceSpec spec) {
        return new ItemStack(ModItems.device(spec).get());
    }

    protected static ItemStack coil(CoilSpec spec) {
        return new ItemStack(ModItems.coil(spec).get());
    }

    protected static ItemStack cartridge(CartridgeSpec spec) {
        return new ItemStack(ModItems.cartridge(spec).get());
    }

    /** A device with the part installed as the menu would install it. */
    protected static ItemStack device(DeviceSpec spec, ItemStack part) {
        ItemStack device = device(spec);
        DeviceLogic.setInstalledPart(device, part);
        DeviceLogic.onPartInstalled(device);
        return device;
    }

    protected static ResourceKey<VapeLiquid> liquid(String name) {
        return ResourceKey.create(com.solmelia.registry.ModLiquids.REGISTRY_KEY, SolmeLia.id(name));
    }

    /** Puts the stack in the main hand of both the server and the client player. */
    protected static void hold(ItemStack stack) {
        host.serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, stack);
        host.localPlayer.setItemInHand(InteractionHand.MAIN_HAND, stack.copy());
    }

    /** Sneak-use with the device in hand; the stacks go to inventory slots 9.. (menu slots 3..). */
    protected static void openMenu(ItemStack device, ItemStack... stacks) {
        hold(device);
        for (int i = 0; i < stacks.length; i++) {
            host.serverPlayer.getInventory().setItem(9 + i, stacks[i]);
        }
        host.serverPlayer.setShiftKeyDown(true);
        host.serverPlayer.useItem(InteractionHand.MAIN_HAND);
    }

    protected static List<String> tooltip(ItemStack stack) {
        List<Component> lines = stack.getTooltipLines(Item.TooltipContext.of(host.registries), null, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    protected static String lastMessage() {
        return host.serverPlayer.lastActionBar == null ? null : host.serverPlayer.lastActionBar.getString();
    }
}
