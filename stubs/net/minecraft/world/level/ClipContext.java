// Stand-in for the host: a ray from one point to another, tested against block shapes.
package net.minecraft.world.level;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    /** Which block shape the ray meets; the stand-in's blocks have only their collision shape. */
    public enum Block { COLLIDER }

    /** Whether fluids stop the ray; the mod's rays ignore them. */
    public enum Fluid { NONE }

    private final Vec3 from;
    private final Vec3 to;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) {
        this.from = from;
        this.to = to;
    }

    public Vec3 m_45702_() {
        return from;
    }

    public Vec3 m_45693_() {
        return to;
    }
}
