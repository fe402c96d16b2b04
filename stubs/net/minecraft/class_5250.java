// Stand-in for Minecraft's MutableText (class_5250): a key read through the lang files of the game and the mod, its arguments and formats.
package net.minecraft;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.Launch;

public class class_5250 implements class_2561 {
    /**
     * Only en_us is loaded, whatever language is chosen.
     */
    private static final Map<String, String> LANGUAGE = loadLanguage("minecraft", Launch.modId);
    private final String key;
    private final Object[] args;
    private final List<class_124> formats = new ArrayList<>();

    class_5250(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27692(class_124 format) {
        formats.add(format);
        return this;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(key, args);
        copy.formats.addAll(formats);
        return copy;
    }

    @Override
    public String getString() {
        Object[] values = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
        // String.format throws on a malformed or mismatched pattern, whereas Minecraft's
        // translatable text accepts only %s, numbered %s and %% and shows the key on failure.
        return String.format(LANGUAGE.getOrDefault(key, key), values);
    }

    @Override
    public String toString() {
        return "\"" + getString() + "\"" + (formats.isEmpty() ? "" : " " + formats);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> loadLanguage(String... namespaces) {
        Map<String, String> language = new HashMap<>();
        for (String namespace : namespaces) {
            try (InputStream in = class_5250.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
                if (in != null) {
                    language.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return language;
    }
}
