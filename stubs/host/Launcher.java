// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): the launcher that boots the mod as the loader and game would.
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.solmelia.SolmeLia;
import com.solmelia.client.SolmeLiaClient;
import com.solmelia.registry.ModCreativeTabs;
import com.solmelia.registry.ModDataComponents;
import com.solmelia.registry.ModLiquids;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Boots the mod once per JVM (its registers bind only once) and keeps the host's state: registries,
 * data-pack registries, recipes, a server and a client world with one player each.
 * Usage: Launcher [world folder] [extra data-pack folder].
 */
public final class Launcher {
    private static Launcher booted;

    public final IEventBus modBus = BusBuilder.builder().build();
    public final ModContainer container = new ModContainer(SolmeLia.MOD_ID);
    public final List<DataPackRegistryEvent.Entry<?>> dataPackRegistries = new ArrayList<>();
    public final Map<ResourceLocation, Recipe<?>> recipes = new TreeMap<>();
    /** Codec messages of data-pack entries that failed to load. */
    public final List<String> dataErrors = new ArrayList<>();
    public RegistryAccess registries;
    public ServerLevel serverLevel;
    public ServerPlayer serverPlayer;
    public ClientLevel clientLevel;
    public LocalPlayer localPlayer;

    private Launcher() {
    }

    public static synchronized Launcher boot(Path world, Path... extraPacks) {
        if (booted == null) {
            booted = new Launcher();
            booted.start(world, extraPacks);
        }
        return booted;
    }

    private void start(Path world, Path... extraPacks) {
        // 1. The mod's entry points: common, then the client dist.
        new SolmeLia(modBus, container);
        new SolmeLiaClient(modBus, container);
        // 2. Component types bind before items, whose constructors read them.
        for (Registry<?> registry : List.of(BuiltInRegistries.DATA_COMPONENT_TYPE, BuiltInRegistries.ITEM,
                BuiltInRegistries.MENU, BuiltInRegistries.SOUND_EVENT, BuiltInRegistries.PARTICLE_TYPE,
                BuiltInRegistries.CREATIVE_MODE_TAB, BuiltInRegistries.RECIPE_SERIALIZER)) {
            // Only these seven registries get a RegisterEvent, unlike NeoForge, which posts one
            // for every registry.
            modBus.post(new RegisterEvent(registry.key()));
        }
        // 3. Data-pack registries, then the data packs.
        dataPackRegistries.addAll(modBus.post(new DataPackRegistryEvent.NewRegistry()).registries());
        loadData(extraPacks);
        // 4. Payloads.
        modBus.post(new RegisterPayloadHandlersEvent());
        // 5. The world's server config.
        loadServerConfig(world);
        // 6. Client events and one resource reload.
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterMenuScreensEvent());
        modBus.post(new RegisterColorHandlersEvent.Item());
        modBus.post(new RegisterParticleProvidersEvent());
        modBus.post(new RegisterClientExtensionsEvent());
        modBus.post(new EntityRenderersEvent.AddLayers());
        modBus.post(new RegisterClientReloadListenersEvent());
        modBus.post(new ModelEvent.RegisterAdditional());
        Minecraft.getInstance().reloadResources();
        // 7. Language and recipes.
        Minecraft.getInstance().getResourceManager().listResources("lang", id -> id.getPath().equals("lang/en_us.json"))
                .values().forEach(resource -> {
                    try (InputStream in = resource.open()) {
                        Language.load(in);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                });
        newWorld();
    }

    /** Reads every data pack: the data-pack registries into a new RegistryAccess, and the recipes. */
    public RegistryAccess loadData(Path... extraPacks) {
        ResourceManager data = ResourceManager.scan("data", extraPacks);
        dataErrors.clear();
        List<Registry<?>> loaded = new ArrayList<>();
        for (DataPackRegistryEvent.Entry<?> entry : dataPackRegistries) {
            loaded.add(entry.load(jsonFiles(data, entry.directory()), dataErrors));
        }
        registries = RegistryAccess.withBuiltIns(loaded);
        recipes.clear();
        jsonFiles(data, "recipe").forEach((id, json) -> {
            ResourceLocation type = ResourceLocation.parse(json.getAsJsonObject().get("type").getAsString());
            var result = BuiltInRegistries.RECIPE_SERIALIZER.get(type).codec().codec().parse(json);
            result.error().ifPresent(e -> dataErrors.add("recipe " + id + ": " + e.message()));
            result.result().ifPresent(recipe -> recipes.put(id, recipe));
        });
        return registries;
    }

    /** data/<ns>/<folder>/<name>.json by entry id <ns>:<name>. */
    private static Map<ResourceLocation, JsonElement> jsonFiles(ResourceManager data, String folder) {
        Map<ResourceLocation, JsonElement> files = new TreeMap<>();
        data.listResources(folder, id -> id.getPath().endsWith(".json")).forEach((id, resource) -> {
            String name = id.getPath().substring(folder.length() + 1, id.getPath().length() - ".json".length());
            files.put(id.withPath(name), read(resource));
        });
        return files;
    }

    private static JsonElement read(Resource resource) {
        try (InputStream in = resource.open()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** <world>/serverconfig/<mod>-server.toml into each server config; a missing file gives the defaults. */
    public void loadServerConfig(Path world) {
        for (ModContainer.ConfigEntry entry : container.getConfigs()) {
            if (entry.type() != ModConfig.Type.SERVER) {
                continue;
            }
            Path path = world.resolve("serverconfig").resolve(entry.fileName());
            if (!Files.exists(path)) {
                entry.spec().acceptConfig(Config.inMemory());
                continue;
            }
            try (FileConfig file = FileConfig.of(path)) {
                file.load();
                entry.spec().acceptConfig(file);
            }
        }
    }

    /** A fresh server and client world, each with its player (same entity id), joined as the game does. */
    public void newWorld() {
        serverLevel = new ServerLevel(registries);
        serverPlayer = new ServerPlayer(serverLevel);
        clientLevel = new ClientLevel(registries);
        localPlayer = new LocalPlayer(clientLevel, serverPlayer.getId());
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(null);
        minecraft.level = clientLevel;
        minecraft.player = localPlayer;
        minecraft.gameMode = new MultiPlayerGameMode(minecraft, serverPlayer);
    }

    public CreativeModeTab buildCreativeTab() {
        CreativeModeTab tab = ModCreativeTabs.MAIN.get();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(registries));
        return tab;
    }

    public static void main(String[] args) {
        Path world = Path.of(args.length > 0 ? args[0] : "run/world");
        Path[] packs = args.length > 1 ? new Path[] {Path.of(args[1])} : new Path[0];
        Launcher host = boot(world, packs);
        System.out.println("Loaded mod " + host.container.getModId());
        for (Registry<?> registry : BuiltInRegistries.all()) {
            long count = registry.keySet().stream().filter(id -> id.getNamespace().equals(SolmeLia.MOD_ID)).count();
            System.out.println("  " + registry.key().location() + ": " + count);
        }
        host.dataErrors.forEach(error -> System.out.println("  data error: " + error));
        System.out.println("Liquids: " + ModLiquids.allKeys(host.registries)
                .map(key -> key.location().getPath()).collect(Collectors.joining(", ")));
        System.out.println("Recipes: " + host.recipes.keySet());
        CreativeModeTab tab = host.buildCreativeTab();
        System.out.println("Creative tab " + tab.getDisplayName().getString() + " (" + tab.getDisplayItems().size() + "):");
        for (ItemStack stack : tab.getDisplayItems()) {
            String finish = stack.get(ModDataComponents.FINISH.get());
            System.out.println("  " + stack.getHoverName().getString() + (finish == null ? "" : " (" + finish + ")"));
        }
    }
}
