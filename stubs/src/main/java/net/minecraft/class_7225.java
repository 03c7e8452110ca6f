// Plain stand-in for the game: read access to registries by key.
package net.minecraft;

public interface class_7225 {

    /** One registry seen through its entries. */
    interface class_7226<T> {
        class_6880.class_6883<T> method_46747(class_5321<T> key);

        class_5321<? extends class_2378<T>> method_46765();
    }

    /** A set of registries looked up by their keys. */
    interface class_7874 {
        <T> class_7226<T> method_46762(class_5321<? extends class_2378<T>> registryKey);
    }
}
