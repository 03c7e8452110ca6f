// Plain stand-in for the game: a particle showing a block; with no renderer, only its count matters.
package net.minecraft;

public final class class_2388 implements class_2394 {
    public class_2388(class_2396<class_2388> type, class_2680 state) {
    }
}
