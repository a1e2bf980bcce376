/*
 * Client-only entry point. The constructor subscribes one handler per client registration event on
 * the mod bus, exposes the generic config screen, and routes puff packets to the vapor cloud
 * spawner. The handlers attach item model predicates, per-layer tints, the device menu screen,
 * vapor particle sprites, a cigarette layer on player renderers, first-person item extensions, a
 * visuals reload listener and extra standalone models. Predicate and tint lambdas read the stack
 * each time they run, so they follow its current liquid, wear and fill state.
 */
package com.solmelia.client;

import com.solmelia.SolmeLia;
import com.solmelia.client.particle.VaporParticle;
import com.solmelia.client.render.CigaretteMouthLayer;
import com.solmelia.client.render.DeviceItemExtensions;
import com.solmelia.client.render.DeviceVisuals;
import com.solmelia.client.screen.DeviceScreen;
import com.solmelia.device.DeviceLogic;
import com.solmelia.device.LiquidHolder;
import com.solmelia.device.LiquidTank;
import com.solmelia.device.WearState;
import com.solmelia.item.HeatStickItem;
import com.solmelia.liquid.LiquidContents;
import com.solmelia.network.ModNetwork;
import com.solmelia.registry.ModItems;
import com.solmelia.registry.ModLiquids;
import com.solmelia.registry.ModMenuTypes;
import com.solmelia.registry.ModParticleTypes;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.registries.DeferredHolder;

/** Client wiring: item properties, colours, screens, particles, layers, models, reloads. */
@Mod(value = SolmeLia.MOD_ID, dist = Dist.CLIENT)
public final class SolmeLiaClient {

    public SolmeLiaClient(IEventBus modBus, ModContainer modContainer) {
        modBus.addListener(SolmeLiaClient::onClientSetup);
        modBus.addListener(SolmeLiaClient::onRegisterMenuScreens);
        modBus.addListener(SolmeLiaClient::onRegisterItemColors);
        modBus.addListener(SolmeLiaClient::onRegisterParticleProviders);
        modBus.addListener(SolmeLiaClient::onRegisterClientExtensions);
        modBus.addListener(SolmeLiaClient::onAddLayers);
        modBus.addListener(SolmeLiaClient::onRegisterReloadListeners);
        modBus.addListener(SolmeLiaClient::onRegisterAdditionalModels);

        // Lets the mod list open NeoForge's generated configuration screen, built from the specs
        // the mod registered.
        modContainer.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        // Each puff packet received on this client goes to ClientPuffEffects.handle, which finds
        // the entity by id and spawns its cloud; with no level loaded it does nothing.
        ModNetwork.setClientPuffHandler(ClientPuffEffects::handle);
    }

    private static void onClientSetup(FMLClientSetupEvent event) {
        // ItemProperties is a plain map, so registration is queued onto the main thread instead of
        // running on the parallel setup thread. For the bottle, indexOf returns -1 for a liquid
        // outside DEFAULTS, so (-1 + 1) / 32 = 0, the same as an empty bottle; the third default
        // (index 2) reads 3/32 = 0.09375.
        event.enqueueWork(() -> {
            // solmelia:puffing — 1.0 while this stack is the item being used.
            ClampedItemPropertyFunction puffing =
                    (stack, level, entity, seed) -> entity != null
                            && entity.isUsingItem() && entity.getUseItem() == stack
                            ? 1.0f : 0.0f;
            // solmelia:wear_state — the wear state's ordinal, in steps of 0.5.
            ClampedItemPropertyFunction wearState =
                    (stack, level, entity, seed) ->
                            WearState.of(DeviceLogic.durability(stack)).ordinal() / 2.0f;

            // One puffing function serves every device and the lit cigarette. It compares stacks
            // by identity, so it reads 1.0 only for the exact stack being used, not an equal stack
            // in the other hand.
            ModItems.DEVICES.values().forEach(device -> {
                ItemProperties.register(device.get(),
                        SolmeLia.id("puffing"), puffing);
            });
            ItemProperties.register(ModItems.LIT_CIGARETTE.get(),
                    SolmeLia.id("puffing"), puffing);

            // Clamped functions cap results to 0..1, so ordinal 1 reads 0.5, ordinal 2 reads 1.0,
            // and any higher ordinal also reads 1.0.
            ModItems.COILS.values().forEach(coil ->
                    ItemProperties.register(coil.get(),
                            SolmeLia.id("wear_state"), wearState));
            // A cartridge with no holder counts as amount 0, so filled reads 0.0 as it does for an
            // empty tank.
            ModItems.CARTRIDGES.values().forEach(cartridge -> {
                ItemProperties.register(cartridge.get(),
                        SolmeLia.id("wear_state"), wearState);
                // solmelia:filled — 1.0 while the cartridge holds any liquid.
                ItemProperties.register(cartridge.get(),
                        SolmeLia.id("filled"),
                        (stack, level, entity, seed) ->
                                DeviceLogic.cartridgeHolder(stack)
                                        .map(LiquidHolder::amount).orElse(0) > 0
                                        ? 1.0f : 0.0f);
            });
            // solmelia:spent — 1.0 once the heat stick is spent.
            ItemProperties.register(ModItems.HEAT_STICK.get(),
                    SolmeLia.id("spent"),
                    (stack, level, entity, seed) ->
                            HeatStickItem.isSpent(stack) ? 1.0f : 0.0f);
            // solmelia:liquid_index — (index of a default liquid + 1) / 32; 0 for
            // empty bottles and liquids that are not defaults.
            ItemProperties.register(ModItems.LIQUID_BOTTLE.get(),
                    SolmeLia.id("liquid_index"),
                    (stack, level, entity, seed) ->
                            LiquidTank.bottleContents(stack)
                                    .map(c -> (ModLiquids.DEFAULTS.indexOf(c.liquid()) + 1) / 32.0f)
                                    .orElse(0.0f));
        });
    }

    private static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
        // Opens DeviceScreen for every menu of the device menu type.
        event.register(ModMenuTypes.DEVICE.get(), DeviceScreen::new);
    }

    /** Tints liquid layers with the liquid's colour and part layers with the part colour code. */
    private static void onRegisterItemColors(RegisterColorHandlersEvent.Item event) {
        // On each device, tint index 0 is the liquid layer, coloured from the device's liquid
        // holder. Every other layer returns opaque white, which leaves its texture unchanged.
        Item[] devices = ModItems.DEVICES.values().stream().map(DeferredHolder::get).toArray(Item[]::new);
        event.register((stack, tintIndex) -> tintIndex == 0
                        ? argb(DeviceLogic.liquidHolder(stack).flatMap(LiquidHolder::contents))
                        : 0xFFFFFFFF,
                devices);

        // Coils are tinted by their resistance band on layer 1.
        Item[] coils = ModItems.COILS.values().stream().map(DeferredHolder::get).toArray(Item[]::new);
        // Coil layer 0 stays white, and so does layer 1 on a stack with no part spec.
        event.register((stack, tintIndex) -> tintIndex == 1
                        ? DeviceLogic.partSpec(stack).map(PartColors::argb).orElse(0xFFFFFFFF)
                        : 0xFFFFFFFF,
                coils);

        // Cartridges are both: liquid tank (0) and part colour (1).
        Item[] cartridges = ModItems.CARTRIDGES.values().stream().map(DeferredHolder::get).toArray(Item[]::new);
        // Cartridge liquid comes from cartridgeHolder rather than liquidHolder; an empty or
        // missing tank falls through argb to white.
        event.register((stack, tintIndex) -> switch (tintIndex) {
            case 0 -> argb(DeviceLogic.cartridgeHolder(stack).flatMap(LiquidHolder::contents));
            case 1 -> DeviceLogic.partSpec(stack).map(PartColors::argb).orElse(0xFFFFFFFF);
            default -> 0xFFFFFFFF;
        }, cartridges);

        // Bottles: liquid (0), and a label tinted only for non-default liquids (1).
        event.register((stack, tintIndex) -> switch (tintIndex) {
            case 0 -> argb(LiquidTank.bottleContents(stack));
            // Default liquids are filtered out, so their label stays white. Non-default liquids,
            // which liquid_index reports as 0, carry their colour on the label instead.
            case 1 -> LiquidTank.bottleContents(stack)
                    .filter(c -> !ModLiquids.DEFAULTS.contains(c.liquid()))
                    .map(c -> ClientLiquids.argbColor(c.liquid())).orElse(0xFFFFFFFF);
            default -> 0xFFFFFFFF;
        }, ModItems.LIQUID_BOTTLE.get());
    }

    /**
     * Shared by the device, cartridge and bottle liquid layers; no contents gives white. A key
     * unknown to the local registry resolves to ClientLiquids' grey fallback, so such contents
     * show grey, not white.
     */
    private static int argb(Optional<LiquidContents> contents) {
        return contents.map(c -> ClientLiquids.argbColor(c.liquid())).orElse(0xFFFFFFFF);
    }

    private static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
        // Ties the vapor type to the sprite set from its particle definition; each VaporParticle
        // is built by a Provider holding that set.
        event.registerSpriteSet(ModParticleTypes.VAPOR.get(), VaporParticle.Provider::new);
    }

    /** Adds the cigarette-in-mouth layer to every player model variant. */
    private static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // Each player model variant has its own renderer, so the layer is added once per variant;
        // renderers that are not a PlayerRenderer are skipped.
        for (PlayerSkin.Model skin : event.getSkins()) {
            EntityRenderer<? extends Player> renderer = event.getSkin(skin);
            if (renderer instanceof PlayerRenderer playerRenderer) {
                playerRenderer.addLayer(new CigaretteMouthLayer(playerRenderer));
            }
        }
    }

    private static void onRegisterClientExtensions(RegisterClientExtensionsEvent event) {
        // Each device gets its own extensions instance built from its spec, while the cigarette
        // shares the CIGARETTE hand animation.
        ModItems.DEVICES.values().forEach(device ->
                event.registerItem(new DeviceItemExtensions(device.get().spec()), device.get()));
        event.registerItem(VapeHandAnimation.CIGARETTE, ModItems.LIT_CIGARETTE.get());
    }

    private static void onRegisterReloadListeners(RegisterClientReloadListenersEvent event) {
        // The loader runs on every resource reload, so device visuals follow resource pack
        // changes.
        event.registerReloadListener(new DeviceVisuals.Loader());
    }

    /** Registers every model under models/item/device of this mod as a standalone model. */
    private static void onRegisterAdditionalModels(ModelEvent.RegisterAdditional event) {
        // For example, solmelia:models/item/device/pod.json loses the 7-character "models/" prefix
        // and the 5-character ".json" suffix, becoming solmelia:item/device/pod. Files from other
        // namespaces in the same folder are dropped.
        Minecraft.getInstance().getResourceManager()
                .listResources("models/item/device", file -> file.getPath().endsWith(".json"))
                .keySet().stream()
                .filter(file -> file.getNamespace().equals(SolmeLia.MOD_ID))
                .map(file -> file.withPath(path -> path.substring("models/".length(),
                        path.length() - ".json".length())))
                .forEach(model -> event.register(ModelResourceLocation.standalone(model)));
    }
}
