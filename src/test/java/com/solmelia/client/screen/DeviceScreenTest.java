/*
 * Opens a device menu by sneak-use and checks the client screen: the texts it draws, its buttons'
 * active state and tooltips, and what a click changes on the server. open() stores the screen,
 * shiftClick moves stacks by menu slot, and render() ticks before drawing so that texts follow the
 * latest menu state. Shift is a static flag, so it is cleared after each test.
 */
package com.solmelia.client.screen;

import static org.junit.jupiter.api.Assertions.*;

import com.solmelia.HostTest;
import com.solmelia.device.*;
import com.solmelia.registry.ModDataComponents;
import com.solmelia.registry.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DeviceScreenTest extends HostTest {
    private DeviceScreen screen;

    private void open(ItemStack device, ItemStack... stacks) {
        openMenu(device, stacks);
        // Valid only after openMenu; if sneak-use did not open a DeviceScreen, the cast fails.
        screen = (DeviceScreen) Minecraft.getInstance().screen;
    }

    private void shiftClick(int slot) {
        // Menu slot 3 holds the first stack that openMenu put in inventory slot 9.
        Minecraft.getInstance().gameMode.handleQuickMove(screen.getMenu().containerId, slot);
    }

    /** Ticks and renders the screen; answers the drawn texts. */
    private List<String> render() {
        // Ticks first so that the screen picks up menu changes before it draws.
        screen.tick();
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        return graphics.texts.stream().map(GuiGraphics.Text::text).toList();
    }

    private AbstractWidget button(String label) {
        // Takes the first widget whose message equals the label; orElseThrow fails the test when
        // no such button is shown.
        return screen.renderables.stream().filter(w -> w.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    private void click(String label) {
        AbstractWidget button = button(label);
        // Clicks one pixel inside the top-left corner with the left button and requires the screen
        // to report the click as handled.
        assertTrue(screen.mouseClicked(button.getX() + 1, button.getY() + 1, 0), label);
    }

    private String tooltip(String label) {
        return button(label).getTooltip().message().getString();
    }

    @AfterEach
    void letGoOfShift() {
        Screen.setShiftDown(false);
    }

    @Test
    void podModDrainsAndFillsThroughItsButtons() {
        ItemStack device = device(DeviceSpecs.NIMBO_PALADIN_80, coil(PartSpecs.NIMBO_N2));
        // 1000 of 4000 shows as 1.0/4.0 ml; the empty bottle starts in inventory slot 9.
        LiquidTank.write(device, liquid("mango"), 1000, 4000);
        open(device, new ItemStack(ModItems.EMPTY_LIQUID_BOTTLE.get()));
        // Moves the bottle into the menu, so the drain text and buttons now refer to it.
        shiftClick(3);
        List<String> texts = render();
        assertTrue(texts.containsAll(List.of("40W", "35-50 W", "Mango", "1.0/4.0 ml", "100%", "Ready to drain")), texts.toString());
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("Nimbo N2")), texts.toString());
        assertFalse(button("Fill").active);
        assertEquals("Bottle is empty", tooltip("Fill"));

        click("Drain");
        // Draining moves the whole 1000 into the bottle and leaves the tank Empty.
        assertEquals(1000, LiquidTank.bottleAmount(screen.getMenu().bottle()));
        texts = render();
        assertTrue(texts.containsAll(List.of("Empty", "0.0/4.0 ml", "Ready to fill")), texts.toString());
        assertTrue(button("Fill").active);
        assertEquals("Fill the tank from the bottle", tooltip("Fill"));

        // With Shift held, one + click raises the held device from 40 W to 45 W.
        Screen.setShiftDown(true);
        click("+");
        assertEquals(45, DeviceLogic.effectiveWatts(host.serverPlayer.getMainHandItem()));
        assertTrue(render().contains("45W"));
    }

    @Test
    void powerMarkerAtTheBottomOfTheScaleStaysOnTheTrack() {
        ItemStack device = device(DeviceSpecs.NIMBO_PALADIN_80);
        device.set(ModDataComponents.POWER.get(), 5);
        open(device);
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        // The track is the fill 102 wide and the marker the fill 8 high; with power 5, the
        // marker's left edge must not lie left of the track.
        GuiGraphics.Fill track = graphics.fills.stream().filter(f -> f.x1() - f.x0() == 102).findFirst().orElseThrow();
        GuiGraphics.Fill marker = graphics.fills.stream().filter(f -> f.y1() - f.y0() == 8).findFirst().orElseThrow();
        assertTrue(marker.x0() >= track.x0(), marker + " left of " + track);
    }

    @Test
    void cartridgeDeviceShowsTheInstalledCartridgesLiquidAndWear() {
        ItemStack cartridge = cartridge(PartSpecs.ARC_06);
        LiquidTank.write(cartridge, liquid("mango"), 1500, 2000);
        DeviceLogic.setDurability(cartridge, 6000);
        // The cartridge starts in the inventory, so the first render shows no cartridge and only
        // the device's own 16 W auto setting.
        open(device(DeviceSpecs.AERION_ARC_3), cartridge);
        List<String> texts = render();
        assertTrue(texts.containsAll(List.of("16W", "auto", "max 16 W", "No cartridge", "Insert a cartridge")), texts.toString());
        // This device shows only Fill and Drain; there are no power buttons.
        assertEquals(List.of("Fill", "Drain"), screen.renderables.stream().map(w -> w.getMessage().getString()).toList());
        assertFalse(button("Fill").active);
        assertEquals("No part installed", tooltip("Fill"));

        shiftClick(3);
        texts = render();
        // After the move, durability 6000 shows as 60% with a wearing-out warning, and 1500 of
        // 2000 shows as 1.5/2.0 ml.
        assertTrue(texts.containsAll(List.of("14-16 W", "Mango", "1.5/2.0 ml", "Arc Cartridge (0.6 Ω)", "60%",
                "Cartridge is wearing out")), texts.toString());
        assertEquals("No bottle", tooltip("Fill"));
    }

    @Test
    void styloRefusesALiquidItsCartridgeCannotTake() {
        // The bottle holds cola, which the stylo cartridge does not accept, so Fill stays disabled
        // and the tooltip gives that reason.
        open(device(DeviceSpecs.STYLO, cartridge(PartSpecs.STYLO)), LiquidTank.createBottle(liquid("cola"), 5000));
        shiftClick(3);
        List<String> texts = render();
        assertTrue(texts.containsAll(List.of("8W", "fixed", "Low", "Empty", "0.0/0.7 ml", "100%")), texts.toString());
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("This liquid does")), texts.toString());
        assertFalse(button("Fill").active);
        assertEquals("This liquid does not suit this part", tooltip("Fill"));
    }

    @Test
    void hearthDuoHeatsItsStickFromTheHeatButton() {
        open(device(DeviceSpecs.HEARTH_DUO, new ItemStack(ModItems.HEAT_STICK.get())));
        List<String> texts = render();
        assertTrue(texts.containsAll(List.of("Ready", "14 puffs or 6 min", "Heat Stick", "Stick ready to heat")), texts.toString());
        assertEquals("Heat the stick (20 s)", tooltip("Heat"));

        click("Heat");
        // The click takes effect on the server: the held device's readiness becomes STICK_HEATING.
        assertEquals(DeviceStatus.STICK_HEATING, DeviceLogic.readiness(host.serverPlayer.getMainHandItem(), null, 0));
        texts = render();
        assertTrue(texts.containsAll(List.of("Heating", "Heating: 0:20", "Puffs: 14/14", "Stick heating up")), texts.toString());
        assertFalse(button("Heat").active);
        assertEquals("Stick heating up", tooltip("Heat"));

        // 400 ticks is the 20 s heat-up; both levels are moved so that the server state and the
        // client display agree.
        host.serverLevel.setGameTime(400);
        host.clientLevel.setGameTime(400);
        Minecraft.getInstance().getItemRenderer().drawn.clear();
        texts = render();
        assertTrue(texts.containsAll(List.of("Active", "Time left: 6:00", "Ready")), texts.toString());
        assertTrue(Minecraft.getInstance().getItemRenderer().drawn.stream().anyMatch(q -> q.color() == 0xFF4ADE80),
                "the preview's LED is green: no tank is not low");
    }

    @Test
    void hearthDuoWithACoilShowsNoStick() {
        // A coil in the stick device gives no stick and a message that the part does not fit.
        open(device(DeviceSpecs.HEARTH_DUO, coil(PartSpecs.NIMBO_N1)));
        List<String> texts = render();
        assertTrue(texts.containsAll(List.of("No stick", "This part does not fit")), texts.toString());
        assertFalse(texts.contains("Heat Stick"), texts.toString());
    }
}
