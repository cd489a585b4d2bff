// Stand-in for the host: one hit's damage type and the entities behind it.
package net.minecraft.world.damagesource;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable
    private final Entity causingEntity;
    @Nullable
    private final Entity directEntity;

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null);
    }

    public Holder<DamageType> m_269150_() {
        return type;
    }

    public String m_19385_() {
        return type.m_203334_().f_268677_();
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        return type.m_203334_().tags().contains(tag);
    }

    @Nullable
    public Entity m_7639_() {
        return causingEntity;
    }

    @Nullable
    public Entity m_7640_() {
        return directEntity;
    }

    /** The English death message: "<victim> died" or "<victim> was killed by <attacker>". */
    public Component m_6157_(LivingEntity victim) {
        // Builds literal text from the translation key itself, while the game returns a
        // translatable component with the names as arguments.
        Entity killer = causingEntity != null ? causingEntity : directEntity;
        String base = "death.attack." + m_19385_();
        return killer == null ? Component.m_237113_(victim.m_5446_().getString() + " " + base)
                : Component.m_237113_(victim.m_5446_().getString() + " " + base + ".player " + killer.m_5446_().getString());
    }
}
