/*
 * Holds the mod's switches in one shared instance, filled from the JSON file when the class first
 * initializes or left at field defaults if the file is absent; callers change its fields directly
 * and only save() writes them back.
 */
package com.example.quickdrop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import net.fabricmc.loader.api.FabricLoader;

/** Settings, read from quickdrop.json in the config folder as the class loads; save() writes them back. */
public class QuickDropConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("quickdrop.json");
    /**
     * Must stay below GSON and FILE, since static fields initialize in order and load() uses both.
     */
    public static final QuickDropConfig INSTANCE = load();

    public boolean useShift = false;
    public boolean enableHotbarDrop = true;
    public boolean hotbarRequireDoubleClick = true;

    private static QuickDropConfig load() {
        try (Reader in = Files.newBufferedReader(FILE)) {
            // Gson builds through the no-argument constructor, so keys missing from the file keep
            // their field defaults.
            return GSON.fromJson(in, QuickDropConfig.class);
        } catch (NoSuchFileException e) {
            return new QuickDropConfig();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void save() {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(INSTANCE));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
