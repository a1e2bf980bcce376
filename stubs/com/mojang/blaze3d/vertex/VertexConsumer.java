// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.block.model.BakedQuad;

/** Receives quads; the host's consumers record them instead of drawing. */
public interface VertexConsumer {
    void putBulkData(PoseStack.Pose pose, BakedQuad quad, float red, float green, float blue, float alpha,
            int packedLight, int packedOverlay);
}
