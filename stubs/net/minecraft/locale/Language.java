// Stand-in for Minecraft's net.minecraft.locale.Language: plain, written from the mod's calls.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.server.packs.resources.ResourceManager;

// The client's language: every assets/<namespace>/lang/en_us.json on the classpath (the game's own
// under "vanilla/" first), read on first use.
public class Language {
    private static Language instance;
    private final Map<String, String> entries;

    private Language(Map<String, String> entries) { this.entries = entries; }

    public static synchronized Language getInstance() {
        if (instance == null) instance = new Language(loadFromClasspath());
        return instance;
    }

    public boolean has(String key) { return entries.containsKey(key); }

    public String getOrDefault(String key) { return getOrDefault(key, key); }

    public String getOrDefault(String key, String fallback) { return entries.getOrDefault(key, fallback); }

    private static Map<String, String> loadFromClasspath() {
        Map<String, String> out = new HashMap<>();
        try {
            // Only en_us files are read whatever language is selected, all merged into one map
            // where a repeated key keeps the last file's value; the game reads the selected
            // language from resource packs.
            for (Map.Entry<String, List<URL>> file : ResourceManager.listResources("assets").entrySet()) {
                if (file.getKey().matches("[^/]+/lang/en_us\\.json"))
                    for (URL url : file.getValue()) try (InputStream in = url.openStream()) { read(in, out); }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }

    private static void read(InputStream in, Map<String, String> out) {
        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) out.put(e.getKey(), e.getValue().getAsString());
    }
}
