// Plain stand-in for the game: a world with flat ground (solid below a fixed height), its entities, and counted sounds and particles.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

public abstract class class_1937 {
    public static final class_5321<class_1937> OVERWORLD = key("overworld");
    public static final class_5321<class_1937> NETHER = key("the_nether");
    public static final class_5321<class_1937> END = key("the_end");
    private static final int GROUND_Y = 64;
    private final class_5321<class_1937> key;
    private final boolean client;
    protected final List<class_1297> entities;
    private final class_8109 damageSources = new class_8109();
    private final List<class_1799> dropped = new ArrayList<>();
    private int sounds;
    private long particles;

    protected class_1937(class_5321<class_1937> key, boolean client, List<class_1297> entities) {
        this.key = key;
        this.client = client;
        this.entities = entities;
    }

    private static class_5321<class_1937> key(String path) {
        return class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", path));
    }

    public class_5321<class_1937> method_27983() { return key; }

    public boolean method_8608() { return client; }

    public abstract class_5455 method_30349();

    public abstract Consumer<String> output();

    public class_8109 method_48963() { return damageSources; }

    public int groundY() { return GROUND_Y; }

    /** The flat ground is plain ground, which slows nothing. */
    public float groundSpeedFactor() { return 1; }

    /**
     * Fixed at 0 in this stub, while the game takes the bottom height from the world's dimension,
     * which for the overworld is -64.
     */
    public int method_31607() { return GROUND_Y - 64; }

    /**
     * The game reads the block at the position, but this stub calls every position at height 64 or
     * above air and every lower one solid.
     */
    public boolean method_22347(class_2338 pos) { return pos.method_10264() >= GROUND_Y; }

    public void addEntity(class_1297 entity) { entities.add(entity); }

    public void removeEntity(class_1297 entity) { entities.remove(entity); }

    public List<class_1297> entities() { return entities; }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public List<class_1657> method_18456() { return method_8390(class_1657.class, new class_238(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), p -> true); }

    public class_1657 method_18470(UUID id) {
        for (class_1657 player : method_18456()) if (player.method_5667().equals(id)) return player;
        return null;
    }

    /**
     * This and the two sound methods after it only add to the count, while the game plays the
     * sound.
     */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { sounds++; }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { sounds++; }

    public void method_60511(class_1657 except, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) { sounds++; }

    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) { particles++; }

    protected void countParticles(int count) { particles += count; }

    public long particles() { return particles; }

    public int sounds() { return sounds; }

    public List<class_1799> dropped() { return dropped; }
}
