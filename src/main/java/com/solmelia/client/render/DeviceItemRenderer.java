package com.solmelia.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.solmelia.device.DeviceLogic;
import com.solmelia.device.DeviceSpec;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.FastColor;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * The custom renderer of every device. It draws the stack with the model of its finish (see
 * {@link DeviceVisuals}). Tint index 0 is the liquid and takes the registered item colour; tint
 * index 1 is the indicator, which only lights up inside {@link #inMenuPreview}.
 */
public class DeviceItemRenderer extends BlockEntityWithoutLevelRenderer {
    /** White multiplies to no tint. */
    private static final int UNTINTED = 0xFFFFFFFF;
    private static final int INDICATOR_TINT = 1;
    /** Null first: the quads that always draw, then those of each side, as item models list them. */
    private static final Direction[] SIDES = {null, Direction.DOWN, Direction.UP, Direction.NORTH,
            Direction.SOUTH, Direction.WEST, Direction.EAST};

    /** Indicator colour of the preview being drawn; null outside inMenuPreview. */
    @Nullable
    private static Integer previewIndicator;
    @Nullable
    private static DeviceItemRenderer instance;

    private DeviceItemRenderer() {
        super(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
    }

    /** The one renderer shared by all devices, made on first use once the client exists. */
    public static DeviceItemRenderer get() {
        if (instance == null) {
            instance = new DeviceItemRenderer();
        }
        return instance;
    }

    /**
     * Runs {@code draw} with the indicator lit in {@code color} (ARGB). The previous state comes
     * back when the draw ends, even when it throws, so a nested preview or a failed draw never
     * leaves the LED lit in the world or in hand.
     */
    public static void inMenuPreview(int color, Runnable draw) {
        Integer previous = previewIndicator;
        previewIndicator = color;
        try {
            draw.run();
        } finally {
            previewIndicator = previous;
        }
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext context, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight, int packedOverlay) {
        Optional<DeviceSpec> spec = DeviceLogic.spec(stack);
        // Only devices are registered with this renderer; anything else draws nothing.
        if (spec.isEmpty()) {
            return;
        }
        Minecraft minecraft = Minecraft.getInstance();
        // The display transform for the context comes from the device's item model, so the finish
        // models only supply the quads.
        BakedModel model = minecraft.getModelManager()
                .getModel(DeviceVisuals.model(spec.get(), DeviceLogic.finish(stack)));
        VertexConsumer consumer = buffer.getBuffer(Sheets.translucentItemSheet());
        // A fixed seed, so models with random variants draw the same every frame.
        RandomSource random = RandomSource.create(42L);
        for (Direction side : SIDES) {
            for (BakedQuad quad : model.getQuads(null, side, random)) {
                int argb = tint(minecraft, stack, quad);
                consumer.putBulkData(poseStack.last(), quad,
                        FastColor.ARGB32.red(argb) / 255.0F, FastColor.ARGB32.green(argb) / 255.0F,
                        FastColor.ARGB32.blue(argb) / 255.0F, FastColor.ARGB32.alpha(argb) / 255.0F,
                        packedLight, packedOverlay);
            }
        }
    }

    private static int tint(Minecraft minecraft, ItemStack stack, BakedQuad quad) {
        if (!quad.isTinted()) {
            return UNTINTED;
        }
        if (quad.getTintIndex() == INDICATOR_TINT) {
            // Outside the preview the LED layer keeps its texture colours.
            return previewIndicator != null ? previewIndicator : UNTINTED;
        }
        // Tint index 0 (and any other) goes through the registered item colour: the liquid.
        // -1 means no colour is registered, which is white as well.
        return minecraft.getItemColors().getColor(stack, quad.getTintIndex());
    }
}
