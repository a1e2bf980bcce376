// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.client.resources.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.*;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Bakes item models from assets/<ns>/models/<path>.json, following parents while they are found:
 * texture layerN gives one quad with tint index N. Item models ("inventory") and the registered
 * standalone models bake; anything else, or a missing file, is the missing model.
 */
public class ModelManager {
    /** A baked model: the location it answers and its quads (none culled). */
    public record Baked(ModelResourceLocation location, List<BakedQuad> quads) implements BakedModel {
        public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random) { return side == null ? quads : List.of(); }
    }

    public static final ModelResourceLocation MISSING = ModelResourceLocation.standalone(ResourceLocation.withDefaultNamespace("builtin/missing"));
    /** Standalone models registered through ModelEvent.RegisterAdditional. */
    public final Set<ModelResourceLocation> additional = new LinkedHashSet<>();
    private final Map<ModelResourceLocation, BakedModel> baked = new HashMap<>();
    /** One untinted quad of the missing texture, as the game draws its missing model. */
    private final Baked missing = new Baked(MISSING, List.of(new BakedQuad(MISSING.id(), sprite("minecraft:missingno"), -1)));

    public BakedModel getModel(ModelResourceLocation location) { return baked.computeIfAbsent(location, this::bake); }
    /** Forgets the baked models: they bake again from the reloaded resources. */
    public void reload() { baked.clear(); }

    private static TextureAtlasSprite sprite(String name) { return new TextureAtlasSprite(ResourceLocation.parse(name)); }

    private BakedModel bake(ModelResourceLocation location) {
        boolean item = location.variant().equals("inventory");
        if (!item && !additional.contains(location)) return missing;
        ResourceLocation file = item ? location.id().withPath(path -> "item/" + path) : location.id();
        Map<String, String> textures = new HashMap<>();
        for (ResourceLocation at = file; at != null; ) {
            Optional<Resource> resource = Minecraft.getInstance().getResourceManager().getResource(at.withPath(p -> "models/" + p + ".json"));
            if (resource.isEmpty()) {
                if (at == file) return missing;
                break;
            }
            JsonObject json;
            try (Reader reader = resource.get().openAsReader()) {
                json = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            if (json.has("textures")) json.getAsJsonObject("textures").asMap().forEach((k, v) -> textures.putIfAbsent(k, v.getAsString()));
            at = json.has("parent") ? ResourceLocation.parse(json.get("parent").getAsString()) : null;
        }
        List<BakedQuad> quads = new ArrayList<>();
        for (int layer = 0; textures.containsKey("layer" + layer); layer++) quads.add(new BakedQuad(file, sprite(textures.get("layer" + layer)), layer));
        return new Baked(location, List.copyOf(quads));
    }
}
