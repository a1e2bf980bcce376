// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemCooldowns;

/** A player as the server sees it. */
public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) { super(level); }

    // --- menus ---
    private int containerCounter;

    /**
     * Makes the server menu, writes the extra data and lets the client build its copy from it
     * (MultiPlayerGameMode.handleOpenScreen); the client copy then gets the slots.
     */
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        extraData.accept(buf);
        containerMenu = menu;
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.gameMode != null && minecraft.gameMode.server == this) {
            menu.remote = minecraft.gameMode.handleOpenScreen(menu.getType(), menu.containerId, provider.getDisplayName(), buf);
            menu.broadcastChanges();
        }
        return OptionalInt.of(menu.containerId);
    }

    /** Closes the open menu on the server (removed), then on the client. */
    public void closeContainer() {
        AbstractContainerMenu menu = containerMenu;
        containerMenu = null;
        if (menu != null) menu.removed(this);
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.gameMode != null && minecraft.gameMode.server == this) minecraft.gameMode.handleContainerClose();
    }

    /** As the game's tick: the open menu syncs to the client, and closes once no longer valid. */
    @Override
    public void tick() {
        super.tick();
        if (containerMenu != null) {
            containerMenu.broadcastChanges();
            if (!containerMenu.stillValid(this)) closeContainer();
        }
    }

    /** Cooldowns also reach the client's player of the same id, as the game's cooldown packet does. */
    @Override
    protected ItemCooldowns createItemCooldowns() {
        return new ItemCooldowns() {
            @Override public void addCooldown(Item item, int ticks) {
                super.addCooldown(item, ticks);
                Player twin = clientTwin();
                if (twin != null) twin.getCooldowns().addCooldown(item, ticks);
            }
        };
    }

    private Player clientTwin() {
        Player local = Minecraft.getInstance().player;
        return local != null && local != this && local.getId() == getId() ? local : null;
    }
}
