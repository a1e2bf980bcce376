// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.multiplayer;

import io.netty.buffer.ByteBuf;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The client's actions on menus. The host has no connection: each action reaches the server
 * player's menu directly, and the server menu's slots are then copied to the client menu.
 */
public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    /** The server twin of minecraft.player. */
    public final ServerPlayer server;

    public MultiPlayerGameMode(Minecraft minecraft, ServerPlayer server) {
        this.minecraft = minecraft;
        this.server = server;
    }

    /** A screen button: the server menu's clickMenuButton, synced when it changed something. */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = serverMenu(containerId);
        if (menu != null && menu.clickMenuButton(server, buttonId)) {
            menu.broadcastChanges();
        }
    }

    /** Host shift-click on a menu slot: quickMoveStack repeated while it moves the same item, then sync. */
    public void handleQuickMove(int containerId, int slotId) {
        AbstractContainerMenu menu = serverMenu(containerId);
        if (menu == null) {
            return;
        }
        Slot slot = menu.getSlot(slotId);
        if (slot.mayPickup(server)) {
            ItemStack moved = menu.quickMoveStack(server, slotId);
            while (!moved.isEmpty() && slot.getItem().is(moved.getItem())) {
                moved = menu.quickMoveStack(server, slotId);
            }
        }
        menu.broadcastChanges();
    }

    /** The client closes its menu: the server closes it (removed, bottle back), then tells the client. */
    public void closeContainer() {
        server.closeContainer();
    }

    /** The server's open menu with that id while it is still valid, as the game checks packets. */
    private AbstractContainerMenu serverMenu(int containerId) {
        AbstractContainerMenu menu = server.containerMenu;
        return menu != null && menu.containerId == containerId && menu.stillValid(server) ? menu : null;
    }

    /** Client side of the open packet: the type's factory reads the extra data, then the screen opens. */
    public AbstractContainerMenu handleOpenScreen(MenuType<?> type, int containerId, Component title, ByteBuf data) {
        LocalPlayer player = minecraft.player;
        AbstractContainerMenu menu = type.create(containerId, player.getInventory(),
                new RegistryFriendlyByteBuf(data.copy()));
        player.containerMenu = menu;
        MenuScreens.open(type, menu, title);
        return menu;
    }

    /** Client side of the close packet: the screen goes and the inventory is resynced. */
    public void handleContainerClose() {
        LocalPlayer player = minecraft.player;
        player.containerMenu = null;
        minecraft.setScreen(null);
        Inventory from = server.getInventory();
        for (int i = 0; i < from.getContainerSize(); i++) {
            player.getInventory().setItem(i, from.getItem(i).copy());
        }
    }
}
