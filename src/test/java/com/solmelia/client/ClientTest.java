/*
 * Drives the client side through the shared host. It draws with a vape device on the server and
 * counts the vapour particles that reach the client particle engine. It also renders device items
 * and player layers and inspects the recorded quads, and it reads item properties and tint
 * colours. stride() builds the device most tests hold, and hold() gives both players the stack, so
 * server use and client rendering see the same contents.
 */
package com.solmelia.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.solmelia.HostTest;
import com.solmelia.SolmeLia;
import com.solmelia.client.particle.VaporParticle;
import com.solmelia.client.render.DeviceItemRenderer;
import com.solmelia.config.VapeConfig;
import com.solmelia.device.*;
import com.solmelia.item.LitCigaretteItem;
import com.solmelia.registry.ModDataComponents;
import com.solmelia.registry.ModItems;
import com.solmelia.registry.ModLiquids;
import com.solmelia.vaping.PuffEffects;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.ItemRenderer.QuadDraw;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class ClientTest extends HostTest {
    static final Minecraft MC = Minecraft.getInstance();
    /**
     * Opaque ARGB tint expected for the mint liquid layer; mint's vapour colour is a different
     * value, 0xDDF7EC.
     */
    static final int MINT = 0xFF5ED6A0;
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    static ItemStack stride() {
        ItemStack device = device(DeviceSpecs.NIMBO_STRIDE_3, coil(PartSpecs.NIMBO_N1));
        // Mint at 5000 of 7000, in thousandths of a millilitre, as the screen tests show when 1000
        // of 4000 renders as 1.0/4.0 ml.
        LiquidTank.write(device, ModLiquids.MINT, 5000, 7000);
        return device;
    }

    /**
     * Clears particles first so that the returned count belongs to this draw only: start using,
     * tick the server level the given number of times, then release.
     */
    static int draw(int ticks) {
        MC.particleEngine.particles.clear();
        host.serverPlayer.useItem(MAIN);
        for (int i = 0; i < ticks; i++) host.serverLevel.tick();
        host.serverPlayer.releaseUsingItem();
        return MC.particleEngine.particles.size();
    }

    @Test
    void puffArrivesAsVapourOnClient() {
        hold(stride());
        int small = draw(VapeConfig.minDrawTicks());
        // Waits one tick past the cooldown so that the second draw is not refused.
        for (int i = 0; i <= VapeConfig.puffCooldownTicks(); i++) host.serverLevel.tick();
        int full = draw(VapeConfig.maxDrawTicks());
        assertTrue(small > 0 && full > small, small + " < " + full);
        // Every particle must be vapour with a sprite, and its RGB bits must equal mint's vapour
        // colour.
        assertTrue(MC.particleEngine.particles.stream().allMatch(p -> p instanceof VaporParticle v
                && v.sprite != null && (v.argb() & 0xFFFFFF) == 0xDDF7EC), MC.particleEngine.particles::toString);

        ServerPlayer stranger = new ServerPlayer(host.serverLevel);
        MC.particleEngine.particles.clear();
        // An exhale by a second server player, not the local one, leaves the client particle
        // engine empty.
        PuffEffects.exhale(host.serverLevel, stranger, 0xDDF7EC, 2, 1);
        assertEquals(List.of(), MC.particleEngine.particles);
    }

    @Test
    void deviceDrawsFinishModelWithLedOnlyInPreview() {
        ItemStack device = stride();
        device.set(ModDataComponents.FINISH.get(), "blue");
        List<QuadDraw> drawn = MC.getItemRenderer().drawn;
        drawn.clear();
        new GuiGraphics().renderItem(device, 0, 0);
        DeviceItemRenderer.inMenuPreview(0xFF00FF00, () -> new GuiGraphics().renderItem(device, 0, 0));
        // An exception thrown inside the preview reaches the caller.
        assertThrows(IllegalStateException.class,
                () -> DeviceItemRenderer.inMenuPreview(0xFFFF0000, () -> { throw new IllegalStateException(); }));
        new GuiGraphics().renderItem(device, 0, 0);
        // Two quads per render: the liquid layer in mint, then a second layer left at -1, except
        // inside the preview, where it takes the LED colour; the last pair shows that the LED
        // colour did not outlast the thrown preview.
        assertEquals(List.of(MINT, -1, MINT, 0xFF00FF00, MINT, -1), drawn.stream().map(QuadDraw::color).toList());
        assertTrue(drawn.stream().allMatch(q -> q.model().equals(SolmeLia.id("item/device/nimbo_stride_3_blue"))));
    }

    static boolean hand(HumanoidArm arm, PoseStack pose) {
        ItemStack held = host.localPlayer.getMainHandItem();
        // True only when the extension applied a transform for this arm.
        return IClientItemExtensions.of(held).applyForgeHandTransform(pose, host.localPlayer, arm, held, 0, 0, 0);
    }

    static List<QuadDraw> mouth(float headYaw) {
        MC.getItemRenderer().drawn.clear();
        // 0xF000F0 is full packed light; headYaw is passed through so that a turned head can be
        // compared.
        MC.playerRenderers.get(PlayerSkin.Model.WIDE).renderLayers(host.localPlayer, new PoseStack(),
                MC.getItemRenderer().buffer, 0xF000F0, 0, headYaw, 0);
        return List.copyOf(MC.getItemRenderer().drawn);
    }

    @Test
    void handAndMouthMoveOnlyWhileDrawing() {
        hold(stride());
        PoseStack pose = new PoseStack();
        assertFalse(hand(HumanoidArm.RIGHT, pose));
        host.localPlayer.useItem(MAIN);
        // While drawing, the left arm gets no transform and the pose stays identity; only the
        // right arm moves.
        assertFalse(hand(HumanoidArm.LEFT, pose));
        assertEquals(new Matrix4f(), pose.last().pose());
        assertTrue(hand(HumanoidArm.RIGHT, pose));
        assertNotEquals(new Matrix4f(), pose.last().pose());
        // A vape being drawn adds nothing at the mouth, unlike a lit cigarette.
        assertEquals(List.of(), mouth(0));

        host.localPlayer.stopUsingItem();
        hold(LitCigaretteItem.create(8));
        assertEquals(List.of(), mouth(0));
        host.localPlayer.useItem(MAIN);
        List<QuadDraw> ahead = mouth(0), turned = mouth(60);
        assertFalse(ahead.isEmpty());
        // A lit cigarette in use is drawn at the mouth, and its pose follows a 60 degree head
        // turn.
        assertNotEquals(ahead.getFirst().pose(), turned.getFirst().pose());
    }

    static float prop(ItemStack stack, String id, LivingEntity entity) {
        return ItemProperties.getProperty(stack, SolmeLia.id(id)).call(stack, host.clientLevel, entity, 0);
    }

    static int colour(ItemStack stack, int tint) {
        return MC.getItemColors().getColor(stack, tint);
    }

    static int dye(DyeColor dye) {
        return 0xFF000000 | dye.getTextureDiffuseColor();
    }

    @Test
    void itemPropertiesAndColours() {
        hold(stride());
        host.localPlayer.useItem(MAIN);
        ItemStack used = host.localPlayer.getUseItem();
        // puffing is 1 only for the very stack in use together with its user; a copy or a null
        // entity gives 0.
        assertEquals(List.of(1f, 0f, 0f), List.of(prop(used, "puffing", host.localPlayer),
                prop(used.copy(), "puffing", host.localPlayer), prop(used, "puffing", null)));
        // Tint 0 follows the tank's liquid, tint 1 stays plain, and a device with no liquid gives
        // -1 on tint 0.
        assertEquals(List.of(MINT, -1, -1), List.of(colour(used, 0), colour(used, 1),
                colour(device(DeviceSpecs.NIMBO_STRIDE_3), 0)));

        ItemStack coil = coil(PartSpecs.NIMBO_N1), worn = coil(PartSpecs.STRIDE_NI80), cart = cartridge(PartSpecs.ARC_06);
        // Durability 500 sets wear_state to 1 and turns the coil's tint 1 from yellow to purple.
        DeviceLogic.setDurability(worn, 500);
        LiquidTank.write(cart, ModLiquids.MINT, 1000, 2000);
        ItemStack empty = cartridge(PartSpecs.STYLO), stick = new ItemStack(ModItems.HEAT_STICK.get());
        assertEquals(List.of(0f, 1f, 1f, 0f, 0f), List.of(prop(coil, "wear_state", null), prop(worn, "wear_state", null),
                prop(cart, "filled", null), prop(empty, "filled", null), prop(stick, "spent", null)));
        stick.set(ModDataComponents.STICK_SESSION.get(), StickSession.SPENT);
        assertEquals(1f, prop(stick, "spent", null));
        // Cartridge tint 0 follows its liquid and is -1 when empty; tint 1 is red when filled and
        // white when empty.
        assertEquals(List.of(dye(DyeColor.YELLOW), dye(DyeColor.PURPLE), MINT, dye(DyeColor.RED), -1, dye(DyeColor.WHITE)),
                List.of(colour(coil, 1), colour(worn, 1), colour(cart, 0), colour(cart, 1), colour(empty, 0), colour(empty, 1)));

        ItemStack mint = LiquidTank.createBottle(ModLiquids.MINT, 5000), other = LiquidTank.createBottle(liquid("other"), 5000);
        // Mint gives index 11/32; a liquid absent from the registry gives 0.
        assertEquals(List.of(11 / 32f, 0f), List.of(prop(mint, "liquid_index", null), prop(other, "liquid_index", null)));
        assertEquals(List.of(MINT, -1), List.of(colour(mint, 0), colour(mint, 1)));
        // For an unregistered liquid, tint 1 is not left plain but repeats tint 0.
        assertNotEquals(-1, colour(other, 1));
        assertEquals(colour(other, 0), colour(other, 1));
    }
}
