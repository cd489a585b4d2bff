// Stand-in for the host: keeps a mob afloat by jumping (80% of ticks) while it is in water.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        return mob.m_20072_();
    }

    @Override
    public void m_8037_() {
        if (mob.f_19796_.m_188501_() < 0.8F) {
            mob.setJumping(true);
        }
    }
}
