// Plain stand-in for the game: a scoreboard of objectives and the scores of named holders.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_266> objectives = new LinkedHashMap<>();
    private final Map<String, Map<class_266, int[]>> scores = new LinkedHashMap<>();

    public class_266 method_1170(String name) { return objectives.get(name); }

    /**
     * Only the name is kept, and the criterion, display name, render type, auto-update and number
     * format are dropped, though the game's objective stores them.
     */
    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName, class_274.class_275 renderType,
                                 boolean displayAutoUpdate, class_9022 numberFormat) {
        if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective with the name '" + name + "' already exists");
        class_266 objective = new class_266(name);
        objectives.put(name, objective);
        return objective;
    }

    public class_9014 method_1180(class_9015 holder, class_266 objective) {
        int[] score = scores.computeIfAbsent(holder.name(), h -> new HashMap<>()).computeIfAbsent(objective, o -> new int[1]);
        return new class_9014() {
            @Override public int method_55409() { return score[0]; }

            @Override public void method_55410(int value) { score[0] = value; }
        };
    }

    @Override public String toString() {
        StringBuilder text = new StringBuilder();
        scores.forEach((holder, byObjective) -> byObjective.forEach((objective, score) ->
                text.append(text.length() > 0 ? ", " : "").append(objective.name()).append(' ').append(holder).append('=').append(score[0])));
        return text.toString();
    }
}
