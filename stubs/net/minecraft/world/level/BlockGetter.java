// Stand-in for the host: something that holds blocks by position, and rays traced against their shapes.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);

    /**
     * The nearest point where the ray from the context's start to its end enters a block's collision box, with the
     * face it entered through; a miss at the ray's end when no box is met. A start inside a box hits at the start.
     */
    default BlockHitResult m_45547_(ClipContext context) {
        // A ray whose start equals its end still hits here when it starts inside a box, with an
        // east face. Minecraft returns a miss at once for such a ray.
        Vec3 from = context.m_45702_();
        Vec3 to = context.m_45693_();
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] delta = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double bestT = Double.MAX_VALUE;
        BlockHitResult best = null;
        for (int x = Mth.m_14107_(Math.min(start[0], to.f_82479_)); x <= Mth.m_14107_(Math.max(start[0], to.f_82479_)); x++) {
            for (int y = Mth.m_14107_(Math.min(start[1], to.f_82480_)); y <= Mth.m_14107_(Math.max(start[1], to.f_82480_)); y++) {
                for (int z = Mth.m_14107_(Math.min(start[2], to.f_82481_)); z <= Mth.m_14107_(Math.max(start[2], to.f_82481_)); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB shape : m_8055_(pos).m_60812_(this, pos).m_83299_()) {
                        AABB box = shape.m_82386_(x, y, z);
                        double[] min = {box.f_82288_, box.f_82289_, box.f_82290_};
                        double[] max = {box.f_82291_, box.f_82292_, box.f_82293_};
                        double enter = 0.0D;
                        double exit = 1.0D;
                        int enterAxis = -1;
                        boolean missed = false;
                        for (int axis = 0; axis < 3 && !missed; axis++) {
                            if (Math.abs(delta[axis]) < 1.0E-12D) {
                                missed = start[axis] < min[axis] || start[axis] > max[axis];
                                continue;
                            }
                            double t1 = (min[axis] - start[axis]) / delta[axis];
                            double t2 = (max[axis] - start[axis]) / delta[axis];
                            if (Math.min(t1, t2) > enter) {
                                enter = Math.min(t1, t2);
                                enterAxis = axis;
                            }
                            exit = Math.min(exit, Math.max(t1, t2));
                            missed = enter > exit;
                        }
                        if (!missed && enter < bestT) {
                            bestT = enter;
                            Direction face = enterAxis < 0 ? facing(delta, true) : entryFace(enterAxis, delta[enterAxis]);
                            Vec3 hit = new Vec3(start[0] + delta[0] * enter, start[1] + delta[1] * enter, start[2] + delta[2] * enter);
                            best = new BlockHitResult(hit, face, pos, enterAxis < 0);
                        }
                    }
                }
            }
        }
        // The miss face here points along the ray. Minecraft's miss face points the nearest way
        // from the end back to the start.
        return best != null ? best : BlockHitResult.m_82426_(to, facing(delta, false), BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    private static Direction entryFace(int axis, double step) {
        return switch (axis) {
            case 0 -> step > 0 ? Direction.WEST : Direction.EAST;
            case 1 -> step > 0 ? Direction.DOWN : Direction.UP;
            default -> step > 0 ? Direction.NORTH : Direction.SOUTH;
        };
    }

    /** The direction nearest the ray's own (against it when against is true). */
    private static Direction facing(double[] delta, boolean against) {
        int axis = 0;
        for (int i = 1; i < 3; i++) {
            if (Math.abs(delta[i]) > Math.abs(delta[axis])) {
                axis = i;
            }
        }
        Direction entered = entryFace(axis, delta[axis]);
        return against ? entered : entered.m_122424_();
    }
}
