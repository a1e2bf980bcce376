// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.neoforged.neoforge.client.event;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    /** Layers go onto Minecraft's player renderers, one per skin model. */
    public static class AddLayers extends EntityRenderersEvent {
        public Set<PlayerSkin.Model> getSkins() { return Minecraft.getInstance().playerRenderers.keySet(); }
        public EntityRenderer<? extends Player> getSkin(PlayerSkin.Model skin) { return Minecraft.getInstance().playerRenderers.get(skin); }
    }
}
