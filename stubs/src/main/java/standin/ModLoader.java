// Plain stand-in for the mod loader: reads every fabric.mod.json on the class path and starts its entrypoints.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

/**
 * Unlike Fabric Loader, this stub needs the mixin agent started with the JVM, finds mods only as
 * fabric.mod.json resources on the class path, and runs only the main and client entrypoints, so
 * preLaunch and server ones are never started.
 */
public final class ModLoader {
    private static boolean loaded;

    private ModLoader() {
    }

    /**
     * Once per JVM: has the mixin agent apply every mixin (by defining each target class), then creates and
     * initialises the main entrypoints of every mod in their listed order, then the client ones.
     */
    public static synchronized void load(Consumer<String> log) {
        if (loaded) return;
        loaded = true;
        if (!MixinAgent.isActive()) {
            throw new IllegalStateException("The mixin agent is not active: start the JVM with -javaagent:stubs/target/standin.jar");
        }
        List<JsonObject> mods = readMods();
        for (String pending : MixinAgent.pending()) {
            String target = pending.substring(pending.indexOf(" -> ") + 4);
            try {
                Class.forName(target, false, ClassLoader.getSystemClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Mixin target not found: " + pending, e);
            }
        }
        if (!MixinAgent.errors().isEmpty() || !MixinAgent.pending().isEmpty()) {
            throw new IllegalStateException("Mixins not applied: " + MixinAgent.errors() + " " + MixinAgent.pending());
        }
        for (String config : MixinAgent.configs()) log.accept("[loader] mixin config " + config);
        for (String applied : MixinAgent.applied()) log.accept("[loader] mixin " + applied);
        for (JsonObject mod : mods) {
            for (String name : entrypoints(mod, "main")) {
                log.accept("[loader] " + mod.get("id").getAsString() + " main entrypoint " + name);
                create(name, ModInitializer.class).onInitialize();
            }
        }
        for (JsonObject mod : mods) {
            for (String name : entrypoints(mod, "client")) {
                log.accept("[loader] " + mod.get("id").getAsString() + " client entrypoint " + name);
                create(name, ClientModInitializer.class).onInitializeClient();
            }
        }
    }

    private static List<JsonObject> readMods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (InputStream in = url.openStream()) {
                    mods.add(MixinAgent.readJson(in));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read fabric.mod.json", e);
        }
        return mods;
    }

    private static List<String> entrypoints(JsonObject mod, String side) {
        List<String> names = new ArrayList<>();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        if (entrypoints == null || !entrypoints.has(side)) return names;
        for (JsonElement entry : entrypoints.getAsJsonArray(side)) {
            // The adapter of an object entry is ignored, and each value must name a class with a
            // no-argument constructor, unlike Fabric's default adapter, which also accepts
            // Class::field and Class::method references.
            names.add(entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString());
        }
        return names;
    }

    private static <T> T create(String name, Class<T> type) {
        try {
            return type.cast(Class.forName(name).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create entrypoint " + name, e);
        }
    }
}
