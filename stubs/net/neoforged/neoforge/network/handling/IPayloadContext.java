// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.neoforged.neoforge.network.handling;

/** Where a received payload is handled. */
public interface IPayloadContext {
}
