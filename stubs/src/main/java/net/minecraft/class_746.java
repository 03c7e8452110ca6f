// Plain stand-in for the game: the client's own player, a synced view of its server player; the action bar shows only changes.
package net.minecraft;

public class class_746 extends class_742 {
    private final class_3222 synced;
    private String actionBar;

    public class_746(class_638 world, class_3222 synced) {
        super(world, synced.method_7334(), synced.method_7357());
        this.synced = synced;
    }

    public class_3222 synced() { return synced; }

    @Override public class_1799 method_6118(class_1304 slot) { return synced.method_6118(slot); }

    @Override public void method_7353(class_2561 text, boolean overlay) {
        // Repeats are dropped; the game shows each one.
        if (overlay && text.getString().equals(actionBar)) return;
        if (overlay) actionBar = text.getString();
        super.method_7353(text, overlay);
    }
}
