// Stand-in for the host: a mob's navigation; walks a straight path to a point or entity, jumping when blocked.
package net.minecraft.world.entity.ai.navigation;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    @Nullable
    private Vec3 destination;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        destination = new Vec3(x, y, z);
        speedModifier = speed;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        return moveTo(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    public boolean isDone() {
        return destination == null;
    }

    public void m_26573_() {
        destination = null;
    }

    /**
     * Each server tick: done once within the waypoint distance (width / 2 for wide mobs, else 0.75 - width / 2);
     * otherwise faces the destination and walks at speedModifier times the movement speed attribute.
     */
    public void tick() {
        if (destination == null) {
            return;
        }
        double dx = destination.f_82479_ - mob.m_20185_();
        double dz = destination.f_82481_ - mob.m_20189_();
        double width = mob.m_20205_();
        double reach = width > 0.75D ? width / 2.0D : 0.75D - width / 2.0D;
        if (dx * dx + dz * dz < reach * reach && Math.abs(destination.f_82480_ - mob.m_20186_()) < 1.0D) {
            destination = null;
            return;
        }
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        mob.m_146922_(yaw);
        mob.f_20883_ = yaw;
        mob.setForwardSpeed((float) (speedModifier * mob.m_21133_(Attributes.f_22279_)));
        if (mob.f_19862_ && mob.m_20096_()) {
            mob.setJumping(true);
        }
    }
}
