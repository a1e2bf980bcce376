// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import org.joml.Matrix4f;

/** Draws item stacks; {@link #buffer} records every quad put into it in {@link #drawn}. */
public class ItemRenderer {
    /** One quad drawn: the model file it came from, its texture and tint index, its ARGB colour, the pose. */
    public record QuadDraw(ResourceLocation model, ResourceLocation texture, int tintIndex, int color, RenderType renderType, Matrix4f pose) {
    }

    public final List<QuadDraw> drawn = new ArrayList<>();
    /** The host's buffer source: records instead of drawing. */
    public final MultiBufferSource buffer = type -> (pose, quad, r, g, b, a, light, overlay) -> drawn.add(new QuadDraw(quad.model(),
            quad.getSprite().name(), quad.getTintIndex(), argb(a) << 24 | argb(r) << 16 | argb(g) << 8 | argb(b), type, new Matrix4f(pose.pose())));
    private final ModelManager models;
    private final ItemColors colors;
    private final BlockEntityWithoutLevelRenderer blockEntityRenderer;

    public ItemRenderer(ModelManager models, ItemColors colors, BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
        this.models = models;
        this.colors = colors;
        this.blockEntityRenderer = new BlockEntityWithoutLevelRenderer(dispatcher, modelSet);
    }

    private static int argb(float channel) { return Math.round(Math.max(0, Math.min(1, channel)) * 255); }

    /** The game's own code renderer, which draws nothing. */
    public BlockEntityWithoutLevelRenderer getBlockEntityRenderer() { return blockEntityRenderer; }

    /**
     * Draws a stack through the custom renderer its client extensions give, if any; otherwise its
     * item model (models/item/<id>.json), tinted with the registered item colours.
     */
    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
            MultiBufferSource buffer, Level level, int seed) {
        if (stack.isEmpty()) return;
        BlockEntityWithoutLevelRenderer custom = IClientItemExtensions.of(stack).getCustomRenderer();
        if (custom != blockEntityRenderer) {
            custom.renderByItem(stack, context, poseStack, buffer, light, overlay);
            return;
        }
        ModelResourceLocation model = ModelResourceLocation.inventory(BuiltInRegistries.ITEM.getKey(stack.getItem()));
        for (BakedQuad quad : models.getModel(model).getQuads(null, null, null)) {
            int c = quad.isTinted() ? colors.getColor(stack, quad.getTintIndex()) : -1;
            buffer.getBuffer(Sheets.translucentItemSheet()).putBulkData(poseStack.last(), quad, (c >> 16 & 255) / 255F,
                    (c >> 8 & 255) / 255F, (c & 255) / 255F, (c >>> 24) / 255F, light, overlay);
        }
    }
}
