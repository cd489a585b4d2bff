// Stand-in for the host: what a particle spawn carries (its type and options).
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
