// Plain stand-in for the game: an open screen's slots and the stack held on the cursor.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1703 {
    private final List<class_1735> slots = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1735 addSlot(class_1735 slot) {
        slots.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) { return slots.get(index); }

    /** Sends the slots to the client; the client here views the server's own slots, so nothing is sent. */
    public void method_7623() {
    }

    public class_1799 getCursorStack() { return cursorStack; }

    public void setCursorStack(class_1799 stack) { cursorStack = stack; }
}
