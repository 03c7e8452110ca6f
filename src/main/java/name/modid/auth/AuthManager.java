/*
 * Keeps all login state in static maps keyed by player UUID. Accounts with salt and hash are read
 * from and written to a text file. The session flag, locked position, join tick and last logout
 * time live only in memory and start empty after a restart. init must run before any account is
 * registered, because it sets the file path and loads existing accounts. Hashing and checking go
 * through PasswordUtil, while AuthGuard and AuthCommands drive the other methods.
 */
package name.modid.auth;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_243;
import net.minecraft.server.MinecraftServer;

public class AuthManager {

    // uuid -> [salt, hash]
    private static final Map<UUID, String[]> accounts = new HashMap<>();
    // uuid -> authenticated
    private static final Map<UUID, Boolean> authenticated = new HashMap<>();
    // uuid -> locked position (frozen during auth)
    private static final Map<UUID, class_243> lockedPosition = new HashMap<>();
    // uuid -> tick the player joined (for timeout)
    private static final Map<UUID, Integer> joinTick = new HashMap<>();

    /**
     * Null until init sets it; before then save() has no file to write.
     */
    private static Path dataFile;

    public static void init(MinecraftServer server) {
        // Resolved against the Path the server returns and created with any parents. A failure is
        // rethrown unchecked and stops init before load.
        Path configDir = server.method_3831().resolve("config/maskedsmp");
        try {
            Files.createDirectories(configDir);
        } catch (IOException e) {
            throw new RuntimeException("Could not create auth config directory", e);
        }
        dataFile = configDir.resolve("auth.dat");
        load();
    }

    // ── Persistence ────────────────────────────────────────────────────────

    private static void load() {
        // Cleared first so that a second init replaces rather than merges. A missing file leaves
        // no accounts.
        accounts.clear();
        if (!Files.exists(dataFile)) return;
        try (BufferedReader reader = Files.newBufferedReader(dataFile)) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isBlank()) continue;
                // Each line is uuid:salt:hash, and the limit 3 puts any later colons into the
                // hash, so "u:s:h:x" gives ["u", "s", "h:x"]. Lines with fewer parts are skipped,
                // while an unparsable UUID throws out of load.
                String[] parts = line.split(":", 3);
                if (parts.length != 3) continue;
                UUID uuid = UUID.fromString(parts[0]);
                accounts.put(uuid, new String[]{parts[1], parts[2]});
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to load auth data", e);
        }
    }

    /**
     * Rewrites the whole file from the map, replacing its previous contents. It is synchronized,
     * so two saves never interleave their writes, and IO errors are rethrown unchecked.
     */
    private static synchronized void save() {
        try (BufferedWriter writer = Files.newBufferedWriter(dataFile)) {
            for (Map.Entry<UUID, String[]> entry : accounts.entrySet()) {
                writer.write(entry.getKey() + ":" + entry.getValue()[0] + ":" + entry.getValue()[1]);
                writer.newLine();
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to save auth data", e);
        }
    }

    // ── Account queries ────────────────────────────────────────────────────

    public static boolean isRegistered(UUID uuid) {
        return accounts.containsKey(uuid);
    }

    public static boolean isAuthenticated(UUID uuid) {
        // A UUID with no entry, including one removed on disconnect, counts as not authenticated.
        return authenticated.getOrDefault(uuid, false);
    }

    // Track logout times for grace period
    private static final Map<UUID, Long> lastLogout = new HashMap<>();
    /**
     * 300,000 ms.
     */
    private static final long GRACE_MS = 5 * 60 * 1000L; // 5 minutes

    public static boolean isInGracePeriod(UUID uuid) {
        Long last = lastLogout.get(uuid);
        if (last == null) return false;
        // The bound is inclusive, so a reconnect exactly 300,000 ms after logout is still in the
        // window. Entries are never removed; an old one just stops matching.
        return System.currentTimeMillis() - last <= GRACE_MS;
    }

    public static void setAuthenticated(UUID uuid, boolean value) {
        authenticated.put(uuid, value);
    }

    // ── Operations ─────────────────────────────────────────────────────────

    public static void register(UUID uuid, String password) {
        // A new salt is drawn per call, so registering again replaces both salt and hash. The
        // session flag is set only after save() returns, so a failed write leaves the account in
        // memory but the player not logged in.
        String salt = PasswordUtil.generateSalt();
        String hash = PasswordUtil.hash(password, salt);
        accounts.put(uuid, new String[]{salt, hash});
        save();
        setAuthenticated(uuid, true);
    }

    public static boolean login(UUID uuid, String password) {
        String[] data = accounts.get(uuid);
        // An unknown UUID fails without calling PasswordUtil.
        if (data == null) return false;
        boolean ok = PasswordUtil.verify(password, data[0], data[1]);
        // A wrong password leaves the current flag as it was.
        if (ok) setAuthenticated(uuid, true);
        return ok;
    }

    public static void onDisconnect(UUID uuid) {
        // remove returns the old flag, or null for a player who never authenticated. The locked
        // position and join tick are left in place and are overwritten on the next join.
        Boolean wasAuthenticated = authenticated.remove(uuid);
        // Only a logged-in session earns a grace period
        if (Boolean.TRUE.equals(wasAuthenticated)) {
            lastLogout.put(uuid, System.currentTimeMillis());
        }
    }

    public static void lockPosition(UUID uuid, class_243 pos) {
        lockedPosition.put(uuid, pos);
    }

    public static class_243 getLockedPosition(UUID uuid) {
        return lockedPosition.get(uuid);
    }

    /**
     * Drops both records, which stops both the freeze and the timeout in tickFreeze for this UUID.
     */
    public static void clearLock(UUID uuid) {
        lockedPosition.remove(uuid);
        joinTick.remove(uuid);
    }

    public static void markJoinTick(UUID uuid, int tick) {
        joinTick.put(uuid, tick);
    }

    /**
     * Boxed so that absence shows as null, which tickFreeze treats as no timeout.
     */
    public static Integer getJoinTick(UUID uuid) {
        return joinTick.get(uuid);
    }
}
