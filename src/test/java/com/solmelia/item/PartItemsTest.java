/*
 * Exercises part items and cigarettes through the game host. It covers coil and cartridge tooltips
 * and the coil wear bar, and the cigarette flow: using an unlit one lights it, and draws use up
 * its puffs until it burns out and leaves the hand. It also covers client-side smoke from a held
 * lit cigarette. Draw timing comes from VapeConfig and from ticking the server or client level by
 * hand. Sounds and particles are read back from the host levels' recorded lists.
 */
package com.solmelia.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solmelia.HostTest;
import com.solmelia.config.VapeConfig;
import com.solmelia.device.DeviceLogic;
import com.solmelia.device.PartSpecs;
import com.solmelia.device.WearState;
import com.solmelia.registry.ModItems;
import com.solmelia.registry.ModSounds;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class PartItemsTest extends HostTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    @Test
    void coilAndCartridgeTooltips() {
        // 6999 is one below the GOOD band, so the condition reads 69% (Worn); the sublist skips
        // the item name at index 0.
        ItemStack coil = coil(PartSpecs.NIMBO_N3);
        DeviceLogic.setDurability(coil, 6999);
        assertEquals(List.of("Family: Nimbo N", "Resistance: 0.6 Ω (Mesh)", "Recommended: 20-25 W",
                "Condition: 69% (Worn)", "Fits: Nimbo Paladin 80, Nimbo Stride 2, Nimbo Stride 3"),
                tooltip(coil).subList(1, 6));
        ItemStack pod = cartridge(PartSpecs.ARC_06);
        assertEquals(List.of("Family: Arc Pod", "Resistance: 0.6 Ω (Mesh)", "Recommended: 14-16 W",
                "Condition: 100% (Good)", "Tank empty", "Fits: Aerion Arc 3"), tooltip(pod).subList(1, 7));
        // Filling replaces the "Tank empty" entry at index 5; 1250 units show as 1.25 ml, so 1000
        // units make one ml.
        DeviceLogic.cartridgeHolder(pod).orElseThrow().set(liquid("strawberry"), 1250);
        assertEquals("Strawberry: 1.25/2.0 ml", tooltip(pod).get(5));
    }

    @Test
    void wornCoilShowsAWearBar() {
        // A fresh coil shows no bar. At 5000 of 10000 the 13-pixel bar is 7 wide (6.5 rounded) in
        // the WORN colour. At 1 durability it is still 1 wide, not 0.
        ItemStack coil = coil(PartSpecs.STRIDE_MESH);
        assertFalse(coil.getItem().isBarVisible(coil));
        DeviceLogic.setDurability(coil, 5000);
        assertTrue(coil.getItem().isBarVisible(coil));
        assertEquals(7, coil.getItem().getBarWidth(coil));
        assertEquals(WearState.WORN.color(), coil.getItem().getBarColor(coil));
        DeviceLogic.setDurability(coil, 1);
        assertEquals(1, coil.getItem().getBarWidth(coil));
        assertEquals(WearState.CRITICAL.color(), coil.getItem().getBarColor(coil));
    }

    @Test
    void cigaretteLitByUseThenDrawnUntilItBurnsOut() {
        var player = host.serverPlayer;
        // With a stack of three, one use leaves two in hand and puts a lit cigarette with the full
        // configured puffs into inventory slot 1.
        hold(new ItemStack(ModItems.CIGARETTE.get(), 3));
        player.useItem(MAIN);
        assertEquals(2, player.getMainHandItem().getCount());
        assertEquals(VapeConfig.cigarettePuffs(), LitCigaretteItem.puffs(player.getInventory().getItem(1)));
        // A single cigarette is replaced in the hand by the lit one.
        hold(new ItemStack(ModItems.CIGARETTE.get()));
        player.useItem(MAIN);
        ItemStack lit = player.getMainHandItem();
        assertTrue(lit.is(ModItems.LIT_CIGARETTE.get()));
        assertTrue(played(ModSounds.CIGARETTE_LIGHT.get()));
        // A draw one tick short of the minimum must not use a puff. The loop then checks the count
        // before each minimum-length draw, down to the last puff.
        draw(VapeConfig.minDrawTicks() - 1);
        for (int puffs = VapeConfig.cigarettePuffs(); puffs > 1; puffs--) {
            assertEquals(puffs, LitCigaretteItem.puffs(lit));
            draw(VapeConfig.minDrawTicks());
        }
        // No extinguish sound while puffs remain; the last, maximum-length draw empties the hand
        // and plays it.
        assertFalse(played(SoundEvents.FIRE_EXTINGUISH));
        draw(VapeConfig.maxDrawTicks());
        assertTrue(player.getMainHandItem().isEmpty());
        assertTrue(played(SoundEvents.FIRE_EXTINGUISH));
    }

    @Test
    void heldLitCigaretteSmokesOnTheClientUnlessDrawing() {
        var player = host.localPlayer;
        // A fixed seed makes the particle spawning over 30 client ticks repeatable.
        player.setItemInHand(MAIN, LitCigaretteItem.create(5));
        host.clientLevel.random = RandomSource.create(7);
        ticks(host.clientLevel, 30);
        assertTrue(host.clientLevel.particles.stream().anyMatch(p -> p.options() == ParticleTypes.SMOKE));
        host.clientLevel.particles.clear();
        // While the player is drawing, no particles appear.
        player.useItem(MAIN);
        ticks(host.clientLevel, 30);
        assertTrue(host.clientLevel.particles.isEmpty());
    }

    /**
     * One full draw: start using, hold for the given ticks, release, then wait out the puff
     * cooldown so the next use is accepted.
     */
    private static void draw(int ticks) {
        host.serverPlayer.useItem(MAIN);
        ticks(host.serverLevel, ticks);
        host.serverPlayer.releaseUsingItem();
        ticks(host.serverLevel, VapeConfig.puffCooldownTicks());
    }

    private static void ticks(Level level, int n) {
        for (int i = 0; i < n; i++) level.tick();
    }

    /**
     * Searches the server level's recorded sounds, which this class never clears, so a match can
     * come from any earlier play.
     */
    private static boolean played(SoundEvent sound) {
        return host.serverLevel.sounds.stream().anyMatch(s -> s.sound() == sound);
    }
}
