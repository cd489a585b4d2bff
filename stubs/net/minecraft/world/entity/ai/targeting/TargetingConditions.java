// Stand-in for the host: who a mob may pick as a target or look at (alive, not spectating, in range, selector, sight).
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class TargetingConditions {
    private double range = -1.0D;
    private boolean checkLineOfSight = true;
    @Nullable
    private Predicate<LivingEntity> selector;

    private TargetingConditions() {
    }

    public static TargetingConditions forCombat() {
        return new TargetingConditions();
    }

    public static TargetingConditions forNonCombat() {
        return new TargetingConditions();
    }

    public TargetingConditions range(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions ignoreLineOfSight() {
        this.checkLineOfSight = false;
        return this;
    }

    public TargetingConditions selector(@Nullable Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public boolean test(Mob looker, LivingEntity target) {
        if (looker == target || !target.m_6084_() || target.m_5833_()) {
            return false;
        }
        if (selector != null && !selector.test(target)) {
            return false;
        }
        if (range > 0.0D && looker.m_20280_(target) > range * range) {
            return false;
        }
        return !checkLineOfSight || looker.m_142582_(target);
    }

    /**
     * The candidate nearest the looker that passes these conditions (the first of equally near ones), as the level's
     * getNearestPlayer and getNearestEntity find it.
     */
    @Nullable
    public <T extends LivingEntity> T nearest(Mob looker, Iterable<? extends T> candidates) {
        T nearest = null;
        double best = Double.MAX_VALUE;
        for (T candidate : candidates) {
            double distance = looker.m_20280_(candidate);
            if (distance < best && test(looker, candidate)) {
                best = distance;
                nearest = candidate;
            }
        }
        return nearest;
    }
}
