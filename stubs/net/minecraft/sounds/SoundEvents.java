// Stand-in for the host: the vanilla sounds the mod names.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12018_ = SoundEvent.m_262824_(new ResourceLocation("entity.item.break"));
}
