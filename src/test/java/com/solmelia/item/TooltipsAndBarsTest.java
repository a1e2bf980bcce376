/*
 * Verifies tooltip lines and durability-bar output for a liquid device, the Hearth Duo with its
 * heat stick, liquid bottles, heat sticks and lit cigarettes. Each test builds stacks on the
 * shared host and changes their data components or holders. It then compares whole tooltip lists
 * and a compact bar string.
 */
package com.solmelia.item;

import static org.junit.jupiter.api.Assertions.*;

import com.solmelia.HostTest;
import com.solmelia.device.DeviceLogic;
import com.solmelia.device.DeviceSpecs;
import com.solmelia.device.LiquidTank;
import com.solmelia.device.PartSpecs;
import com.solmelia.device.StickSession;
import com.solmelia.registry.ModDataComponents;
import com.solmelia.registry.ModItems;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class TooltipsAndBarsTest extends HostTest {
    /**
     * Encodes the bar as width plus lowercase hex colour without leading zeros, such as "7
     * 8b5cf6", or "-" when hidden. One string checks visibility, width and colour.
     */
    private static String bar(ItemStack s) {
        Item i = s.getItem();
        return i.isBarVisible(s) ? i.getBarWidth(s) + " " + Integer.toHexString(i.getBarColor(s)) : "-";
    }

    @Test
    void deviceTooltipAndBar() {
        ItemStack coil = coil(PartSpecs.NIMBO_N1);
        DeviceLogic.setDurability(coil, 5000);
        ItemStack device = device(DeviceSpecs.NIMBO_STRIDE_3, coil);
        device.set(ModDataComponents.FINISH.get(), "silver");
        DeviceLogic.liquidHolder(device).orElseThrow().set(liquid("cherry"), 3500);
        // Shows the 60 W setting against the 5-100 W range, the coil with its resistance and 50%
        // Worn state, the tank in ml, and the silver finish.
        assertEquals(List.of("Nimbo Stride 3", "Power: 60 W (5-100 W)", "Coil: Nimbo N1 Coil (0.3 Ω) (50%, Worn)",
                "Cherry: 3.5/7.0 ml", "Finish: Silver", "Sneak + use to open the device"), tooltip(device));
        // The bar follows the liquid. 3500 of 7000 gives 7 of 13 pixels in violet, and 700 (10%)
        // gives 1 in red.
        assertEquals("7 8b5cf6", bar(device));
        DeviceLogic.liquidHolder(device).orElseThrow().set(liquid("cherry"), 700);
        assertEquals("1 ef4444", bar(device));
        // set(null, 0) empties the tank, which hides the bar and puts "Tank empty" at index 3.
        DeviceLogic.liquidHolder(device).orElseThrow().set(null, 0);
        assertEquals("-", bar(device));
        assertEquals("Tank empty", tooltip(device).get(3));
    }

    @Test
    void hearthDuoBarFollowsLitStick() {
        ItemStack stick = new ItemStack(ModItems.HEAT_STICK.get());
        ItemStack duo = device(DeviceSpecs.HEARTH_DUO, stick);
        // An unlit stick gives no bar, and Velvet Grey is the Duo's finish when none is set.
        assertEquals("-", bar(duo));
        assertEquals(List.of("Hearth Duo", "Stick: Heat Stick", "Finish: Velvet Grey", "Sneak + use to open the device"),
                tooltip(duo));
        // 7 puffs used of the 14 that the stick tooltip allows leaves half, so width 7. Each
        // change to the stick is written back with setInstalledPart before the device is read.
        stick.set(ModDataComponents.STICK_SESSION.get(), new StickSession(StickSession.Stage.LIT, 0, 7));
        DeviceLogic.setInstalledPart(duo, stick);
        assertEquals("7 8b5cf6", bar(duo));
        stick.set(ModDataComponents.STICK_SESSION.get(), StickSession.SPENT);
        DeviceLogic.setInstalledPart(duo, stick);
        // A spent stick hides the bar and appears as "Spent Heat Stick".
        assertEquals("-", bar(duo));
        assertEquals("Stick: Spent Heat Stick", tooltip(duo).get(1));
    }

    @Test
    void bottleTooltipsAndBar() {
        // filled() gives a full 10 ml bottle with no bar. Cola lists a device it does not suit,
        // and cherry lists none.
        ItemStack cola = LiquidBottleItem.filled(liquid("cola"));
        assertEquals(List.of("Cola Liquid", "Volume: 10.0/10.0 ml", "Classic fizzy cola.", "Does not suit: Stylo Pod",
                "Fill a device from its menu"), tooltip(cola));
        assertEquals("-", bar(cola));
        assertFalse(tooltip(LiquidBottleItem.filled(liquid("cherry"))).stream().anyMatch(l -> l.startsWith("Does not")));
        // A bottle holding 2500 units (2.5 of 10 ml) shows a bar: 3.25 rounds to width 3 in
        // violet.
        ItemStack part = LiquidTank.createBottle(liquid("cherry"), 2500);
        assertEquals("3 8b5cf6", bar(part));
        // The plain bottle item with no contents has no bar and a two-line tooltip.
        ItemStack empty = new ItemStack(ModItems.LIQUID_BOTTLE.get());
        assertEquals("-", bar(empty));
        assertEquals(List.of("Liquid Bottle", "Empty"), tooltip(empty));
    }

    @Test
    void heatStickAndLitCigarette() {
        ItemStack stick = new ItemStack(ModItems.HEAT_STICK.get());
        assertEquals(List.of("Heat Stick", "Up to 14 puffs or 6 minutes", "Fits: Hearth Duo"), tooltip(stick));
        stick.set(ModDataComponents.STICK_SESSION.get(), StickSession.SPENT);
        assertEquals(List.of("Spent Heat Stick", "Used up"), tooltip(stick));
        // A lit cigarette with 3 puffs left shows width 5 in amber.
        ItemStack cig = LitCigaretteItem.create(3);
        assertEquals(List.of("Lit Cigarette", "Puffs left: 3", "Hold use to draw"), tooltip(cig));
        assertEquals("5 f59e0b", bar(cig));
    }
}
