// Stand-in for the host: a mob with goal and target selectors, navigation, a target, right-click handling and persistence.
package net.minecraft.world.entity;

import org.jetbrains.annotations.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation;
    @Nullable
    private LivingEntity target;
    private boolean persistenceRequired;
    private int ambientSoundTime;
    /** The forward speed the navigation asks for this tick (what the move control gives the game's travel). */
    private float forwardSpeed;
    private boolean jumping;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = new PathNavigation(this);
        if (level != null && !level.f_46443_) {
            m_8099_();
        }
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
    }

    protected void m_8099_() {
    }

    /** Finishes a fresh spawn for its reason; the plain mob keeps the group data as it is. */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        return spawnData;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    public void m_21530_() {
        persistenceRequired = true;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    public boolean m_8023_() {
        return m_20159_();
    }

    // Right-click

    /** A player's right-click on this mob: mobInteract, else the plain entity answer. */
    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        if (!m_6084_()) {
            return InteractionResult.PASS;
        }
        InteractionResult result = m_6071_(player, hand);
        if (result.m_19077_()) {
            return result;
        }
        return super.interact(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // Attacking

    @Override
    public boolean m_7327_(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        return target.m_6469_(m_269291_().m_269333_(this), damage);
    }

    // Sounds

    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    /** Every tick a 1-in-1000 chance per tick waited grows until the ambient sound plays, then it waits 80 ticks again. */
    @Override
    public void m_6075_() {
        super.m_6075_();
        if (!m_9236_().f_46443_ && m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            SoundEvent sound = m_7515_();
            if (sound != null) {
                m_5496_(sound, m_6121_(), m_6100_());
            }
        }
    }

    // AI and movement

    /** Server side: targets, goals, navigation and jumping, then travel with the speed the navigation asked for. */
    @Override
    public void m_8107_() {
        if (m_9236_().f_46443_) {
            return;
        }
        forwardSpeed = 0.0F;
        jumping = false;
        if (!noAi) {
            f_21346_.tick();
            f_21345_.tick();
            navigation.tick();
        }
        if (jumping) {
            if (m_20072_()) {
                m_20256_(m_20184_().m_82520_(0.0D, 0.04D, 0.0D));
            } else if (m_20096_()) {
                m_20256_(new Vec3(m_20184_().f_82479_, 0.42D, m_20184_().f_82481_));
            }
        }
        if (forwardSpeed != 0.0F) {
            // The game's travel: forward input (speed * 0.98) times the friction-influenced speed on the ground,
            // or the flying speed 0.02 in the air.
            double factor = m_20096_() ? forwardSpeed * (0.21600002D / (GROUND_FRICTION * GROUND_FRICTION * GROUND_FRICTION)) : 0.02D;
            double amount = forwardSpeed * 0.98D * factor;
            float yaw = m_146908_() * Mth.f_13994_;
            m_20256_(m_20184_().m_82520_(-Mth.m_14031_(yaw) * amount, 0.0D, Mth.m_14089_(yaw) * amount));
        }
        super.m_8107_();
    }

    /** With no AI the mob runs neither its goals nor its navigation. */
    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    /** Walks forward at this speed this tick (the navigation's move control sets it). */
    public void setForwardSpeed(float speed) {
        this.forwardSpeed = speed;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    /** Turns the head (and pitch) to look at a point, as the look control does. */
    public void setLookAt(double x, double y, double z) {
        double dx = x - m_20185_();
        double dy = y - m_20188_();
        double dz = z - m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        f_20885_ = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        m_146926_((float) -Math.toDegrees(Math.atan2(dy, horizontal)));
    }

    // Saving

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
    }
}
