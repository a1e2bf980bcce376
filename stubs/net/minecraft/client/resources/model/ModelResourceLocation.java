// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

/** A model id plus variant: "inventory" for an item's own model, "standalone" for extra models. */
public record ModelResourceLocation(ResourceLocation id, String variant) {
    public static ModelResourceLocation standalone(ResourceLocation id) { return new ModelResourceLocation(id, "standalone"); }
    public static ModelResourceLocation inventory(ResourceLocation id) { return new ModelResourceLocation(id, "inventory"); }

    @Override
    public String toString() { return id + "#" + variant; }
}
