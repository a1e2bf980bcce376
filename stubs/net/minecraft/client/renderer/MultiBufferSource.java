// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** Hands out a consumer per render type. */
public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);
}
