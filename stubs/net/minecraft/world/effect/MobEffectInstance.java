// Stand-in for the host: a status effect on an entity, with its ticks left and amplifier.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect m_19544_() {
        return effect;
    }

    public int m_19557_() {
        return duration;
    }

    public int m_19564_() {
        return amplifier;
    }

    /** Counts down one tick; false once the effect has run out. */
    public boolean m_19552_(LivingEntity entity, Runnable onExpiration) {
        if (duration > 0) {
            duration--;
        }
        if (duration <= 0) {
            onExpiration.run();
            return false;
        }
        return true;
    }
}
