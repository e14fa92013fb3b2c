// Stand-in for Minecraft's text; keys from assets/<id>/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.io.*;
import java.util.*;
import net.fabricmc.loader.api.FabricLoader;

public class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String text;
    private final Object[] args;

    static {
        // Loads en_us once from the class path; Minecraft loads the selected language through its
        // resource manager.
        load("minecraft");
        FabricLoader.getInstance().mods.forEach(mod -> load(mod.get("id").getAsString()));
    }

    private Component(String text, Object[] args) { this.text = text; this.args = args; }
    public static Component literal(String text) { return new Component(text, null); }
    public static Component translatable(String key, Object... args) { return new Component(key, args); }

    public String getString() {
        if (args == null) return text;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(LANGUAGE.getOrDefault(text, text), shown);
    }

    private static void load(String id) {
        try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + id + "/lang/en_us.json")) {
            if (in != null) LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(in, "UTF-8"), Map.class));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
