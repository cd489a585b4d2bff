package server.galaxyunderchaos.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import server.galaxyunderchaos.galaxyunderchaos;

/**
 * The ring of a Force push: stays where it was cast, grows from nothing to its full radius over
 * its lifetime, then removes itself. Its bounding box follows the ring.
 */
public class ForcePushWaveEntity extends Entity {

    private UUID ownerUuid;
    private float radius;
    private int lifetimeTicks = 1;
    private int age;

    public ForcePushWaveEntity(EntityType<? extends ForcePushWaveEntity> type, Level level) {
        super(type, level);
    }

    public ForcePushWaveEntity(ServerLevel level, ServerPlayer owner, float radius, int ticks) {
        this(galaxyunderchaos.FORCE_PUSH_WAVE.get(), level);
        this.ownerUuid = owner.m_20148_();
        this.radius = radius;
        this.lifetimeTicks = Math.max(1, ticks);
        m_7678_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_(), 0.0F, 0.0F);
    }

    /**
     * Radius reached so far, from 0 at the cast to the full radius on the last tick.
     */
    public float getCurrentRadius() {
        return radius * Math.min(1.0F, (float) age / lifetimeTicks);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        age++;
        float current = getCurrentRadius();
        m_20011_(new AABB(m_20185_() - current, m_20186_(), m_20189_() - current,
                m_20185_() + current, m_20186_() + 1.0D, m_20189_() + current));
        if (!m_9236_().f_46443_ && age >= lifetimeTicks) {
            m_146870_();
        }
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            ownerUuid = tag.m_128342_("Owner");
        }
        radius = tag.m_128457_("Radius");
        lifetimeTicks = Math.max(1, tag.m_128451_("Lifetime"));
        age = tag.m_128451_("Age");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUuid != null) {
            tag.m_128362_("Owner", ownerUuid);
        }
        tag.m_128350_("Radius", radius);
        tag.m_128405_("Lifetime", lifetimeTicks);
        tag.m_128405_("Age", age);
    }
}
