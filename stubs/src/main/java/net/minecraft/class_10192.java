// Plain stand-in for the game: the component that lets an item be worn in one slot.
package net.minecraft;

public record class_10192(class_1304 slot) {

    public static class_10217 method_64202(class_1304 slot) {
        return new class_10217(slot);
    }

    @Override public String toString() { return "worn in " + slot; }

    /** Builds an equippable component. */
    public static final class class_10217 {
        private final class_1304 slot;

        private class_10217(class_1304 slot) {
            this.slot = slot;
        }

        /**
         * Sound and asset are dropped, unlike the game.
         */
        public class_10217 method_64205(class_6880<class_3414> sound) {
            return this;
        }

        public class_10217 method_64204(class_5321<class_10394> asset) {
            return this;
        }

        public class_10192 method_64203() { return new class_10192(slot); }
    }
}
