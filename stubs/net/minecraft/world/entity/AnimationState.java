// Stand-in for the host: a client-side animation's start time (milliseconds of entity ticks) and elapsed time.
package net.minecraft.world.entity;

public class AnimationState {
    private static final long STOPPED = Long.MAX_VALUE;

    private long lastTime = STOPPED;
    private long accumulatedTime;

    /** (Re)starts the animation at this tick count. */
    public void m_216977_(int tickCount) {
        lastTime = tickCount * 1000L / 20L;
        accumulatedTime = 0L;
    }
}
