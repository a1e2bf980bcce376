/*
 * Drives the use-to-draw flow of held devices on the server through the game host. Use starts a
 * draw, the level is ticked to hold it, and the test checks what a finished puff leaves behind:
 * liquid, part wear, sounds, the network payload, cooldown, statistics and action-bar messages.
 * Cases cover a coil device, a device drawing from its cartridge, a device refusing to start, and
 * the Hearth Duo's heat-stick session across game time. The helpers read the tank and the
 * installed part's durability, and edit the part by taking it out, changing it and installing it
 * back.
 */
package com.solmelia.item;

import static org.junit.jupiter.api.Assertions.*;

import com.solmelia.HostTest;
import com.solmelia.device.DeviceLogic;
import com.solmelia.device.DeviceSpecs;
import com.solmelia.device.PartSpecs;
import com.solmelia.device.StickSession;
import com.solmelia.network.PuffPayload;
import com.solmelia.registry.ModDataComponents;
import com.solmelia.registry.ModItems;
import com.solmelia.registry.ModSounds;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class VapingTest extends HostTest {
    /**
     * Uses the main-hand item as the server player: CONSUME means a draw started, FAIL means it
     * was refused.
     */
    private static InteractionResult use() {
        return host.serverPlayer.useItem(InteractionHand.MAIN_HAND);
    }

    private static void ticks(int n) {
        for (int i = 0; i < n; i++) host.serverLevel.tick();
    }

    private static boolean heard(SoundEvent sound) {
        return host.serverLevel.sounds.stream().anyMatch(s -> s.sound() == sound);
    }

    private static int liquid(ItemStack device) {
        return DeviceLogic.liquidHolder(device).orElseThrow().amount();
    }

    private static int wear(ItemStack device) {
        return DeviceLogic.durability(DeviceLogic.installedPart(device));
    }

    /**
     * Writes the edited part back with setInstalledPart, so the edit reaches the device even if
     * installedPart returns a copy.
     */
    private static void editPart(ItemStack device, UnaryOperator<ItemStack> edit) {
        DeviceLogic.setInstalledPart(device, edit.apply(DeviceLogic.installedPart(device)));
    }

    private static void wearTo(ItemStack device, int durability) {
        editPart(device, p -> { DeviceLogic.setDurability(p, durability); return p; });
    }

    /**
     * Colour of the last action-bar message, which tells red failures from gold status messages.
     */
    private static int color() {
        return host.serverPlayer.lastActionBar.getStyle().getColor().getValue();
    }

    @Test
    void coilPodDraws() {
        ItemStack dev = device(DeviceSpecs.NIMBO_STRIDE_3, coil(PartSpecs.NIMBO_N1));
        DeviceLogic.liquidHolder(dev).orElseThrow().set(liquid("strawberry"), 5000);
        // 1050 sits just above the 1000 warning level, so the next full puff crosses it.
        wearTo(dev, 1050);
        hold(dev);
        // Clears recorded packets so only sends from this test are checked.
        PacketDistributor.SENT.clear();

        assertEquals(InteractionResult.CONSUME, use());
        assertTrue(heard(ModSounds.VAPE_INHALE.get()));
        // Releasing after 5 ticks is too short to count: nothing is used, no exhale plays and no
        // packet is sent.
        ticks(5);
        host.serverPlayer.releaseUsingItem();
        assertEquals(5000, liquid(dev));
        assertEquals(1050, wear(dev));
        assertFalse(heard(ModSounds.VAPE_EXHALE.get()));
        assertTrue(PacketDistributor.SENT.isEmpty());

        use();
        // After 60 ticks the draw has ended on its own. It used 150 liquid and 90 wear, so
        // durability goes 1050→960, past 1000. Hence the truncated 9% warning and the bass note.
        ticks(60);
        assertFalse(host.serverPlayer.isUsingItem());
        assertEquals(5000 - 150, liquid(dev));
        assertEquals(1050 - 90, wear(dev));
        assertTrue(heard(ModSounds.VAPE_EXHALE.get()));
        // The last packet is the puff effect, carrying the player's entity id and the strawberry
        // colour, with the player among its targets.
        var sent = PacketDistributor.SENT.getLast();
        PuffPayload puff = (PuffPayload) sent.payload();
        assertEquals(host.serverPlayer.getId(), puff.entityId());
        assertEquals(0xF7B8C2, puff.color());
        assertTrue(sent.targets().contains(host.serverPlayer));
        // Only the completed puff counts toward the use statistic, not the short draw.
        assertTrue(host.serverPlayer.getCooldowns().isOnCooldown(dev.getItem()));
        assertEquals(1, host.serverPlayer.statCount(Stats.ITEM_USED.get(dev.getItem())));
        assertEquals("Coil condition: 9%", lastMessage());
        assertTrue(heard(SoundEvents.NOTE_BLOCK_BASS.value()));

        ticks(20);
        // Twenty ticks later, with only 20 durability left, a 20-tick draw wears the coil to zero.
        // This is reported in red with the extinguish sound.
        wearTo(dev, 20);
        use();
        ticks(20);
        host.serverPlayer.releaseUsingItem();
        assertEquals(0, wear(dev));
        assertEquals("The coil burned out", lastMessage());
        assertEquals(ChatFormatting.RED.getColor(), color());
        assertTrue(heard(SoundEvents.FIRE_EXTINGUISH));
    }

    @Test
    void notReadyShowsStatusAndStartsNothing() {
        // No liquid was set, so use fails at once with a gold status, no draw and no inhale sound.
        ItemStack dev = device(DeviceSpecs.NIMBO_STRIDE_3, coil(PartSpecs.NIMBO_N1));
        hold(dev);
        assertEquals(InteractionResult.FAIL, use());
        assertEquals("No liquid", lastMessage());
        assertEquals(ChatFormatting.GOLD.getColor(), color());
        assertFalse(host.serverPlayer.isUsingItem());
        assertFalse(heard(ModSounds.VAPE_INHALE.get()));
    }

    @Test
    void cartridgePodDrawsFromCartridge() {
        ItemStack cart = cartridge(PartSpecs.ARC_06);
        // The liquid is in the cartridge: the puff takes 40 from it plus 75 wear, and the device
        // gets no LIQUID component.
        DeviceLogic.cartridgeHolder(cart).orElseThrow().set(liquid("mint"), 1500);
        DeviceLogic.setDurability(cart, 1050);
        ItemStack dev = device(DeviceSpecs.AERION_ARC_3, cart);
        hold(dev);
        use();
        ticks(60);
        ItemStack part = DeviceLogic.installedPart(dev);
        assertEquals(1500 - 40, DeviceLogic.cartridgeHolder(part).orElseThrow().amount());
        assertEquals(1050 - 75, DeviceLogic.durability(part));
        assertFalse(dev.has(ModDataComponents.LIQUID.get()));
        assertEquals("Cartridge condition: 9%", lastMessage());
    }

    @Test
    void heatStickSession() {
        ItemStack dev = device(DeviceSpecs.HEARTH_DUO, new ItemStack(ModItems.HEAT_STICK.get()));
        hold(dev);
        // Game time is set directly. Use at 1000 lights the stick with a click and a 20 s heating
        // message but starts no draw. At 1100, use fails with 15 s left, so 100 ticks show as 5 s.
        host.serverLevel.setGameTime(1000);
        use();
        assertTrue(heard(SoundEvents.STONE_BUTTON_CLICK_ON));
        assertEquals("Heating... 20 s left", lastMessage());
        assertFalse(host.serverPlayer.isUsingItem());
        host.serverLevel.setGameTime(1100);
        assertEquals(InteractionResult.FAIL, use());
        assertEquals("Heating... 15 s left", lastMessage());

        // At 1400 heating is over and the draw goes through. The session records one puff, the
        // device has no tank, durability stays at 10000 and no inhale plays.
        host.serverLevel.setGameTime(1400);
        use();
        ticks(60);
        StickSession session = DeviceLogic.installedPart(dev).get(ModDataComponents.STICK_SESSION.get());
        assertEquals(new StickSession(StickSession.Stage.LIT, 1000, 1), session);
        assertTrue(DeviceLogic.liquidHolder(dev).isEmpty());
        assertEquals(10000, wear(dev));
        assertTrue(heard(ModSounds.VAPE_EXHALE.get()));
        assertFalse(heard(ModSounds.VAPE_INHALE.get()));

        ticks(20);
        // With 13 puffs already taken, this puff is the 14th, so the stick turns SPENT and later
        // use fails.
        editPart(dev, p -> { p.set(ModDataComponents.STICK_SESSION.get(), new StickSession(StickSession.Stage.LIT, 1000, 13)); return p; });
        use();
        ticks(60);
        assertEquals("The stick is spent", lastMessage());
        assertEquals(StickSession.SPENT, DeviceLogic.installedPart(dev).get(ModDataComponents.STICK_SESSION.get()));
        ticks(20);
        assertEquals(InteractionResult.FAIL, use());
        assertEquals("Stick spent", lastMessage());

        // Lit at tick 0, the draw starts 30 ticks before 400 + 7200, so the session runs out
        // mid-draw. The message is cleared first so the check proves a new one, and the packet
        // count shows no puff was sent.
        editPart(dev, p -> { p.set(ModDataComponents.STICK_SESSION.get(), StickSession.lit(0)); return p; });
        host.serverLevel.setGameTime(400 + 7200 - 30);
        int sent = PacketDistributor.SENT.size();
        use();
        host.serverPlayer.lastActionBar = null;
        ticks(60);
        assertEquals("Stick spent", lastMessage());
        assertEquals(sent, PacketDistributor.SENT.size());
    }
}
