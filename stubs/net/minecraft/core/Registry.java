// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;

import net.minecraft.resources.*;

import org.jetbrains.annotations.Nullable;

/** Values by id, in registration order; ids are unique. */
public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /**
     * Unlike the game, whose registries are frozen once loading ends and then throw on any
     * register, this one accepts new ids at any time.
     */
    public Holder.Reference<T> register(ResourceKey<T> id, T value) {
        if (byId.containsKey(id.location())) throw new IllegalStateException("Duplicate id " + id.location() + " in " + this);
        Holder.Reference<T> ref = new Holder.Reference<>(id, value);
        byId.put(id.location(), ref);
        byValue.put(value, ref);
        return ref;
    }

    public static <T> T register(Registry<T> registry, ResourceLocation id, T value) { return registry.register(ResourceKey.create(registry.key, id), value).value(); }

    public ResourceKey<? extends Registry<T>> key() { return key; }
    @Nullable public T get(@Nullable ResourceLocation id) { return byId.containsKey(id) ? byId.get(id).value() : null; }
    @Nullable public T get(ResourceKey<T> id) { return get(id.location()); }
    @Nullable public ResourceLocation getKey(T value) { return byValue.containsKey(value) ? byValue.get(value).key().location() : null; }
    public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
    public Stream<T> stream() { return byId.values().stream().map(Holder.Reference::value); }
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> id) { return Optional.ofNullable(byId.get(id.location())); }
    @Override public String toString() { return "Registry[" + key.location() + "]"; }

    public HolderLookup.RegistryLookup<T> asLookup() {
        return new HolderLookup.RegistryLookup<>() {
            public Optional<Holder.Reference<T>> get(ResourceKey<T> id) { return getHolder(id); }
            public Stream<Holder.Reference<T>> listElements() { return byId.values().stream(); }
        };
    }
}
