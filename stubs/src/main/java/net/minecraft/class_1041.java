// Plain stand-in for the game: the client's window, with the keys held down in it.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1041 {
    private final Set<Integer> heldKeys = new HashSet<>();

    public void setKeyHeld(int key, boolean held) {
        if (held) heldKeys.add(key);
        else heldKeys.remove(key);
    }

    public boolean isKeyHeld(int key) { return heldKeys.contains(key); }
}
