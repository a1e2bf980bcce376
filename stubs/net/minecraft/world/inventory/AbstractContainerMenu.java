// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/** A menu: slots over containers. The server's menu rules; the client's copy is synced from it. */
public abstract class AbstractContainerMenu {
    @Nullable
    private final MenuType<?> menuType;
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    /** Host: the client copy that broadcastChanges writes to (set by ServerPlayer.openMenu). */
    @Nullable
    public AbstractContainerMenu remote;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    /** Shift-click on a slot: what was moved, or EMPTY when nothing moved. */
    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /** A screen button; answers whether anything changed. */
    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    /** The menu closes (server and client). */
    public void removed(Player player) {
    }

    /** Host sync: every slot's stack is copied into the client menu, as the game's contents packet does. */
    public void broadcastChanges() {
        if (remote != null) {
            for (int i = 0; i < slots.size() && i < remote.slots.size(); i++) {
                remote.getSlot(i).set(slots.get(i).getItem().copy());
            }
        }
    }

    /** On the server, gives the container's stacks back to the player's inventory (dropped when full). */
    protected void clearContainer(Player player, Container container) {
        if (!(player instanceof ServerPlayer)) {
            return;
        }
        for (int i = 0; i < container.getContainerSize(); i++) {
            player.getInventory().placeItemBackInInventory(container.removeItemNoUpdate(i));
        }
    }

    /**
     * Moves the stack into slots [start, end), backwards when reverse: first tops up equal stacks,
     * then fills the first empty slot that accepts it; the stack shrinks by what moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            if (pass == 0 && !stack.isStackable()) {
                continue;
            }
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack held = slot.getItem();
                int max = slot.getMaxStackSize(stack);
                if (!slot.mayPlace(stack)) {
                    continue;
                }
                if (pass == 0 && !held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack)
                        && held.getCount() < max) {
                    int add = Math.min(stack.getCount(), max - held.getCount());
                    held.grow(add);
                    stack.shrink(add);
                    slot.setChanged();
                    moved = true;
                } else if (pass == 1 && held.isEmpty()) {
                    slot.setByPlayer(stack.split(Math.min(stack.getCount(), max)));
                    slot.setChanged();
                    return true;
                }
            }
        }
        return moved;
    }
}
