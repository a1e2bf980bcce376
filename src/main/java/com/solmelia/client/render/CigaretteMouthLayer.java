package com.solmelia.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.solmelia.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;

/**
 * While a player draws on a lit cigarette, shows that cigarette between the lips, following the
 * head. At any other time the layer draws nothing; the cigarette is then only in the hand.
 */
public class CigaretteMouthLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    /** Item size at the mouth; a full-size item would cover the face. */
    private static final float SCALE = 0.35F;

    public CigaretteMouthLayer(PlayerRenderer renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player,
            float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw,
            float headPitch) {
        ItemStack stack = player.getUseItem();
        // Only a draw in progress puts it at the mouth: using the item is what a draw is.
        if (!player.isUsingItem() || !stack.is(ModItems.LIT_CIGARETTE.get())) {
            return;
        }
        poseStack.pushPose();
        // From here on the pose turns with the head, so the cigarette follows every look.
        getParentModel().getHead().translateAndRotate(poseStack);
        // Model space points y down, in blocks from the neck: the lips are 2 px above the chin,
        // and the cigarette starts half a pixel in front of the 4-px-deep face.
        poseStack.translate(0.0F, -2.0F / 16.0F, -4.5F / 16.0F);
        // The half turn about z undoes the upside-down model space; tipping 90° about x then
        // points the flat item straight out of the mouth.
        poseStack.mulPose(new Quaternionf().rotationZ(Mth.PI).rotateX(Mth.PI / 2.0F));
        poseStack.scale(SCALE, SCALE, SCALE);
        Minecraft.getInstance().getItemRenderer().renderStatic(stack, ItemDisplayContext.FIXED, packedLight,
                OverlayTexture.NO_OVERLAY, poseStack, buffer, player.level(), player.getId());
        poseStack.popPose();
    }
}
