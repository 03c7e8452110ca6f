// Plain stand-in for the game: a list of tagged data elements.
package net.minecraft;

import java.util.ArrayList;

public final class class_2499 extends ArrayList<class_2520> implements class_2520 {

    @Override public class_2499 copy() {
        class_2499 copy = new class_2499();
        for (class_2520 element : this) copy.add(element.copy());
        return copy;
    }
}
