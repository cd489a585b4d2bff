/*
 * Holds its owner's UUID in synced entity data as an Optional, so clients get it too, and the
 * empty Optional stands for "no owner". Saving writes Owner only when there is one. Loading sets
 * the value either way: to the stored UUID, or back to empty.
 */
package server.galaxyunderchaos.entity;

import java.util.Optional;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

/**
 * The clone left by a Force projection: a mob standing in for its owner, which clients draw
 * with the owner's look. The owner's UUID is synced to clients and saved with the clone.
 */
public class ForceProjectionCloneEntity extends Mob {
    /**
     * The Optional UUID serializer lets the absent owner sync as empty instead of as null.
     */
    private static final EntityDataAccessor<Optional<UUID>> DATA_OWNER_UUID =
            SynchedEntityData.m_135353_(ForceProjectionCloneEntity.class, EntityDataSerializers.f_135041_);

    public ForceProjectionCloneEntity(EntityType<? extends ForceProjectionCloneEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registered empty, so getOwnerUuid returns null until a value is set.
        this.f_19804_.m_135372_(DATA_OWNER_UUID, Optional.empty());
    }

    @Nullable
    public UUID getOwnerUuid() {
        return this.f_19804_.m_135370_(DATA_OWNER_UUID).orElse(null);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        UUID owner = getOwnerUuid();
        if (owner != null) {
            tag.m_128362_("Owner", owner);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without Owner clears any owner already set rather than keeping it.
        this.f_19804_.m_135381_(DATA_OWNER_UUID,
                tag.m_128403_("Owner") ? Optional.of(tag.m_128342_("Owner")) : Optional.empty());
    }
}
