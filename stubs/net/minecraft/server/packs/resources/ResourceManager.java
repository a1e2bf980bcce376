// Stand-in for Minecraft 1.21.1 / NeoForge (host stub): only what the mod calls, written from its callers.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/** Resources by location: <root>/<namespace>/<path> of every pack. */
public interface ResourceManager {
    Optional<Resource> getResource(ResourceLocation location);

    /** The files under folder {@code path} (any namespace) whose location passes the filter. */
    Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter);

    /**
     * Host: scans {@code root} ("assets" or "data") in every classpath folder and jar, then in each
     * extra pack folder; a later pack's file replaces an earlier one at the same location.
     */
    static ResourceManager scan(String root, Path... extraPacks) {
        Map<ResourceLocation, Resource> found = new TreeMap<>();
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(root))) {
                if (!url.getProtocol().equals("jar")) {
                    walk(found, Path.of(url.toURI()));
                    continue;
                }
                JarURLConnection jar = (JarURLConnection) url.openConnection();
                for (JarEntry entry : Collections.list(jar.getJarFile().entries())) {
                    if (!entry.isDirectory() && entry.getName().startsWith(root + "/")) {
                        add(found, entry.getName().substring(root.length() + 1),
                                new URL("jar:" + jar.getJarFileURL() + "!/" + entry.getName()));
                    }
                }
            }
            for (Path pack : extraPacks) walk(found, pack.resolve(root));
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot scan " + root, e);
        }
        return new ResourceManager() {
            public Optional<Resource> getResource(ResourceLocation location) {
                return Optional.ofNullable(found.get(location));
            }

            public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
                Map<ResourceLocation, Resource> out = new TreeMap<>();
                found.forEach((id, r) -> { if (id.getPath().startsWith(path + "/") && filter.test(id)) out.put(id, r); });
                return out;
            }
        };
    }

    private static void walk(Map<ResourceLocation, Resource> found, Path folder) throws IOException {
        if (!Files.isDirectory(folder)) return;
        try (Stream<Path> files = Files.walk(folder)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                add(found, folder.relativize(file).toString().replace('\\', '/'), file.toUri().toURL());
            }
        }
    }

    /** relative is "<namespace>/<path>"; names that make no valid location are skipped, as the game does. */
    private static void add(Map<ResourceLocation, Resource> found, String relative, URL url) {
        int slash = relative.indexOf('/');
        try {
            if (slash > 0) found.put(ResourceLocation.fromNamespaceAndPath(relative.substring(0, slash),
                    relative.substring(slash + 1)), new Resource(url));
        } catch (RuntimeException invalid) {
        }
    }
}
