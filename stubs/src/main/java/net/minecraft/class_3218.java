// Plain stand-in for the game: a world on the server, with its border and entity ticking.
package net.minecraft;

import java.util.ArrayList;
import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_2784 border = new class_2784();

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key, false, new ArrayList<>());
        this.server = server;
    }

    public MinecraftServer method_8503() { return server; }

    public class_2784 method_8621() { return border; }

    @Override public class_5455 method_30349() { return server.registries(); }

    @Override public Consumer<String> output() { return server.output(); }

    /**
     * Only adds to the count, while the game sends the particles to players nearby.
     */
    public void method_65096(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        countParticles(count);
    }

    public void tickEntities() {
        for (class_1297 entity : new ArrayList<>(entities)) entity.tick();
    }
}
