// Stand-in for the host: runs a mob's goals by priority; a goal starts when it can be used and every flag it needs is
// free or held by an interruptible goal of a larger priority number, which is then stopped.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    /** One server tick: stop goals that may not continue, start goals that may, then tick the running ones. */
    public void tick() {
        for (WrappedGoal wrapped : availableGoals) {
            if (wrapped.running && !wrapped.goal.m_8045_()) {
                wrapped.stop();
            }
        }
        lockedFlags.values().removeIf(wrapped -> !wrapped.running);
        for (WrappedGoal wrapped : availableGoals) {
            if (!wrapped.running && flagsFreeFor(wrapped) && wrapped.goal.m_8036_()) {
                for (Goal.Flag flag : wrapped.goal.m_7684_()) {
                    WrappedGoal old = lockedFlags.put(flag, wrapped);
                    if (old != null) {
                        old.stop();
                    }
                }
                wrapped.running = true;
                wrapped.goal.m_8056_();
            }
        }
        for (WrappedGoal wrapped : availableGoals) {
            if (wrapped.running) {
                wrapped.goal.m_8037_();
            }
        }
    }

    private boolean flagsFreeFor(WrappedGoal candidate) {
        for (Goal.Flag flag : candidate.goal.m_7684_()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && !(holder.goal.m_6767_() && candidate.priority < holder.priority)) {
                return false;
            }
        }
        return true;
    }

    private static final class WrappedGoal {
        private final int priority;
        private final Goal goal;
        private boolean running;

        private WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        private void stop() {
            if (running) {
                running = false;
                goal.m_8041_();
            }
        }
    }
}
