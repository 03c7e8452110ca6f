// Plain stand-in for the game: an entity with position, rotation, velocity and the flat-ground movement of the host.
package net.minecraft;

import java.util.Set;
import java.util.UUID;

/**
 * Movement knows only a flat ground height, with no block collision and no drag, unlike Minecraft,
 * which slows velocity every tick.
 */
public class class_1297 {
    private static final double GRAVITY = 0.08;
    protected class_1937 world;
    private final UUID uuid;
    private final String name;
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = class_243.field_1353;
    private class_243 movementMultiplier;
    private boolean onGround = true;
    private boolean removed;
    private int air = 300;
    private int frozenTicks;
    public boolean field_6037;
    public int field_6008;
    public int field_6012;
    public boolean field_28628;

    public class_1297(class_1937 world, UUID uuid, String name) {
        this.world = world;
        this.uuid = uuid;
        this.name = name;
    }

    public UUID method_5667() { return uuid; }

    public class_2561 method_5477() { return class_2561.method_43470(name); }

    public class_1937 method_73183() { return world; }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public class_243 method_73189() { return new class_243(x, y, z); }

    /**
     * Every entity is 1.8 high and 0.6 wide here, unlike Minecraft, where size depends on entity
     * kind and pose.
     */
    public float method_17682() { return 1.8f; }

    public class_243 method_33571() { return new class_243(x, y + method_17682() * 0.9, z); }

    public class_238 method_5829() { return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + method_17682(), z + 0.3); }

    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }

    public float method_36454() { return yaw; }

    public float method_36455() { return pitch; }

    /** The unit vector the entity looks along: yaw 0 looks to +z, pitch 90 straight down. */
    public class_243 method_5720() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public class_243 method_18798() { return velocity; }

    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    public void method_18800(double vx, double vy, double vz) { this.velocity = new class_243(vx, vy, vz); }

    public boolean method_24828() { return onGround; }

    public void method_5859(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        onGround = y <= world.groundY();
    }

    /**
     * The flags and camera argument are ignored here; in Minecraft the flags make chosen
     * coordinates relative.
     */
    public boolean method_48105(class_3218 target, double x, double y, double z, Set<?> flags, float yaw, float pitch, boolean resetCamera) {
        if (target != world) {
            world.removeEntity(this);
            world = target;
            target.addEntity(this);
        }
        method_5859(x, y, z);
        setRotation(yaw, pitch);
        return true;
    }

    public boolean method_31481() { return removed; }

    public boolean method_5805() { return !removed; }

    public void remove() {
        removed = true;
        world.removeEntity(this);
    }

    public int method_5748() { return 300; }

    public int air() { return air; }

    public void method_5855(int air) { this.air = air; }

    public int frozenTicks() { return frozenTicks; }

    public void method_32317(int ticks) { frozenTicks = ticks; }

    /** A block such as a cobweb slows the next move by this factor. */
    public void method_5844(class_2680 state, class_243 multiplier) {
        this.movementMultiplier = multiplier;
    }

    /** The speed factor of the block underneath (the host's flat ground sets it). */
    public float method_23326() { return world.groundSpeedFactor(); }

    /** The factor the next move is slowed by, as last set by a block. */
    public class_243 movementMultiplier() { return movementMultiplier == null ? new class_243(1, 1, 1) : movementMultiplier; }

    /** One tick: timers, then the move by the velocity with gravity, stopping on the flat ground. */
    public void tick() {
        field_6012++;
        if (field_6008 > 0) field_6008--;
        if (onGround && velocity.method_1026(velocity) == 0) return;
        class_243 factor = movementMultiplier();
        movementMultiplier = null;
        double speed = method_23326();
        x += velocity.field_1352 * factor.field_1352 * speed;
        y += velocity.field_1351 * factor.field_1351;
        z += velocity.field_1350 * factor.field_1350 * speed;
        if (y <= world.groundY()) {
            y = world.groundY();
            // Landing zeroes horizontal speed too; Minecraft keeps it and lets ground friction
            // slow it.
            velocity = class_243.field_1353;
            onGround = true;
        } else {
            velocity = velocity.method_1031(0, -GRAVITY, 0);
            onGround = false;
        }
    }
}
