package com.solmelia.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector3fc;

/**
 * First-person hand animation while an item is used: raises the hand from a
 * rest position to a puff pose at the mouth. The hand transform is solved so
 * that the held model, with its display transform, ends up at the puff pose.
 */
public class VapeHandAnimation implements IClientItemExtensions {

    /** Ticks the hand takes to reach the puff pose, eased with a smoothstep. */
    private static final float RAISE_TICKS = 6.0F;

    /** Display transform of the held model (translation in pixels, rotation in degrees). */
    private final Vector3fc displayTranslation;
    private final Vector3fc displayRotation;
    /** Puff keyframe: hand position and rotation (degrees) at the mouth. */
    private final Vector3fc puffPosition;
    private final Vector3fc puffRotation;

    public VapeHandAnimation(Vector3fc displayTranslation, Vector3fc displayRotation,
            Vector3fc puffPosition, Vector3fc puffRotation) {
        // Display translation is given in pixels. Dividing by 16 gives blocks, e.g. -1.0 px
        // becomes -0.0625.
        this.displayTranslation = new Vector3f(displayTranslation).div(16.0F);
        this.displayRotation = new Vector3f(displayRotation).mul(Mth.DEG_TO_RAD);
        // The puff position is already in blocks, so it is only copied.
        this.puffPosition = new Vector3f(puffPosition);
        this.puffRotation = new Vector3f(puffRotation).mul(Mth.DEG_TO_RAD);
    }

    @Override
    public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm,
            ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
        // Only animate the arm holding the item being used; the other renders normally.
        InteractionHand hand =
                arm == player.getMainArm() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        // Returning false leaves the default hand transform in place.
        if (!player.isUsingItem() || player.getUsedItemHand() != hand) {
            return false;
        }
        // 1 for the right arm, -1 for the left: the pose is mirrored across x.
        float side = arm == HumanoidArm.RIGHT ? 1.0F : -1.0F;

        // Partial tick keeps the motion smooth between game ticks.
        float t = player.getTicksUsingItem() + partialTick;
        float e = Mth.clamp(t / RAISE_TICKS, 0.0F, 1.0F);
        // Smoothstep: halfway through (t = 3) e is 0.5, and at t = 1.5 the linear 0.25 eases to
        // about 0.156.
        e = e * e * (3.0F - 2.0F * e);
        // Bob scales with e, so there is none at rest.
        float bob = Mth.sin(t * 0.25F) * 0.004F * e;

        Quaternionf basic = new Quaternionf().rotationXYZ(
                displayRotation.x(), side * displayRotation.y(), side * displayRotation.z());
        Quaternionf wanted = new Quaternionf().rotationXYZ(
                puffRotation.x(), side * puffRotation.y(), side * puffRotation.z());
        // This equals wanted × basic⁻¹. Applied ahead of the model's own display rotation, it
        // leaves the model at exactly the puff rotation. conjugate() overwrites basic, which is
        // not read again.
        Quaternionf rotationAtMouth = wanted.mul(basic.conjugate(), new Quaternionf());

        // Subtract the rotated display translation so the model lands on the puff position.
        Vector3f basicOffset = rotationAtMouth.transform(
                new Vector3f(side * displayTranslation.x(), displayTranslation.y(), displayTranslation.z()));
        Vector3f puffTarget = new Vector3f(puffPosition).add(puffCorrection(itemInHand));
        Vector3f target = new Vector3f(side * puffTarget.x, puffTarget.y, puffTarget.z);
        Vector3f rest = new Vector3f(side * REST_POSITION.x(), REST_POSITION.y(), REST_POSITION.z());
        // The lerp writes into rest and the sub writes into target. Both are fresh vectors, so the
        // shared constants stay unchanged.
        Vector3f translation = rest.lerp(target.sub(basicOffset), e);
        // equipProcess lowers the hand by up to 0.6 while the item is being equipped.
        poseStack.translate(translation.x, translation.y + bob + equipProcess * -0.6F, translation.z);

        // Slerps from identity so rotation and translation reach the puff pose together.
        poseStack.mulPose(new Quaternionf().slerp(rotationAtMouth, e));
        return true;
    }

    /** Extra offset added to the puff position for the given stack; none by default. */
    protected Vector3fc puffCorrection(ItemStack stack) {
        // Returns a shared constant. Callers copy before adding, so it is never mutated.
        return ZERO;
    }

    /** Rotation of the puff keyframe, unmirrored. */
    protected Quaternionf puffOrientation() {
        return new Quaternionf().rotationXYZ(puffRotation.x(), puffRotation.y(), puffRotation.z());
    }

    private static final Vector3fc ZERO = new Vector3f();

    /** Where the lift starts: the resting hand position. */
    private static final Vector3fc REST_POSITION = new Vector3f(0.56F, -0.52F, -0.72F);

    public static final VapeHandAnimation CIGARETTE =
            new VapeHandAnimation(
                    new Vector3f(-1.0F, 2.7F, -0.5F), new Vector3f(-30.5F, -23.0F, -146.5F),
                    new Vector3f(0.05F, -0.24F, -0.5F), new Vector3f(-109.8F, -2.5F, -173.1F));
}
