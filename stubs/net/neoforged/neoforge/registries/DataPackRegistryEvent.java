// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.neoforged.neoforge.registries;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import java.util.*;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.neoforged.bus.api.Event;

import org.jetbrains.annotations.Nullable;

public abstract class DataPackRegistryEvent extends Event {
    /** Posted by the host; registries() lists each declared data-pack registry. */
    public static class NewRegistry extends DataPackRegistryEvent {
        private final List<Entry<?>> registries = new ArrayList<>();

        public <T> void dataPackRegistry(ResourceKey<Registry<T>> key, Codec<T> codec, @Nullable Codec<T> networkCodec) { registries.add(new Entry<>(key, codec, networkCodec)); }
        public List<Entry<?>> registries() { return List.copyOf(registries); }
    }

    /** A declared registry; its files are data/<ns>/<directory()>/<name>.json, directory() being "<registry ns>/<registry path>". */
    public record Entry<T>(ResourceKey<Registry<T>> key, Codec<T> codec, @Nullable Codec<T> networkCodec) {
        public String directory() { return key.location().getNamespace() + "/" + key.location().getPath(); }

        /** Host hook: decodes files (entry id to JSON) into a registry in id order; a failing entry is left out and its codec message added to errors. */
        public Registry<T> load(Map<ResourceLocation, JsonElement> files, List<String> errors) {
            Registry<T> registry = new Registry<>(key);
            new TreeMap<>(files).forEach((id, json) -> {
                var result = codec.parse(json);
                result.error().ifPresent(e -> errors.add(key.location() + " entry " + id + ": " + e.message()));
                result.result().ifPresent(value -> registry.register(ResourceKey.create(key, id), value));
            });
            return registry;
        }
    }
}
