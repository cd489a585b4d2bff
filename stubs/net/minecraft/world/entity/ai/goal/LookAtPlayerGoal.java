// Stand-in for the host: now and then (2% of ticks) looks at the mob's target or the nearest entity of a class within
// the look distance, for 40-79 ticks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;
    private final Class<? extends LivingEntity> lookAtType;
    private final float lookDistance;
    private final TargetingConditions lookAtContext;
    @Nullable
    private LivingEntity lookAt;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        // For a player look type, the game also filters out players the mob is riding with; this
        // stub has no such filter.
        this.lookAtContext = TargetingConditions.forNonCombat().range(lookDistance);
        m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (mob.f_19796_.m_188501_() >= 0.02F) {
            return false;
        }
        if (mob.m_5448_() != null) {
            lookAt = mob.m_5448_();
        } else if (Player.class.isAssignableFrom(lookAtType)) {
            lookAt = lookAtContext.nearest(mob, mob.m_9236_().m_6907_());
        } else {
            lookAt = lookAtContext.nearest(mob, mob.m_9236_().m_6443_(lookAtType,
                    mob.m_20191_().m_82377_(lookDistance, 3.0D, lookDistance), candidate -> true));
        }
        return lookAt != null;
    }

    @Override
    public boolean m_8045_() {
        return lookAt != null && lookAt.m_6084_() && mob.m_20280_(lookAt) <= lookDistance * lookDistance && lookTime > 0;
    }

    @Override
    public void m_8056_() {
        lookTime = 40 + mob.f_19796_.m_188503_(40);
    }

    @Override
    public void m_8041_() {
        lookAt = null;
    }

    @Override
    public void m_8037_() {
        if (lookAt != null && lookAt.m_6084_()) {
            mob.setLookAt(lookAt.m_20185_(), lookAt.m_20188_(), lookAt.m_20189_());
            lookTime--;
        }
    }
}
