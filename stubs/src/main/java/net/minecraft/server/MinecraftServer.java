// Plain stand-in for the game: the server: its worlds, players, commands, scoreboard, game rules and tick loop.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2995;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_5455;

public class MinecraftServer {
    private final Path runDirectory;
    private final Consumer<String> output;
    private final class_5455 registries = new class_5455().add(class_1893.createRegistry());
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_2995 scoreboard = new class_2995();
    /**
     * Game rules here are a name-to-text map that starts empty, not the game's typed rules with
     * their defaults, so each reader must supply its own default.
     */
    private final Map<String, String> gameRules = new TreeMap<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final class_2170 commandManager;
    private int ticks;

    public MinecraftServer(Path runDirectory, Consumer<String> output) {
        this.runDirectory = runDirectory;
        this.output = output;
        for (class_5321<class_1937> key : java.util.List.of(class_1937.OVERWORLD, class_1937.NETHER, class_1937.END)) {
            worlds.put(key, new class_3218(this, key));
        }
        this.commandManager = new class_2170(this);
    }

    public Path method_3831() { return runDirectory; }

    public Consumer<String> output() { return output; }

    public class_5455 registries() { return registries; }

    public int method_3780() { return ticks; }

    public Collection<class_3218> method_3738() { return worlds.values(); }

    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }

    public class_3324 method_3760() { return playerManager; }

    public class_2995 method_3845() { return scoreboard; }

    public class_2170 method_3734() { return commandManager; }

    public class_2168 method_3739() { return new class_2168(this, null, false); }

    public Map<String, String> gameRules() { return gameRules; }

    /** Queues work for the server thread; it runs at the end of the current or next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    /** One tick: entities of every world, then END_SERVER_TICK, then the queued tasks. */
    public void tick() {
        ticks++;
        for (class_3218 world : worlds.values()) world.tickEntities();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        for (int queued = tasks.size(); queued > 0; queued--) tasks.poll().run();
    }
}
