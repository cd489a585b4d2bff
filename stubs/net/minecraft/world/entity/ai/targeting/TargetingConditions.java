// Stand-in for the host: who a mob may pick as a target or look at (alive, not spectating, in range, selector, sight).
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class TargetingConditions {
    private final boolean combat;
    private double range = -1.0D;
    private boolean checkLineOfSight = true;
    @Nullable
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean combat) {
        this.combat = combat;
    }

    public static TargetingConditions forCombat() {
        return new TargetingConditions(true);
    }

    public static TargetingConditions forNonCombat() {
        return new TargetingConditions(false);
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
        // A combat target must be attackable: invulnerable (creative) players are not.
        if (combat && target instanceof Player player && player.m_150110_().f_35934_) {
            return false;
        }
        if (selector != null && !selector.test(target)) {
            return false;
        }
        if (range > 0.0D && looker.m_20280_(target) > range * range) {
            return false;
        }
        return !checkLineOfSight || looker.hasLineOfSight(target);
    }

    /** The player nearest the looker that passes these conditions, as the level's getNearestPlayer finds it. */
    @Nullable
    public Player nearestPlayer(Mob looker) {
        Player nearest = null;
        double best = Double.MAX_VALUE;
        for (Player player : looker.m_9236_().m_6907_()) {
            double distance = looker.m_20280_(player);
            if (distance < best && test(looker, player)) {
                best = distance;
                nearest = player;
            }
        }
        return nearest;
    }
}
