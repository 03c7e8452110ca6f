// Plain stand-in for the game: a block position.
package net.minecraft;

public record class_2338(int x, int y, int z) {

    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int method_10264() { return y; }

    public class_2338 method_10074() { return new class_2338(x, y - 1, z); }
}
