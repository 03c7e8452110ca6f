// Plain stand-in for the game: a particle kind that is itself a particle.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400(String id) {
        super(id);
    }
}
