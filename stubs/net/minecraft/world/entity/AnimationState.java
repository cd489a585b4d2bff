// Stand-in for the host: a client-side animation; the stand-in plays no entity animations, so it keeps no time.
package net.minecraft.world.entity;

public class AnimationState {
    /** (Re)starts the animation at this tick count. */
    public void m_216977_(int tickCount) {
    }
}
