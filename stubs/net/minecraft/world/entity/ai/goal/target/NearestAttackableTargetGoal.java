// Stand-in for the host: on a 1-in-randomInterval tick, picks the nearest entity of a class the conditions allow
// (within follow range; in sight if mustSee) as the mob's target.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    @Nullable
    protected LivingEntity target;
    protected TargetingConditions targetConditions;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
                                       boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        m_7021_(EnumSet.of(Flag.TARGET));
        this.targetConditions = TargetingConditions.forCombat().selector(selector);
        if (!mustSee) {
            targetConditions.ignoreLineOfSight();
        }
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && mob.f_19796_.m_188503_(randomInterval) != 0) {
            return false;
        }
        findTarget();
        return target != null;
    }

    protected void findTarget() {
        double range = getFollowDistance();
        targetConditions.range(range);
        if (Player.class.isAssignableFrom(targetType)) {
            // Distances here are from the mob's feet, while Minecraft's getNearestPlayer and
            // getNearestEntity measure from its eye height.
            target = targetConditions.nearest(mob, mob.m_9236_().m_6907_());
            return;
        }
        target = targetConditions.nearest(mob, mob.m_9236_().m_6443_(targetType,
                mob.m_20191_().m_82377_(range, 4.0D, range), candidate -> true));
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(target);
        super.m_8056_();
    }
}
