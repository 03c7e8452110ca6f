package name.modid.auth;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AuthManagerTest {

    @Test
    void accountsAreStoredSaltedAndHashedAndSurviveARestart(@TempDir Path runDirectory) throws Exception {
        AuthManager.init(new MinecraftServer(runDirectory, line -> { }));
        UUID id = UUID.randomUUID();
        AuthManager.register(id, "hunter22");

        assertTrue(AuthManager.login(id, "hunter22"));
        assertFalse(AuthManager.login(id, "hunter23"));
        String stored = Files.readString(runDirectory.resolve("config/maskedsmp/auth.dat"));
        assertTrue(stored.startsWith(id + ":"));
        assertFalse(stored.contains("hunter22"));

        AuthManager.init(new MinecraftServer(runDirectory, line -> { }));
        assertTrue(AuthManager.isRegistered(id));
        assertTrue(AuthManager.login(id, "hunter22"));
        assertFalse(AuthManager.login(id, "wrong-password"));
    }
}
