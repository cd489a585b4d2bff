// Stand-in for the host: a level's factory of damage sources.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private static final Holder<DamageType> GENERIC = Holder.m_205709_(new DamageType("generic", 0.0F));
    private static final Holder<DamageType> PLAYER_ATTACK = Holder.m_205709_(new DamageType("player", 0.1F));
    private static final Holder<DamageType> MOB_ATTACK = Holder.m_205709_(new DamageType("mob", 0.1F));
    private static final Holder<DamageType> MAGIC = Holder.m_205709_(new DamageType("magic", 0.0F));
    private static final Holder<DamageType> INDIRECT_MAGIC = Holder.m_205709_(new DamageType("indirectMagic", 0.0F));
    /**
     * Only this one tag is given here, while in the game this type is also in other tags such as
     * bypasses_armor.
     */
    private static final Holder<DamageType> OUT_OF_WORLD = Holder.m_205709_(
            new DamageType("outOfWorld", 0.0F, Set.of(DamageTypeTags.f_268738_)));

    public DamageSource m_269264_() {
        return new DamageSource(GENERIC);
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource(PLAYER_ATTACK, player);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(MOB_ATTACK, mob);
    }

    public DamageSource m_269425_() {
        return new DamageSource(MAGIC);
    }

    public DamageSource m_269104_(Entity direct, Entity causing) {
        return new DamageSource(INDIRECT_MAGIC, direct, causing);
    }

    public DamageSource m_269341_() {
        return new DamageSource(OUT_OF_WORLD);
    }
}
