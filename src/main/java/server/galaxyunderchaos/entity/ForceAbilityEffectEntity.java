/*
 * Follows its owner's position on every server tick and removes itself once the owner can't be
 * found in the level, is dead, or the effect's age reaches its lifetime. On the client the tick
 * stops after the base entity tick, so only the server counts age and decides removal. Kind,
 * lifetime, scale, age and owner are saved so a reloaded effect carries on where it stopped.
 */
package server.galaxyunderchaos.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import server.galaxyunderchaos.galaxyunderchaos;

/**
 * A Force ability's visual effect on its caster: of a given kind and scale, it keeps to its
 * owner's position and removes itself when its lifetime ends or the owner is gone.
 */
public class ForceAbilityEffectEntity extends Entity {

    /**
     * Stays null for an entity built with the type-only constructor until loading supplies an
     * Owner, and a null owner makes the next server tick remove the entity.
     */
    private UUID ownerUuid;
    private int effectKind;
    /**
     * Kept at least 1 by both the constructor and loading.
     */
    private int lifetimeTicks = 1;
    private float effectScale = 1.0F;
    private int age;

    public ForceAbilityEffectEntity(EntityType<? extends ForceAbilityEffectEntity> type, Level level) {
        super(type, level);
    }

    public ForceAbilityEffectEntity(ServerLevel level, ServerPlayer owner, int effectKind, int lifetimeTicks, float effectScale) {
        this(galaxyunderchaos.FORCE_ABILITY_EFFECT.get(), level);
        this.ownerUuid = owner.m_20148_();
        this.effectKind = effectKind;
        this.lifetimeTicks = Math.max(1, lifetimeTicks);
        this.effectScale = effectScale;
        m_7678_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_(), 0.0F, 0.0F);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) {
            return;
        }
        Player owner = ownerUuid == null ? null : m_9236_().m_46003_(ownerUuid);
        // Age is incremented before the comparison, so a lifetime of 3 removes the entity on its
        // third server tick, and a lifetime of 1 removes it on the first.
        if (owner == null || !owner.m_6084_() || ++age >= lifetimeTicks) {
            m_146870_();
            return;
        }
        m_7678_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_(), 0.0F, 0.0F);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            ownerUuid = tag.m_128342_("Owner");
        }
        effectKind = tag.m_128451_("Kind");
        // The clamp turns a missing or zero Lifetime entry into 1, so such an effect lasts a
        // single tick.
        lifetimeTicks = Math.max(1, tag.m_128451_("Lifetime"));
        effectScale = tag.m_128457_("Scale");
        age = tag.m_128451_("Age");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUuid != null) {
            tag.m_128362_("Owner", ownerUuid);
        }
        tag.m_128405_("Kind", effectKind);
        tag.m_128405_("Lifetime", lifetimeTicks);
        tag.m_128350_("Scale", effectScale);
        tag.m_128405_("Age", age);
    }
}
