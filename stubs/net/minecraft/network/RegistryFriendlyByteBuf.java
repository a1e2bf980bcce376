// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/** A buffer for codecs that need the registries; the stand-in's codecs read none, so it keeps none. */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    /** An empty buffer. */
    public RegistryFriendlyByteBuf() {}

    /** Starts with a copy of the source's readable bytes. */
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
