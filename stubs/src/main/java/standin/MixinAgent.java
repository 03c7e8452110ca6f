// Plain stand-in for the mod loader's mixin step: a java agent that applies the mods' mixin classes to their targets as those are defined.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MixinAgent {
    private static final CopyOnWriteArrayList<String> CONFIGS = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<String> PENDING = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<String> APPLIED = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<String> ERRORS = new CopyOnWriteArrayList<>();
    // Target internal name -> its mixins in config order; filled by premain before the transformer is registered.
    private static final Map<String, List<MixinClass>> TARGETS = new HashMap<>();
    private static volatile boolean active;

    private record MixinClass(String name, byte[] bytes) {
    }

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation inst) {
        try {
            Enumeration<URL> mods = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
            while (mods.hasMoreElements()) {
                URL mod = mods.nextElement();
                try (InputStream in = mod.openStream()) {
                    for (JsonElement entry : array(readJson(in), "mixins")) {
                        // Object entries give only their "config"; the "environment" key that
                        // Fabric uses to load a config on one side only is ignored here, so every
                        // listed config is read.
                        String config = entry.isJsonObject()
                                ? entry.getAsJsonObject().get("config").getAsString()
                                : entry.getAsString();
                        if (!CONFIGS.contains(config)) {
                            readConfig(config);
                        }
                    }
                } catch (Exception e) {
                    error("Could not read " + mod, e);
                }
            }
        } catch (IOException e) {
            error("Could not look for fabric.mod.json", e);
        }
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                    ProtectionDomain domain, byte[] bytes) {
                return MixinAgent.transform(loader, className, bytes);
            }
        });
        active = true;
    }

    public static boolean isActive() {
        return active;
    }

    public static List<String> configs() {
        return List.copyOf(CONFIGS);
    }

    public static List<String> pending() {
        return List.copyOf(PENDING);
    }

    public static List<String> applied() {
        return List.copyOf(APPLIED);
    }

    public static List<String> errors() {
        return List.copyOf(ERRORS);
    }

    private static void readConfig(String config) {
        CONFIGS.add(config);
        try (InputStream in = ClassLoader.getSystemResourceAsStream(config)) {
            if (in == null) {
                throw new IOException("resource not found");
            }
            JsonObject json = readJson(in);
            String pkg = json.get("package").getAsString();
            // Only "package" and the three lists are read, and "client" and "server" mixins are
            // both applied on any side, unlike Mixin, which applies each of those lists on its own
            // side only; keys such as "priority" and "refmap" are ignored.
            for (String key : List.of("mixins", "client", "server")) {
                for (JsonElement entry : array(json, key)) {
                    addMixin(pkg + "." + entry.getAsString());
                }
            }
        } catch (Exception e) {
            error("Could not read mixin config " + config, e);
        }
    }

    private static void addMixin(String name) {
        try {
            byte[] bytes = MixinApplier.readClass(null, name.replace('.', '/'));
            if (bytes == null) {
                throw new IOException("class file not found");
            }
            List<String> targets = MixinApplier.targetsOf(bytes);
            if (targets.isEmpty()) {
                throw new IllegalStateException("no @Mixin target");
            }
            for (String target : targets) {
                TARGETS.computeIfAbsent(target, t -> new ArrayList<>()).add(new MixinClass(name, bytes));
                PENDING.add(name + " -> " + target.replace('/', '.'));
            }
        } catch (Exception e) {
            error("Could not read mixin " + name, e);
        }
    }

    private static byte[] transform(ClassLoader loader, String className, byte[] bytes) {
        List<MixinClass> mixins = className == null ? null : TARGETS.get(className);
        if (mixins == null) {
            return null;
        }
        for (MixinClass mixin : mixins) {
            String line = mixin.name() + " -> " + className.replace('/', '.');
            PENDING.remove(line);
            try {
                bytes = MixinApplier.apply(bytes, mixin.bytes(), loader);
                APPLIED.addIfAbsent(line);
            } catch (Exception e) {
                error("Could not apply " + line, e);
            }
        }
        return bytes;
    }

    /** Parses a JSON object from the stream (which the caller closes); the loader and the console use it too. */
    static JsonObject readJson(InputStream in) {
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonArray array(JsonObject json, String key) {
        return json.has(key) ? json.getAsJsonArray(key) : new JsonArray();
    }

    private static void error(String message, Throwable e) {
        ERRORS.add(message + ": " + e);
        System.err.println("[MixinAgent] " + message);
        e.printStackTrace();
    }
}
