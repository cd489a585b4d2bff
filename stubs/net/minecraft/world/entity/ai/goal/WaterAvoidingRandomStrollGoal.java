// Stand-in for the host: now and then (1 in 120 ticks) walks to a random spot within 10 blocks that is not water.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomStrollGoal extends Goal {
    private static final int INTERVAL = 120;

    protected final PathfinderMob mob;
    private final double speedModifier;
    @Nullable
    private Vec3 wanted;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Minecraft also refuses a ridden mob, or one whose no-action time has reached 100, and
        // this stub checks neither.
        if (mob.f_19796_.m_188503_(INTERVAL) != 0) {
            return false;
        }
        wanted = randomLandPosition();
        return wanted != null;
    }

    @Nullable
    private Vec3 randomLandPosition() {
        for (int attempt = 0; attempt < 10; attempt++) {
            double x = mob.m_20185_() + mob.f_19796_.m_188503_(21) - 10;
            double z = mob.m_20189_() + mob.f_19796_.m_188503_(21) - 10;
            if (!mob.m_9236_().isWaterAt(BlockPos.m_274561_(x, mob.m_20186_(), z))) {
                return new Vec3(x, mob.m_20186_(), z);
            }
        }
        return null;
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().isDone();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().moveTo(wanted.f_82479_, wanted.f_82480_, wanted.f_82481_, speedModifier);
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
    }
}
