/*
 * Runs once at mod load on the common side. It attaches each deferred register to the mod event
 * bus, subscribes the liquid datapack registry and network setup listeners, and registers the
 * server config spec. The id helper builds resource ids in the mod namespace.
 */
package com.solmelia;

import com.mojang.logging.LogUtils;
import com.solmelia.config.VapeConfig;
import com.solmelia.network.ModNetwork;
import com.solmelia.registry.ModCreativeTabs;
import com.solmelia.registry.ModDataComponents;
import com.solmelia.registry.ModItems;
import com.solmelia.registry.ModLiquids;
import com.solmelia.registry.ModMenuTypes;
import com.solmelia.registry.ModParticleTypes;
import com.solmelia.registry.ModRecipes;
import com.solmelia.registry.ModSounds;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

/** Common mod entry point: registries, listeners and the server config. */
@Mod(SolmeLia.MOD_ID)
public final class SolmeLia {

    public static final String MOD_ID = "solmelia";
    public static final Logger LOGGER = LogUtils.getLogger();

    public SolmeLia(IEventBus modBus, ModContainer modContainer) {
        // Deferred registers only fill in their entries once attached to the mod bus during
        // construction, before the registry events fire.
        ModDataComponents.COMPONENTS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModMenuTypes.MENUS.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        ModParticleTypes.PARTICLES.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
        ModRecipes.SERIALIZERS.register(modBus);

        // Liquids live in a datapack registry, so they are looked up through a level's
        // registryAccess, as ClientLiquids does, not from a static registry.
        modBus.addListener(ModLiquids::onNewDataPackRegistry);
        modBus.addListener(ModNetwork::register);

        modContainer.registerConfig(ModConfig.Type.SERVER, VapeConfig.SPEC);
    }

    /**
     * Builds an id in this mod's namespace, e.g. id("puffing") gives solmelia:puffing.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
