// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.neoforged.bus.api.Event;

public abstract class ModelEvent extends Event {
    /** Standalone models to bake beside the item models. */
    public static class RegisterAdditional extends ModelEvent {
        public void register(ModelResourceLocation model) {
            if (!model.variant().equals("standalone")) throw new IllegalArgumentException("Not a standalone model: " + model);
            Minecraft.getInstance().getModelManager().additional.add(model);
        }
    }
}
