// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

/** A living entity's renderer: a model and the layers drawn on it. */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected final M model;
    public final List<RenderLayer<T, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(M model) { this.model = model; }

    @Override
    public M getModel() { return model; }

    public final boolean addLayer(RenderLayer<T, M> layer) { return layers.add(layer); }

    /** Host: poses the model for the head angles (degrees), then runs every layer in order. */
    public void renderLayers(T entity, PoseStack poseStack, MultiBufferSource buffer, int light, float partialTick, float netHeadYaw, float headPitch) {
        float age = entity.tickCount + partialTick;
        model.setupAnim(entity, 0, 0, age, netHeadYaw, headPitch);
        for (RenderLayer<T, M> layer : layers) layer.render(poseStack, buffer, light, entity, 0, 0, partialTick, age, netHeadYaw, headPitch);
    }
}
