// Plain stand-in for the game: a key binding; each press of its key is queued until read.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        // Type and category are dropped; the game keeps both with the binding.
        this.code = code;
    }

    public int code() { return code; }

    public void press() { timesPressed++; }

    /** Reads one queued press; false once none are left. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** The bound key as shown to the player: its letter for a letter key. */
    public class_2561 method_16007() {
        return class_2561.method_43470(code >= 'A' && code <= 'Z' ? String.valueOf((char) code) : "key " + code);
    }

    @Override public String toString() { return translationKey; }

    /** The group a binding is listed under; the stand-in has no controls screen that lists it. */
    public static final class class_11900 {
        public class_11900(class_2960 id) {
        }
    }
}
