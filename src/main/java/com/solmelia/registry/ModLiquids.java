/*
 * Declares the key of a datapack registry of liquids, named keys for the built-in flavours, their
 * display order and helpers that read the registry. Liquids come from data, so an entry for any
 * key here may or may not exist at runtime; resolve and allKeys both read through a
 * HolderLookup.Provider and skip what is absent.
 */
package com.solmelia.registry;

import com.solmelia.SolmeLia;
import com.solmelia.liquid.VapeLiquid;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;

import org.jetbrains.annotations.Nullable;

public final class ModLiquids {
    public static final ResourceKey<Registry<VapeLiquid>> REGISTRY_KEY =
            ResourceKey.createRegistryKey(SolmeLia.id("liquid"));

    public static final ResourceKey<VapeLiquid> STRAWBERRY = key("strawberry");
    public static final ResourceKey<VapeLiquid> WATERMELON = key("watermelon");
    public static final ResourceKey<VapeLiquid> MANGO = key("mango");
    public static final ResourceKey<VapeLiquid> BLUEBERRY = key("blueberry");
    public static final ResourceKey<VapeLiquid> RASPBERRY = key("raspberry");
    public static final ResourceKey<VapeLiquid> CHERRY = key("cherry");
    public static final ResourceKey<VapeLiquid> GRAPE = key("grape");
    public static final ResourceKey<VapeLiquid> PEACH = key("peach");
    public static final ResourceKey<VapeLiquid> LEMON = key("lemon");
    public static final ResourceKey<VapeLiquid> LIME = key("lime");
    public static final ResourceKey<VapeLiquid> MINT = key("mint");
    public static final ResourceKey<VapeLiquid> MENTHOL = key("menthol");
    public static final ResourceKey<VapeLiquid> COLA = key("cola");
    public static final ResourceKey<VapeLiquid> ENERGY = key("energy");
    public static final ResourceKey<VapeLiquid> CHERRY_COLA = key("cherry_cola");
    public static final ResourceKey<VapeLiquid> BLUEBERRY_RASPBERRY = key("blueberry_raspberry");
    public static final ResourceKey<VapeLiquid> STRAWBERRY_BANANA = key("strawberry_banana");
    public static final ResourceKey<VapeLiquid> MANGO_PASSIONFRUIT = key("mango_passionfruit");
    public static final ResourceKey<VapeLiquid> LEMON_MINT = key("lemon_mint");
    public static final ResourceKey<VapeLiquid> GRAPE_WATERMELON = key("grape_watermelon");
    public static final ResourceKey<VapeLiquid> PEACH_MANGO = key("peach_mango");
    public static final ResourceKey<VapeLiquid> CLASSIC = key("classic");

    // Curated order. Registered content outside this list (datapack liquids) is appended alphabetically after it.
    public static final List<ResourceKey<VapeLiquid>> DEFAULTS = List.of(
            STRAWBERRY, WATERMELON, MANGO, BLUEBERRY, RASPBERRY, CHERRY,
            GRAPE, PEACH, LEMON, LIME, MINT, MENTHOL,
            COLA, ENERGY, CHERRY_COLA, BLUEBERRY_RASPBERRY, STRAWBERRY_BANANA,
            MANGO_PASSIONFRUIT, LEMON_MINT, GRAPE_WATERMELON, PEACH_MANGO, CLASSIC);

    private ModLiquids() {
    }

    /**
     * Passing a network codec makes this registry sync to clients; here it is the same codec used
     * to read the data files. This call is what creates the registry that resolve and allKeys
     * read.
     */
    public static void onNewDataPackRegistry(DataPackRegistryEvent.NewRegistry event) {
        event.dataPackRegistry(REGISTRY_KEY, VapeLiquid.CODEC, VapeLiquid.CODEC);
    }

    /** Null-safe: returns empty when no registries are available. */
    public static Optional<VapeLiquid> resolve(@Nullable HolderLookup.Provider registries, ResourceKey<VapeLiquid> key) {
        if (registries == null) {
            return Optional.empty();
        }
        // Also empty when the provider has no liquid registry or the key has no entry, for example
        // MANGO in a world whose data defines no mango liquid.
        return registries.lookup(REGISTRY_KEY).flatMap(lookup -> lookup.get(key)).map(Holder::value);
    }

    /** Curated flavours first, then anything else registered (datapacks) in stable alphabetical order. */
    public static Stream<ResourceKey<VapeLiquid>> allKeys(HolderLookup.Provider registries) {
        // A curated key is listed only if the registry holds it, so missing defaults are skipped
        // rather than failing. Every other registered id is sorted by its location, so the output
        // is the same however the registry orders them. With no liquid registry in the provider
        // the stream is empty.
        return registries.lookup(REGISTRY_KEY).stream().flatMap(lookup -> Stream.concat(
                DEFAULTS.stream().filter(key -> lookup.get(key).isPresent()),
                lookup.listElementIds().filter(key -> !DEFAULTS.contains(key))
                        .sorted(Comparator.comparing(ResourceKey::location))));
    }

    /**
     * Each key sits in this mod's namespace within the liquid registry.
     */
    private static ResourceKey<VapeLiquid> key(String name) {
        return ResourceKey.create(REGISTRY_KEY, SolmeLia.id(name));
    }
}
