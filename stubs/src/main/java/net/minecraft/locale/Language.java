// Stand-in for Minecraft 1.21.1 / Forge: English text read from the lang files on the classpath.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

public final class Language {
    /**
     * One fixed English table; Minecraft lets the active language replace the instance through
     * inject.
     */
    private static final Language INSTANCE = new Language();

    private final Map<String, String> table = new HashMap<>();

    private Language() {}

    public static Language getInstance() {
        return INSTANCE;
    }

    /** Reads assets/namespace/lang/en_us.json from every classpath entry that holds one. */
    public void loadNamespace(String namespace) {
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader()
                    .getResources("assets/" + namespace + "/lang/en_us.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(in).getAsJsonObject().entrySet()
                            .forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean has(String key) {
        return table.containsKey(key);
    }

    public String getOrDefault(String key) {
        return table.getOrDefault(key, key);
    }
}
