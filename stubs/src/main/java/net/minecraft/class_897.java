// Plain stand-in for the game: draws an entity; its name tag is the entity's name.
package net.minecraft;

public class class_897 {

    /** The name tag drawn above the entity; null draws none. */
    public class_2561 method_62426(class_1297 entity) {
        return entity.method_5477();
    }
}
