// Stand-in for the host: now and then (2% of ticks) looks in a random direction for 20-39 ticks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private double relX;
    private double relZ;
    private int lookTime;

    public RandomLookAroundGoal(Mob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return mob.f_19796_.m_188501_() < 0.02F;
    }

    @Override
    public boolean m_8045_() {
        return lookTime >= 0;
    }

    @Override
    public void m_8056_() {
        double angle = Math.PI * 2.0D * mob.f_19796_.m_188500_();
        relX = Math.cos(angle);
        relZ = Math.sin(angle);
        lookTime = 20 + mob.f_19796_.m_188503_(20);
    }

    @Override
    public void m_8037_() {
        lookTime--;
        // Minecraft aims through the mob's look control, not through a setLookAt on the mob.
        mob.setLookAt(mob.m_20185_() + relX, mob.m_20188_(), mob.m_20189_() + relZ);
    }
}
