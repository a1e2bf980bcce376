// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.Nullable;

/**
 * A kind of data a stack can carry: codec() saves it (null: not saved). The stand-in neither syncs
 * nor caches, so networkSynchronized and cacheEncoding keep nothing.
 */
public record DataComponentType<T>(@Nullable Codec<T> codec) {
    public static <T> Builder<T> builder() { return new Builder<>(); }
    @Override public boolean equals(Object o) { return this == o; }
    @Override public int hashCode() { return System.identityHashCode(this); }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this)); }

    public static final class Builder<T> {
        private Codec<T> codec;

        public Builder<T> persistent(Codec<T> codec) { this.codec = codec; return this; }
        public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) { return this; }
        public Builder<T> cacheEncoding() { return this; }
        public DataComponentType<T> build() { return new DataComponentType<>(codec); }
    }
}
