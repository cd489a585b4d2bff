// Stand-in for the host: the six block faces.
package net.minecraft.core;

import net.minecraft.util.Mth;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public static Direction m_122376_(int index) {
        return values()[Math.abs(index % 6)];
    }

    /** Horizontal direction from a yaw in degrees: S 0, W 90, N 180, E 270. */
    public static Direction m_122364_(double yaw) {
        return switch (Mth.m_14107_(yaw / 90.0D + 0.5D) & 3) {
            case 0 -> SOUTH;
            case 1 -> WEST;
            case 2 -> NORTH;
            default -> EAST;
        };
    }

    public int m_122411_() {
        return ordinal();
    }

    public Direction m_122424_() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    public int m_122429_() {
        return stepX;
    }

    public int m_122430_() {
        return stepY;
    }

    public int m_122431_() {
        return stepZ;
    }

    public float m_122435_() {
        return switch (this) {
            case SOUTH -> 0.0F;
            case WEST -> 90.0F;
            case NORTH -> 180.0F;
            case EAST -> 270.0F;
            // Up and down give 0 here; the game takes this from the 2D index, which is -1 for
            // them, so -1 & 3 times 90 gives 270.
            default -> 0.0F;
        };
    }

    public Vec3i m_122436_() {
        return new Vec3i(stepX, stepY, stepZ);
    }
}
