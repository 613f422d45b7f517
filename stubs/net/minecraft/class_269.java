// Stand-in for the game's scoreboard: keeps objectives, display slots, teams, team members and scores.
package net.minecraft;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_266> objectives = new HashMap<>();
    private final Map<class_266, Map<String, Integer>> scores = new HashMap<>();
    private final Map<class_8646, class_266> slots = new EnumMap<>(class_8646.class);
    private final Map<String, class_268> teams = new HashMap<>();
    private final Map<String, class_268> teamOfHolder = new HashMap<>();

    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName,
            class_274.class_275 renderType, boolean displayAutoUpdate, class_9020 numberFormat) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective named " + name + " already exists");
        }
        // Criterion, render type, auto-update flag and number format are accepted here and then
        // dropped, unlike the game, which keeps them on the objective.
        class_266 objective = new class_266(name, displayName);
        objectives.put(name, objective);
        scores.put(objective, new LinkedHashMap<>());
        return objective;
    }

    public void method_1194(class_266 objective) {
        objectives.remove(objective.name, objective);
        scores.remove(objective);
        slots.values().removeIf(shown -> shown == objective);
    }

    public class_266 method_1170(String name) {
        return objectives.get(name);
    }

    public void method_1158(class_8646 slot, class_266 objective) {
        slots.put(slot, objective);
    }

    public class_266 method_1189(class_8646 slot) {
        return slots.get(slot);
    }

    public class_268 method_1171(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("A team named " + name + " already exists");
        }
        class_268 team = new class_268(name);
        teams.put(name, team);
        return team;
    }

    public class_268 method_1153(String name) {
        return teams.get(name);
    }

    public void method_1191(class_268 team) {
        teams.remove(team.name, team);
        teamOfHolder.values().removeIf(memberOf -> memberOf == team);
    }

    public void method_1172(String holderName, class_268 team) {
        teamOfHolder.put(holderName, team);
    }

    public class_268 method_1164(String holderName) {
        return teamOfHolder.get(holderName);
    }

    public class_9014 method_1180(class_9015 holder, class_266 objective) {
        Map<String, Integer> objectiveScores = scores.get(objective);
        objectiveScores.putIfAbsent(holder.name(), 0);
        return score -> objectiveScores.put(holder.name(), score);
    }

    public void method_1155(class_9015 holder, class_266 objective) {
        scores.get(objective).remove(holder.name());
    }

    public Collection<class_9011> method_1184(class_266 objective) {
        // Entries come back in the order their holders were first scored for this objective,
        // because of the LinkedHashMap; the game's scoreboard does not promise that order.
        return scores.get(objective).entrySet().stream()
            .map(score -> new class_9011(score.getKey(), score.getValue(), null))
            .toList();
    }
}
