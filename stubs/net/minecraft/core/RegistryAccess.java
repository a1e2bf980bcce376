// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.core;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/** The registries of a world: the built-in ones plus those loaded from data packs. */
@SuppressWarnings("unchecked")
public class RegistryAccess implements HolderLookup.Provider {
    private final Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();

    public RegistryAccess(Collection<? extends Registry<?>> registries) { registries.forEach(r -> this.registries.put(r.key(), r)); }

    /** Host hook: the built-in registries plus the given data-pack registries. */
    public static RegistryAccess withBuiltIns(Collection<? extends Registry<?>> dataPackRegistries) {
        List<Registry<?>> all = new ArrayList<>(BuiltInRegistries.all());
        all.addAll(dataPackRegistries);
        return new RegistryAccess(all);
    }

    public <T> Optional<Registry<T>> registry(ResourceKey<? extends Registry<? extends T>> key) { return Optional.ofNullable((Registry<T>) registries.get(key)); }
    @Override public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) { return this.<T>registry(key).map(Registry::asLookup); }
}
