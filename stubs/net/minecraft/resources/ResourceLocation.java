// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.resources;

import com.mojang.serialization.*;

import io.netty.buffer.ByteBuf;

import java.util.function.UnaryOperator;

import net.minecraft.network.codec.*;

/** A namespaced id such as solmelia:mint (a-z 0-9 _ - . and / in the path); ordered by path, then namespace. */
public record ResourceLocation(String getNamespace, String getPath) implements Comparable<ResourceLocation> {
    public static final Codec<ResourceLocation> CODEC = Codec.STRING.comapFlatMap(ResourceLocation::read, ResourceLocation::toString);
    public static final StreamCodec<ByteBuf, ResourceLocation> STREAM_CODEC = ByteBufCodecs.STRING_UTF8.map(ResourceLocation::parse, ResourceLocation::toString);

    public ResourceLocation {
        if (!getNamespace.matches("[a-z0-9_.-]+") || !getPath.matches("[a-z0-9_.\\-/]*")) {
            throw new IllegalArgumentException("Invalid resource location: " + getNamespace + ":" + getPath);
        }
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }
    public static ResourceLocation withDefaultNamespace(String path) { return new ResourceLocation("minecraft", path); }

    /** "ns:path", or "path" in the minecraft namespace. */
    public static ResourceLocation parse(String id) {
        int colon = id.indexOf(':');
        // A leading colon, as in ":stone", leaves an empty namespace that the constructor rejects
        // in this stub, while the game reads it as minecraft:stone.
        return colon < 0 ? withDefaultNamespace(id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    public static DataResult<ResourceLocation> read(String id) {
        try {
            return DataResult.success(parse(id));
        } catch (IllegalArgumentException e) {
            return DataResult.error(e::getMessage);
        }
    }

    public ResourceLocation withPath(String path) { return new ResourceLocation(getNamespace, path); }
    public ResourceLocation withPath(UnaryOperator<String> f) { return withPath(f.apply(getPath)); }
    @Override public int compareTo(ResourceLocation o) { return getPath.equals(o.getPath) ? getNamespace.compareTo(o.getNamespace) : getPath.compareTo(o.getPath); }
    @Override public String toString() { return getNamespace + ":" + getPath; }
}
