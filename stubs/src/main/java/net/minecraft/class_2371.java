// Plain stand-in for the game: a fixed-size list filled with a default value.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class class_2371<E> extends AbstractList<E> {
    private final List<E> values;

    private class_2371(List<E> values) {
        this.values = values;
    }

    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        return new class_2371<>(new ArrayList<>(Collections.nCopies(size, defaultValue)));
    }

    @Override public E get(int index) { return values.get(index); }

    /**
     * This accepts null, which the game's list rejects.
     */
    @Override public E set(int index, E value) { return values.set(index, value); }

    @Override public int size() { return values.size(); }
}
