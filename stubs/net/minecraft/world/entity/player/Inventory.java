// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** A player's 36 main slots (0-8 the hotbar) and the offhand, which is container slot 36. */
public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36, SLOT_OFFHAND = 36;
    public final Player player;
    public int selected;
    public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);

    public Inventory(Player player) { this.player = player; }

    public static int getSelectionSize() { return 9; }
    public static boolean isHotbarSlot(int slot) { return slot >= 0 && slot < 9; }
    public ItemStack getSelected() { return isHotbarSlot(selected) ? items.get(selected) : ItemStack.EMPTY; }

    @Override public int getContainerSize() { return INVENTORY_SIZE + 1; }
    @Override public ItemStack getItem(int slot) {
        return slot >= 0 && slot < INVENTORY_SIZE ? items.get(slot) : slot == SLOT_OFFHAND ? offhand.get(0) : ItemStack.EMPTY;
    }
    @Override public void setItem(int slot, ItemStack stack) {
        if (slot >= 0 && slot < INVENTORY_SIZE) items.set(slot, stack); else if (slot == SLOT_OFFHAND) offhand.set(0, stack);
    }
    @Override public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = getItem(slot);
        if (stack.isEmpty() || amount <= 0) return ItemStack.EMPTY;
        ItemStack taken = stack.split(amount);
        if (stack.isEmpty()) setItem(slot, ItemStack.EMPTY);
        return taken;
    }
    @Override public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = getItem(slot);
        setItem(slot, ItemStack.EMPTY);
        return stack;
    }
    @Override public boolean isEmpty() {
        for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty()) return false;
        return true;
    }
    @Override public void setChanged() {}
    @Override public boolean stillValid(Player player) { return player == this.player; }
    public void clearContent() { items.replaceAll(s -> ItemStack.EMPTY); offhand.set(0, ItemStack.EMPTY); }

    private void mergeInto(int slot, ItemStack stack) {
        ItemStack there = getItem(slot);
        if (stack.isEmpty() || there.isEmpty() || !ItemStack.isSameItemSameComponents(there, stack)) return;
        int moved = Math.min(stack.getCount(), getMaxStackSize(there) - there.getCount());
        if (moved > 0) { there.grow(moved); stack.shrink(moved); }
    }

    /**
     * Puts the stack away, shrinking it by what fits: first onto equal stacks (selected slot,
     * offhand, then in order), then into empty main slots. True when all of it fitted.
     */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        mergeInto(selected, stack);
        mergeInto(SLOT_OFFHAND, stack);
        for (int i = 0; i < INVENTORY_SIZE; i++) mergeInto(i, stack);
        for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) items.set(i, stack.split(Math.min(stack.getCount(), getMaxStackSize(stack))));
        }
        return stack.isEmpty();
    }

    /** As add; what does not fit is dropped. */
    public void placeItemBackInInventory(ItemStack stack) {
        if (!add(stack) && !stack.isEmpty()) player.drop(stack, false);
    }

    public void placeItemBackInInventory(ItemStack stack, boolean sendPacket) { placeItemBackInInventory(stack); }

    /** inventoryTick for each carried stack; the selected hotbar slot is the selected one. */
    public void tick() {
        for (int i = 0; i < INVENTORY_SIZE; i++) tickStack(items.get(i), i, i == selected);
        tickStack(offhand.get(0), 0, false);
    }

    private void tickStack(ItemStack stack, int slot, boolean isSelected) {
        if (!stack.isEmpty()) stack.getItem().inventoryTick(stack, player.level(), player, slot, isSelected);
    }
}
