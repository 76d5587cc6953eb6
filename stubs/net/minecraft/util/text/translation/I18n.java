// Stand-in for the game's server-side I18n: translations read from the mod's en_us.lang.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class I18n {
    private static final String LANG_FILE = "assets/customnpcs/lang/en_us.lang";
    private static Map<String, String> translations;

    public static String func_74838_a(String key) {
        String value = table().get(key);
        return value == null ? key : value;
    }

    private static synchronized Map<String, String> table() {
        if (translations == null) {
            translations = load();
        }
        return translations;
    }

    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<String, String>();
        // This stub reads only the mod's English file, whatever language is set.
        InputStream in = I18n.class.getClassLoader().getResourceAsStream(LANG_FILE);
        if (in == null) {
            return map;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("\uFEFF")) {
                    line = line.substring(1);
                }
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                int eq = line.indexOf('=');
                if (eq > 0) {
                    // Number placeholders such as %d stay as written here, where the game's loader
                    // turns them into %s.
                    map.put(line.substring(0, eq), line.substring(eq + 1));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read " + LANG_FILE, e);
        }
        return map;
    }
}
