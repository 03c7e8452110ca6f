// Plain stand-in for the game: read and write access to one score.
package net.minecraft;

public interface class_9014 {
    int method_55409();

    void method_55410(int score);
}
