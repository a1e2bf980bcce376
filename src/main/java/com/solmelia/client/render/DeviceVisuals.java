package com.solmelia.client.render;

import com.solmelia.SolmeLia;
import com.solmelia.device.DeviceSpec;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

/**
 * Which finish models the devices have. Each device finish may ship its own standalone model,
 * {@code solmelia:item/device/<device id>_<finish>}; the set of those that exist is rebuilt on
 * every resource reload by {@link Loader}.
 */
public final class DeviceVisuals {
    /** The folder listed for device models, as listResources takes it. */
    private static final String FOLDER = "models/item/device";

    /** Model ids found on the last reload, e.g. solmelia:item/device/stylo_slate. Empty before the first. */
    private static volatile Set<ResourceLocation> known = Set.of();

    private DeviceVisuals() {
    }

    /** Whether the last reload found this model id. */
    public static boolean exists(ResourceLocation model) {
        return known.contains(model);
    }

    /**
     * The standalone model for a device in a finish. A finish without a model of its own falls
     * back to the device's default finish, which is answered even when it is missing too: the
     * model manager then draws its missing model, which makes the gap visible.
     */
    public static ModelResourceLocation model(DeviceSpec spec, String finish) {
        ResourceLocation wanted = modelId(spec, finish);
        return ModelResourceLocation.standalone(exists(wanted) ? wanted : modelId(spec, spec.defaultFinish()));
    }

    private static ResourceLocation modelId(DeviceSpec spec, String finish) {
        return SolmeLia.id("item/device/" + spec.id() + "_" + finish);
    }

    /** Reload listener registered by SolmeLiaClient: relists the device models. */
    public static final class Loader implements ResourceManagerReloadListener {
        @Override
        public void onResourceManagerReload(ResourceManager resourceManager) {
            // The same listing as SolmeLiaClient.onRegisterAdditionalModels, so the set names
            // exactly the models registered as standalone: models/item/device/x.json → item/device/x.
            known = resourceManager.listResources(FOLDER, file -> file.getPath().endsWith(".json"))
                    .keySet().stream()
                    .filter(file -> file.getNamespace().equals(SolmeLia.MOD_ID))
                    .map(file -> file.withPath(path -> path.substring("models/".length(),
                            path.length() - ".json".length())))
                    .collect(Collectors.toUnmodifiableSet());
        }
    }
}
