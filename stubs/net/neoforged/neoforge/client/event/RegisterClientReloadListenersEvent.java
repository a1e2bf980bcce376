// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.bus.api.Event;

/** Adds listeners that Minecraft.reloadResources() runs. */
public class RegisterClientReloadListenersEvent extends Event {
    public void registerReloadListener(ResourceManagerReloadListener listener) { Minecraft.getInstance().reloadListeners.add(listener); }
}
