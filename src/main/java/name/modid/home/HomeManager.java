/*
 * Keeps each player's named homes in a static map and mirrors it to config/maskedsmp/homes.dat
 * under the server's directory. init must run before any other call, because it sets dataFile and
 * replaces the map with the file's contents. Each setHome or deleteHome changes the map and then
 * rewrites the whole file, while getHome and listHomes read only from memory.
 */
package name.modid.home;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public class HomeManager {

    /**
     * A saved spot: the dimension key, three coordinates, and the yaw and pitch taken from the
     * player.
     */
    public record HomeData(class_5321<class_1937> dimension, double x, double y, double z, float yaw, float pitch) {}

    /**
     * Maps a player UUID to that player's homes, keyed by name. An inner map is created on the
     * player's first setHome and is never removed, even once it is empty.
     */
    private static final Map<UUID, Map<String, HomeData>> homes = new HashMap<>();
    private static Path dataFile;

    public static void init(MinecraftServer server) {
        Path configDir = server.method_3831().resolve("config/maskedsmp");
        try {
            Files.createDirectories(configDir);
        } catch (IOException e) {
            throw new RuntimeException("Could not create homes config directory", e);
        }
        dataFile = configDir.resolve("homes.dat");
        load();
    }

    private static void load() {
        // Clearing first means a repeated init never keeps homes that are no longer in the file.
        homes.clear();
        if (!Files.exists(dataFile)) return;

        try (BufferedReader reader = Files.newBufferedReader(dataFile)) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isBlank()) continue;
                // With the limit of 9, any later ':' stays inside the last field, and lines with a
                // different field count are skipped. For example,
                // '<uuid>:home:minecraft:overworld:10.5:64.0:-3.2:90.0:0.0' splits into nine
                // parts, with parts[2] = minecraft and parts[3] = overworld.
                String[] parts = line.split(":", 9);
                if (parts.length != 9) continue;

                // Only IOException is caught, so a bad UUID or number on any line throws out of
                // load and stops the read there.
                UUID uuid = UUID.fromString(parts[0]);
                String homeName = parts[1];
                // the dimension id is "namespace:path", so it takes two fields
                class_5321<class_1937> dimension = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(parts[2] + ":" + parts[3]));
                double x = Double.parseDouble(parts[4]);
                double y = Double.parseDouble(parts[5]);
                double z = Double.parseDouble(parts[6]);
                float yaw = Float.parseFloat(parts[7]);
                float pitch = Float.parseFloat(parts[8]);

                homes.computeIfAbsent(uuid, k -> new HashMap<>())
                        .put(homeName, new HomeData(dimension, x, y, z, yaw, pitch));
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to load homes data", e);
        }
    }

    private static synchronized void save() {
        // Opening the writer truncates the file, so each save writes every home in the map again,
        // one line each.
        try (BufferedWriter writer = Files.newBufferedWriter(dataFile)) {
            for (var playerEntry : homes.entrySet()) {
                UUID uuid = playerEntry.getKey();
                for (var homeEntry : playerEntry.getValue().entrySet()) {
                    HomeData h = homeEntry.getValue();
                    // Double and float toString never produce ':', and the dimension id adds
                    // exactly one, which gives the nine fields that load expects.
                    writer.write(uuid + ":" + homeEntry.getKey() + ":" +
                            h.dimension().method_29177().toString() + ":" +
                            h.x() + ":" + h.y() + ":" + h.z() + ":" +
                            h.yaw() + ":" + h.pitch());
                    writer.newLine();
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to save homes data", e);
        }
    }

    public static void setHome(class_3222 player, String homeName) {
        class_1937 level = player.method_51469();
        HomeData data = new HomeData(
                level.method_27983(),
                player.method_23317(), player.method_23318(), player.method_23321(),
                player.method_36454(), player.method_36455()
        );
        homes.computeIfAbsent(player.method_5667(), k -> new HashMap<>()).put(homeName, data);
        save();
    }

    public static HomeData getHome(UUID uuid, String homeName) {
        Map<String, HomeData> playerHomes = homes.get(uuid);
        if (playerHomes == null) return null;
        return playerHomes.get(homeName);
    }

    public static boolean deleteHome(UUID uuid, String homeName) {
        Map<String, HomeData> playerHomes = homes.get(uuid);
        // Checking first lets an unknown name return false without rewriting the file.
        if (playerHomes == null || !playerHomes.containsKey(homeName)) return false;
        playerHomes.remove(homeName);
        save();
        return true;
    }

    public static Set<String> listHomes(UUID uuid) {
        Map<String, HomeData> playerHomes = homes.get(uuid);
        // Returns the inner map's live key view, not a copy, so later changes show up in a set
        // already handed out.
        return playerHomes == null ? Collections.emptySet() : playerHomes.keySet();
    }
}
