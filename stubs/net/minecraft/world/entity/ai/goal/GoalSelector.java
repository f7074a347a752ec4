// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.GoalSelector: plain, written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Goals by priority (lower number first). A goal starts when it can be used and no running goal of
// equal or higher priority holds one of its flags; it displaces running lower-priority goals
// sharing a flag that may be interrupted.
public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
    }

    /**
     * No flag can be disabled here; the game's selector also stops and holds back goals using a
     * disabled flag.
     */
    public void tick() {
        for (Entry entry : goals) {
            if (entry.running && !entry.goal.canContinueToUse()) {
                entry.stop();
            }
        }
        for (Entry entry : goals) {
            if (!entry.running && canStart(entry) && entry.goal.canUse()) {
                for (Entry other : goals) {
                    if (other.running && sharesFlag(entry, other)) {
                        other.stop();
                    }
                }
                entry.running = true;
                entry.goal.start();
            }
        }
        for (Entry entry : goals) {
            if (entry.running) {
                entry.goal.tick();
            }
        }
    }

    private boolean canStart(Entry entry) {
        for (Entry other : goals) {
            if (other != entry && other.running && sharesFlag(entry, other)
                    && (other.priority <= entry.priority || !other.goal.isInterruptable())) {
                return false;
            }
        }
        return true;
    }

    private static boolean sharesFlag(Entry a, Entry b) {
        return !Collections.disjoint(a.goal.getFlags(), b.goal.getFlags());
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        void stop() {
            running = false;
            goal.stop();
        }
    }
}
