// Plain stand-in for the game: a text built from a literal, appended texts and formattings.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String literal;
    private final List<class_2561> siblings = new ArrayList<>();
    private final List<class_124> formatting = new ArrayList<>();

    class_5250(String literal) {
        this.literal = literal;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    public class_5250 method_27695(class_124... formats) {
        formatting.addAll(Arrays.asList(formats));
        return this;
    }

    @Override public String getString() {
        StringBuilder text = new StringBuilder(literal);
        for (class_2561 sibling : siblings) text.append(sibling.getString());
        return text.toString();
    }

    /**
     * toString gives just the plain text here, while the game's text shows its content, siblings
     * and style.
     */
    @Override public String toString() { return getString(); }
}
