// Plain stand-in for the game: where damage comes from, its kind and attacker.
package net.minecraft;

public class class_1282 {
    private final class_5321<class_8110> type;
    private final class_1297 attacker;

    public class_1282(class_5321<class_8110> type, class_1297 attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    public class_1297 method_5529() { return attacker; }

    public boolean method_49708(class_5321<class_8110> kind) { return type.equals(kind); }

    @Override public String toString() { return type.method_29177().getPath(); }
}
