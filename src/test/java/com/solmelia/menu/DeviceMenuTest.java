/*
 * Tests the device menu end to end through the host. The client screen opens for the held device,
 * and shift-clicks and buttons are sent through the client game mode. Results are read on the held
 * device, the server menu and the client's synced copy. Cases cover installing a part and a
 * bottle, filling and draining, stepping the watt dial on adjustable and stepped devices, closing
 * the screen to return the bottle, and the Hearth Duo's heat button and stick removal.
 */
package com.solmelia.menu;

import static org.junit.jupiter.api.Assertions.*;

import com.solmelia.HostTest;
import com.solmelia.client.screen.DeviceScreen;
import com.solmelia.device.*;
import com.solmelia.item.HeatStickItem;
import com.solmelia.registry.ModItems;
import com.solmelia.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class DeviceMenuTest extends HostTest {
    /**
     * The server menu from the last open; the click helpers send its container id.
     */
    private DeviceMenu menu;

    /**
     * Opens the menu with the given stacks in the inventory and checks that the client shows a
     * DeviceScreen.
     */
    private DeviceMenu open(ItemStack device, ItemStack... stacks) {
        openMenu(device, stacks);
        assertInstanceOf(DeviceScreen.class, Minecraft.getInstance().screen);
        return menu = (DeviceMenu) host.serverPlayer.containerMenu;
    }

    /**
     * In these tests, slots 3 and 4 hold the first and second stacks passed to open, and slot 1 is
     * the part slot.
     */
    private void shiftClick(int slot) {
        Minecraft.getInstance().gameMode.handleQuickMove(menu.containerId, slot);
    }

    private void press(int button) {
        Minecraft.getInstance().gameMode.handleInventoryButtonClick(menu.containerId, button);
    }

    private static ItemStack held() {
        return host.serverPlayer.getMainHandItem();
    }

    /**
     * Counts refill sounds played on the server so far.
     */
    private static long refills() {
        return host.serverLevel.sounds.stream().filter(s -> s.sound() == ModSounds.DEVICE_REFILL.get()).count();
    }

    @Test
    void adjustableDeviceInstallsFillsDrainsStepsAndGivesTheBottleBack() {
        open(device(DeviceSpecs.NIMBO_PALADIN_80), coil(PartSpecs.NIMBO_N1), LiquidTank.createBottle(liquid("mango"), 5000));
        shiftClick(3);
        assertTrue(DeviceLogic.installedPart(held()).is(ModItems.coil(PartSpecs.NIMBO_N1).get()));
        assertEquals(50, DeviceLogic.effectiveWatts(held()), "40 W snaps to the N1 band 50-65");
        assertFalse(((DeviceMenu) host.localPlayer.containerMenu).part().isEmpty(), "synced to the client");
        shiftClick(4);
        assertEquals(5000, LiquidTank.bottleAmount(menu.bottle()));

        LiquidHolder tank = DeviceLogic.liquidHolder(held()).orElseThrow();
        // Button 0 moves 4000 units into the tank, leaving 1000 in the bottle. Button 1 drains
        // them all back, and the client's copy of the bottle shows 5000 too.
        press(0);
        assertEquals(4000, tank.amount());
        assertEquals(1000, LiquidTank.bottleAmount(menu.bottle()));
        press(1);
        assertEquals(0, tank.amount());
        assertEquals(5000, LiquidTank.bottleAmount(((DeviceMenu) host.localPlayer.containerMenu).bottle()));
        press(1);
        assertEquals(2, refills(), "one refill sound per move, none for an empty drain");

        // From 50 W: button 2 gives 49, 5 gives 54, 4 gives 49 and 3 gives 50. So 2 and 3 step by
        // one down and up, 4 and 5 by five, and 49 below the N1 band is allowed.
        int[] expected = {49, 54, 49, 50};
        int[] buttons = {2, 5, 4, 3};
        for (int i = 0; i < buttons.length; i++) {
            press(buttons[i]);
            assertEquals(expected[i], DeviceLogic.effectiveWatts(held()), "button " + buttons[i]);
        }

        // Closing on the client also closes the server menu, and the bottle returns to the
        // inventory with all 5000 units on both sides.
        Minecraft.getInstance().screen.onClose();
        assertNull(host.serverPlayer.containerMenu);
        assertNull(Minecraft.getInstance().screen);
        for (var player : java.util.List.of(host.serverPlayer, host.localPlayer)) {
            assertEquals(5000, player.getInventory().items.stream().mapToInt(LiquidTank::bottleAmount).sum());
        }
    }

    @Test
    void steppedDialMovesOneStepWithOrWithoutShift() {
        open(device(DeviceSpecs.NIMBO_STRIDE), coil(PartSpecs.STRIDE_MESH), new ItemStack(ModItems.EMPTY_LIQUID_BOTTLE.get(), 5));
        shiftClick(3);
        shiftClick(4);
        // From five empty bottles only one enters the bottle slot; four stay in inventory slot 10.
        assertEquals(java.util.List.of(1, 4), java.util.List.of(menu.bottle().getCount(),
                host.serverPlayer.getInventory().getItem(10).getCount()), "the bottle slot takes one bottle");
        assertEquals(20, DeviceLogic.effectiveWatts(held()), "16 W snaps to the step nearest the 20-25 band");
        // On the stepped device, 3 and 5 both move one step up and 2 and 4 one step down. 20→25,
        // stays at the top step 25, then 20 and 16.
        int[] expected = {25, 25, 20, 16};
        int[] buttons = {3, 5, 4, 2};
        for (int i = 0; i < buttons.length; i++) {
            press(buttons[i]);
            assertEquals(expected[i], DeviceLogic.effectiveWatts(held()), "button " + buttons[i]);
        }
    }

    @Test
    void hearthDuoHeatsAndALitStickTakenOutIsSpent() {
        open(device(DeviceSpecs.HEARTH_DUO), new ItemStack(ModItems.HEAT_STICK.get()),
                new ItemStack(ModItems.EMPTY_LIQUID_BOTTLE.get()));
        // Slot 2 is inactive for the Duo, and a shift-clicked empty bottle ends up in inventory
        // slot 10, not in the bottle slot.
        assertFalse(menu.getSlot(2).isActive());
        shiftClick(4);
        assertTrue(menu.bottle().isEmpty());
        assertTrue(LiquidTank.isBottle(host.serverPlayer.getInventory().getItem(10)));

        shiftClick(3);
        // Button 6 starts heating the installed stick. A stick taken out while heating comes back
        // spent.
        press(6);
        assertEquals(DeviceStatus.STICK_HEATING, DeviceLogic.readiness(held(), null, host.serverLevel.getGameTime()));
        shiftClick(1);
        assertTrue(DeviceLogic.installedPart(held()).isEmpty());
        ItemStack stick = host.serverPlayer.getInventory().items.stream()
                .filter(s -> s.is(ModItems.HEAT_STICK.get())).findFirst().orElseThrow();
        assertTrue(HeatStickItem.isSpent(stick));
    }
}
