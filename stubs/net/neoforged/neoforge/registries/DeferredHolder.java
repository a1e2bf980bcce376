// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;

/** A handle to a built-in registry entry; it binds once RegisterEvent has registered its id. */
@SuppressWarnings("unchecked")
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
        return new DeferredHolder<>(ResourceKey.create(registryKey, id));
    }

    @Override
    public boolean isBound() {
        if (value == null) value = (T) BuiltInRegistries.registry(ResourceKey.<R>createRegistryKey(key.registry())).get(key);
        return value != null;
    }

    @Override
    public T value() {
        if (!isBound()) throw new NullPointerException("Trying to access unbound value: " + key);
        return value;
    }

    @Override public T get() { return value(); }
    public ResourceLocation getId() { return key.location(); }
}
