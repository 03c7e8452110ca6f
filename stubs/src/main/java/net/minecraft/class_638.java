// Plain stand-in for the game: the client's view of a server world (the same entities, as once synced); its particles are its own.
package net.minecraft;

import java.util.function.Consumer;

public class class_638 extends class_1937 {
    private final class_3218 synced;

    public class_638(class_3218 synced) {
        // Shares the server world's entities; the game syncs its own copies.
        super(synced.method_27983(), true, synced.entities());
        this.synced = synced;
    }

    public class_3218 synced() { return synced; }

    @Override public class_5455 method_30349() { return synced.method_30349(); }

    @Override public Consumer<String> output() { return synced.output(); }
}
