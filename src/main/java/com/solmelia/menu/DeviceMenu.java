package com.solmelia.menu;

import com.solmelia.device.DeviceLogic;
import com.solmelia.device.DeviceSpec;
import com.solmelia.device.DeviceStatus;
import com.solmelia.device.LiquidHolder;
import com.solmelia.device.LiquidTank;
import com.solmelia.registry.ModMenuTypes;
import com.solmelia.registry.ModSounds;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The menu of the device held in one hand: the installed part, a bottle for filling and
 * draining, and the power, fill, drain and heat buttons of {@code DeviceScreen}.
 */
public class DeviceMenu extends AbstractContainerMenu {
    // Slot indices are the contract with DeviceScreen, which reads slot 2 for the bottle.
    private static final int DEVICE_SLOT = 0;
    private static final int PART_SLOT = 1;
    private static final int BOTTLE_SLOT = 2;
    private static final int INVENTORY_START = 3;
    private static final int INVENTORY_END = INVENTORY_START + 36;

    private final InteractionHand hand;
    private final DeviceSpec spec;
    /** The bottle lives in the menu only; closing gives it back to the player. */
    private final SimpleContainer bottles = new SimpleContainer(1);

    /** One constructor for both sides: the server through open, the client through fromNetwork. */
    public DeviceMenu(int containerId, Inventory inventory, InteractionHand hand) {
        super(ModMenuTypes.DEVICE.get(), containerId);
        this.hand = hand;
        // The spec is fixed when the menu opens; stillValid closes it once the hand holds another.
        this.spec = DeviceLogic.spec(inventory.player.getItemInHand(hand)).orElseThrow();
        int deviceSlot = hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.SLOT_OFFHAND;

        // The device is in the menu so that it syncs, but it is never drawn and never moves.
        addSlot(new LockedSlot(inventory, deviceSlot, 0, 0, false));
        addSlot(new PartSlot(inventory, deviceSlot));
        addSlot(new Slot(bottles, 0, 35, 100) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return LiquidTank.isBottle(stack);
            }

            @Override
            public int getMaxStackSize() {
                // Filling and draining work on exactly one bottle.
                return 1;
            }

            @Override
            public boolean isActive() {
                // Heated tobacco has no liquid, so its bottle slot is switched off.
                return spec.usesLiquid();
            }
        });

        // Inventory rows start 10 px below the inventory label at y 126; the hotbar comes last.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(inventory, 9 + row * 9 + col, 8 + col * 18, 136 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // The hotbar slot holding the device cannot be emptied or filled while the menu is open.
            addSlot(col == deviceSlot
                    ? new LockedSlot(inventory, col, 8 + col * 18, 194, true)
                    : new Slot(inventory, col, 8 + col * 18, 194));
        }
    }

    /** Client side: reads the hand that {@link #open} wrote. */
    public static DeviceMenu fromNetwork(int containerId, Inventory inventory, RegistryFriendlyByteBuf buf) {
        return new DeviceMenu(containerId, inventory, buf.readEnum(InteractionHand.class));
    }

    /** Opens the menu of the device in that hand, titled with the device's name. */
    public static void open(ServerPlayer player, InteractionHand hand) {
        player.openMenu(new SimpleMenuProvider(
                        (id, inventory, p) -> new DeviceMenu(id, inventory, hand),
                        player.getItemInHand(hand).getHoverName()),
                buf -> buf.writeEnum(hand));
    }

    public DeviceSpec spec() {
        return spec;
    }

    public ItemStack device() {
        return getSlot(DEVICE_SLOT).getItem();
    }

    /** A copy of the installed part: write changes through the part slot. */
    public ItemStack part() {
        return getSlot(PART_SLOT).getItem();
    }

    public ItemStack bottle() {
        return getSlot(BOTTLE_SLOT).getItem();
    }

    /** Button ids: 0 fill, 1 drain, 2/3 power −/+ 1, 4/5 power −/+ 5, 6 heat. */
    @Override
    public boolean clickMenuButton(Player player, int id) {
        ItemStack device = device();
        return switch (id) {
            case 0, 1 -> {
                LiquidHolder holder = DeviceLogic.liquidHolder(device).orElse(null);
                if (holder == null) {
                    yield false;
                }
                int before = holder.amount();
                // Both return the bottle unchanged when they refuse.
                bottles.setItem(0, id == 0
                        ? LiquidTank.fill(holder, bottle(), player.level().registryAccess())
                        : LiquidTank.drain(holder, bottle()));
                if (holder.amount() == before) {
                    yield false;
                }
                player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                        ModSounds.DEVICE_REFILL.get(), SoundSource.PLAYERS, 0.6F, 1.0F);
                yield true;
            }
            // changePower moves a stepped dial one step whatever the size of the change.
            case 2 -> DeviceLogic.changePower(device, -1);
            case 3 -> DeviceLogic.changePower(device, 1);
            case 4 -> DeviceLogic.changePower(device, -5);
            case 5 -> DeviceLogic.changePower(device, 5);
            case 6 -> {
                // startHeating answers STICK_HEATING for a stick already heating too, so only a
                // fresh stick counts as a change.
                long now = player.level().getGameTime();
                yield DeviceLogic.readiness(device, null, now) == DeviceStatus.STICK_FRESH
                        && DeviceLogic.startHeating(device, now) == DeviceStatus.STICK_HEATING;
            }
            default -> false;
        };
    }

    /** Parts go to the part slot and bottles to the bottle slot; both come back to the inventory. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = getSlot(index);
        // The part slot hands out a copy, so the device keeps a lit stick unspent until the part
        // has found room in the inventory.
        ItemStack stack = index == PART_SLOT ? DeviceLogic.onPartRemoved(slot.getItem()) : slot.getItem();
        if (stack.isEmpty() || !slot.mayPickup(player)) {
            return ItemStack.EMPTY;
        }
        ItemStack original = stack.copy();
        boolean moved;
        if (index == PART_SLOT || index == BOTTLE_SLOT) {
            moved = moveItemStackTo(stack, INVENTORY_START, INVENTORY_END, true);
        } else if (DeviceLogic.familyOf(stack) != null) {
            moved = moveItemStackTo(stack, PART_SLOT, PART_SLOT + 1, false);
        } else {
            moved = LiquidTank.isBottle(stack) && getSlot(BOTTLE_SLOT).isActive()
                    && moveItemStackTo(stack, BOTTLE_SLOT, BOTTLE_SLOT + 1, false);
        }
        if (!moved) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        slot.onTake(player, stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return DeviceLogic.spec(player.getItemInHand(hand)).filter(spec::equals).isPresent();
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        clearContainer(player, bottles);
    }

    /** A slot that never gives up or takes a stack. */
    private static final class LockedSlot extends Slot {
        private final boolean drawn;

        LockedSlot(Container container, int slot, int x, int y, boolean drawn) {
            super(container, slot, x, y);
            this.drawn = drawn;
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return false;
        }

        @Override
        public boolean mayPickup(Player player) {
            return false;
        }

        @Override
        public boolean isActive() {
            return drawn;
        }
    }

    /** A view of the part installed on the device in the given inventory slot. */
    private static final class PartSlot extends Slot {
        PartSlot(Inventory inventory, int deviceSlot) {
            super(inventory, deviceSlot, 13, 100);
        }

        private ItemStack device() {
            return container.getItem(getContainerSlot());
        }

        @Override
        public ItemStack getItem() {
            return DeviceLogic.installedPart(device());
        }

        @Override
        public void set(ItemStack stack) {
            DeviceLogic.setInstalledPart(device(), stack);
            setChanged();
        }

        /** A part put in by the player snaps the power into its band. */
        @Override
        public void setByPlayer(ItemStack stack) {
            set(stack);
            if (!stack.isEmpty()) {
                DeviceLogic.onPartInstalled(device());
            }
        }

        @Override
        public ItemStack remove(int amount) {
            ItemStack part = getItem();
            if (amount <= 0 || part.isEmpty()) {
                return ItemStack.EMPTY;
            }
            set(ItemStack.EMPTY);
            return DeviceLogic.onPartRemoved(part);
        }

        /** Any part goes in; one that does not fit the device is reported by the screen. */
        @Override
        public boolean mayPlace(ItemStack stack) {
            return DeviceLogic.familyOf(stack) != null;
        }

        @Override
        public int getMaxStackSize() {
            return 1;
        }
    }
}
