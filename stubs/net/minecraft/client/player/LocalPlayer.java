// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

/** The player on this client; give it its server twin's id. */
public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, int id) {
        super(level);
        setId(id);
    }
}
