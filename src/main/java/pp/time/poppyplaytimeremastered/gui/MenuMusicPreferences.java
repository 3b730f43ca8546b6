/*
 * Keeps the chosen menu music track, 1 to 4, in memory and in a properties file in the Forge
 * config directory. The file is read lazily on the first get or set. Every set clamps the value
 * and rewrites the file. A missing file leaves the default of 1, and an unreadable file or a
 * non-numeric value also gives 1.
 */
package pp.time.poppyplaytimeremastered.gui;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraftforge.fml.loading.FMLPaths;

public final class MenuMusicPreferences {
    private static final String KEY_SELECTED_TRACK = "selectedTrack";
    private static final int MIN_TRACK = 1;
    private static final int MAX_TRACK = 4;
    private static final int DEFAULT_TRACK = 1;
    private static final Path CONFIG_PATH = FMLPaths.CONFIGDIR.get().resolve("poppyplaytimeremastered-menu.properties");

    /**
     * Set before the file is read, so a failed read is not retried and the default stays for the
     * session.
     */
    private static boolean loaded;
    private static int selectedTrack = DEFAULT_TRACK;

    public static synchronized int getSelectedTrack() {
        ensureLoaded();
        return selectedTrack;
    }

    public static synchronized void setSelectedTrack(int track) {
        ensureLoaded();
        selectedTrack = clamp(track);
        save();
    }

    /**
     * Cycles 1→2→3→4→1. The input is clamped first, so 0 gives 2 and 9 gives 1.
     */
    public static int getNextTrack(int currentTrack) {
        return switch (clamp(currentTrack)) {
            case 1 -> 2;
            case 2 -> 3;
            case 3 -> 4;
            default -> 1;
        };
    }

    private static void ensureLoaded() {
        if (loaded) {
            return;
        }

        loaded = true;
        if (!Files.exists(CONFIG_PATH)) {
            return;
        }

        Properties properties = new Properties();
        try (InputStream inputStream = Files.newInputStream(CONFIG_PATH)) {
            properties.load(inputStream);
            // A missing key parses the default "1", and a stored "7" is clamped to 4.
            selectedTrack = clamp(Integer.parseInt(properties.getProperty(KEY_SELECTED_TRACK, String.valueOf(DEFAULT_TRACK))));
        } catch (IOException | NumberFormatException ignored) {
            selectedTrack = DEFAULT_TRACK;
        }
    }

    /**
     * Only called from setSelectedTrack while the lock is held. Write errors are swallowed, and
     * the value in memory stays changed.
     */
    private static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            Properties properties = new Properties();
            properties.setProperty(KEY_SELECTED_TRACK, String.valueOf(selectedTrack));
            try (OutputStream outputStream = Files.newOutputStream(CONFIG_PATH)) {
                properties.store(outputStream, "Poppy Playtime Remastered menu music");
            }
        } catch (IOException ignored) {
        }
    }

    private static int clamp(int track) {
        return Math.max(MIN_TRACK, Math.min(MAX_TRACK, track));
    }

    private MenuMusicPreferences() {
    }
}
