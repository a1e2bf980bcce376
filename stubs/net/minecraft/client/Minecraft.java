// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client;

import java.util.*;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

/** The client singleton: the host sets level, player and gameMode; what is drawn is recorded. */
public class Minecraft {
    private static Minecraft instance;
    public ClientLevel level;
    public LocalPlayer player;
    public MultiPlayerGameMode gameMode;
    public Screen screen;
    public final Font font = new Font();
    public final ParticleEngine particleEngine = new ParticleEngine();
    /** GUI-scaled window size handed to Screen.init. */
    public int guiWidth = 427, guiHeight = 240;
    /** The classpath's assets; the host may replace it before a reload. */
    public ResourceManager resourceManager = ResourceManager.scan("assets");
    /** Run in order by reloadResources(). */
    public final List<ResourceManagerReloadListener> reloadListeners = new ArrayList<>();
    /** One player renderer per skin model. */
    public final Map<PlayerSkin.Model, PlayerRenderer> playerRenderers = new EnumMap<>(PlayerSkin.Model.class);
    private final ItemColors itemColors = new ItemColors();
    private final ModelManager modelManager = new ModelManager();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final ItemRenderer itemRenderer = new ItemRenderer(modelManager, itemColors, blockEntityRenderDispatcher, entityModels);

    private Minecraft() {
        for (PlayerSkin.Model model : PlayerSkin.Model.values()) playerRenderers.put(model, new PlayerRenderer());
    }

    public static Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** Closes the open screen (removed()), then opens the new one: init at the window size. */
    public void setScreen(Screen screen) {
        if (this.screen != null && this.screen != screen) this.screen.removed();
        this.screen = screen;
        if (screen != null) screen.init(this, guiWidth, guiHeight);
    }

    /** Host: one resource reload: particle sprite sets, models, then the registered listeners. */
    public void reloadResources() {
        particleEngine.reload(resourceManager);
        modelManager.reload();
        reloadListeners.forEach(listener -> listener.onResourceManagerReload(resourceManager));
    }

    public ResourceManager getResourceManager() { return resourceManager; }
    public ItemRenderer getItemRenderer() { return itemRenderer; }
    public ModelManager getModelManager() { return modelManager; }
    public ItemColors getItemColors() { return itemColors; }
    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return blockEntityRenderDispatcher; }
    public EntityModelSet getEntityModels() { return entityModels; }
}
