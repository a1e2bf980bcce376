// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.neoforged.fml;

import java.util.*;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/** One loaded mod. The configs and extension points it registers are recorded for the host. */
public class ModContainer {
    private final String modId;
    private final List<ConfigEntry> configs = new ArrayList<>();
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

    public ModContainer(String modId) { this.modId = modId; }

    /** fileName is "<modid>-<type>.toml", e.g. solmelia-server.toml (the host reads server configs from <world>/serverconfig). */
    public record ConfigEntry(ModConfig.Type type, ModConfigSpec spec, String fileName) {}

    public String getModId() { return modId; }
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.add(new ConfigEntry(type, spec, modId + "-" + type.name().toLowerCase(java.util.Locale.ROOT) + ".toml")); }
    public List<ConfigEntry> getConfigs() { return List.copyOf(configs); }
    public <T> void registerExtensionPoint(Class<T> point, T extension) { extensionPoints.put(point, extension); }
    public <T> Optional<T> getCustomExtension(Class<T> point) { return Optional.ofNullable(point.cast(extensionPoints.get(point))); }
}
