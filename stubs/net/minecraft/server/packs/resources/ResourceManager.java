// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManager: plain, lists the classpath's resources for the host.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

// The game reads data and assets from packs; here every classpath root (a folder or a jar) is a pack.
public class ResourceManager {
    // Every file under the folder (e.g. "data") across the classpath, the vanilla pack's (the
    // stand-in's, under "vanilla/") first: its path below the folder -> its URLs, one a pack.
    public static Map<String, List<URL>> listResources(String folder) throws IOException {
        // Every pack's copy of a file is kept, as with the game's listResourceStacks. The game's
        // listResources keeps only the top pack's.
        Map<String, List<URL>> found = new TreeMap<>();
        for (String packFolder : List.of("vanilla/" + folder, folder)) {
            for (URL root : Collections.list(ResourceManager.class.getClassLoader().getResources(packFolder))) {
                for (String path : listFiles(root)) found.computeIfAbsent(path, k -> new ArrayList<>()).add(new URL(root + "/" + path));
            }
        }
        return found;
    }

    // The class names in the classpath root that holds the given resource (a mod's META-INF/mods.toml).
    public static List<String> listClasses(URL resource) throws IOException {
        String text = resource.toString();
        URL root = new URL(text.substring(0, text.length() - "META-INF/mods.toml".length() - 1));
        List<String> names = new ArrayList<>();
        for (String path : listFiles(root)) {
            if (path.endsWith(".class") && !path.contains("-")) {
                names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
            }
        }
        return names;
    }

    // The files below a folder given by a file: or jar: URL, as relative paths with '/'.
    private static List<String> listFiles(URL folder) throws IOException {
        List<String> paths = new ArrayList<>();
        if (folder.getProtocol().equals("jar")) {
            JarURLConnection connection = (JarURLConnection) folder.openConnection();
            String prefix = connection.getEntryName() == null ? "" : connection.getEntryName() + "/";
            try (JarFile jar = new JarFile(connection.getJarFileURL().getFile())) {
                for (JarEntry entry : Collections.list(jar.entries())) {
                    if (!entry.isDirectory() && entry.getName().startsWith(prefix)) paths.add(entry.getName().substring(prefix.length()));
                }
            }
            return paths;
        }
        try {
            Path root = Path.of(folder.toURI());
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(Files::isRegularFile).forEach(f -> paths.add(root.relativize(f).toString().replace('\\', '/')));
            }
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        return paths;
    }
}
