/*
 * Defines a hostile spider mob that a player can tame by feeding it, after which it follows the
 * owner, sits on command and breeds with other spiders of the same owner. The goal setup in
 * m_8099_ reads the sitting flag, and the player-target predicate reads the owner field, so both
 * depend on state that m_6071_ changes. Each server tick in m_8119_ counts down the love and
 * cooldown timers, then runs owner following and, every 20 ticks, a breeding attempt. Owner,
 * sitting and both timers are written by m_7380_ and read back by m_7378_.
 */
package server.galaxyunderchaos.entity;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import server.galaxyunderchaos.force.ForceProvider;
import server.galaxyunderchaos.force.ForceSide;
import server.galaxyunderchaos.galaxyunderchaos;
import server.galaxyunderchaos.sound.ModSounds;

public class AcidSpiderEntity extends Monster {

    /**
     * Loaded into loveTicks by feeding; m_8119_ lowers it by one per tick, and breeding is only
     * attempted while it is above zero.
     */
    private static final int LOVE_TICKS = 600;
    /**
     * Set on both parents after a child spawns; while it is positive, tryBreed is skipped and the
     * owner's breeding item does not start love.
     */
    private static final int BREED_COOLDOWN_TICKS = 6000;

    public final AnimationState idleAnimationState = new AnimationState();
    /**
     * Counts down from 40, so setupAnimationStates restarts the idle animation once every 41
     * calls: one call at 0 restarts it, then forty calls lower 40 to 0.
     */
    private int idleAnimationTimeout;
    @Nullable
    private UUID ownerUuid;
    /**
     * Blocks the melee and stroll goals and owner following; only the owner's interaction turns it
     * on.
     */
    private boolean sitting;
    private int loveTicks;
    private int breedCooldownTicks;

    public AcidSpiderEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Both overridden checks return false while sitting and otherwise defer to the parent
        // goal.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.5D, true) {
            @Override
            public boolean m_8036_() {
                return !AcidSpiderEntity.this.sitting && super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return !AcidSpiderEntity.this.sitting && super.m_8045_();
            }
        });
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 1.0D) {
            @Override
            public boolean m_8036_() {
                return !AcidSpiderEntity.this.sitting && super.m_8036_();
            }
        });
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // The predicate below limits which players this goal picks; HurtByTargetGoal has no such
        // filter.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(
                this,
                Player.class,
                10,
                true,
                false,
                this::shouldNaturallyTargetPlayer
        ));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22284_, 2.0D)
                .m_22268_(Attributes.f_22277_, 24.0D);
    }

    // Untamed spiders hunt players unless they have committed to the light side.
    private boolean shouldNaturallyTargetPlayer(@Nullable LivingEntity candidate) {
        // Non-players and tamed spiders are rejected before the capability lookup.
        if (!(candidate instanceof Player player) || this.isTamed()) {
            return false;
        }
        // A player with no force capability is targeted, since orElse(true) applies; with the
        // capability, only a committed LIGHT side is spared.
        return player.getCapability(ForceProvider.FORCE_CAPABILITY)
                .map(forceCap -> forceCap.getCommittedSide() != ForceSide.LIGHT)
                .orElse(true);
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        // The attack sound plays only when the parent reports a hit.
        if (hit) {
            this.m_5496_(ModSounds.ACID_SPIDER_ATTACK.get(), 0.35F, this.m_6100_());
        }
        return hit;
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // The untamed check comes first, so a tamed spider offered this item falls through to the
        // owner branch instead.
        if (!this.isTamed() && stack.m_150930_(Items.f_42592_)) {
            if (!this.m_9236_().f_46443_) {
                consume(player, stack);
                // One in three chance to tame per feeding.
                if (this.f_19796_.m_188503_(3) == 0) {
                    this.ownerUuid = player.m_20148_();
                    this.sitting = false;
                    // Passing null here forwards null through the m_6710_ override below.
                    this.m_6710_(null);
                    this.m_21530_();
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        if (this.isOwnedBy(player)) {
            // When the cooldown is still running, an owner holding this item lands in the else
            // branch and toggles sitting instead.
            if (stack.m_150930_(Items.f_42591_) && this.breedCooldownTicks <= 0) {
                if (!this.m_9236_().f_46443_) {
                    consume(player, stack);
                    this.loveTicks = LOVE_TICKS;
                    this.sitting = false;
                }
            } else if (!this.m_9236_().f_46443_) {
                this.sitting = !this.sitting;
                if (this.sitting) {
                    this.m_21573_().m_26573_();
                    this.m_6710_(null);
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        return super.m_6071_(player, hand);
    }

    private static void consume(Player player, ItemStack stack) {
        // The item is kept when the player's f_35937_ flag is set.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            this.setupAnimationStates();
            return;
        }

        // Both timers tick down for untamed spiders too, so values loaded from a save expire
        // either way.
        if (this.loveTicks > 0) {
            this.loveTicks--;
        }
        if (this.breedCooldownTicks > 0) {
            this.breedCooldownTicks--;
        }
        if (!this.isTamed()) return;

        this.tickOwnerFollow();
        // Example: with loveTicks at 600, the attempt runs only on ticks where f_19797_ is a
        // multiple of 20, about thirty tries before love runs out.
        if (this.loveTicks > 0 && this.breedCooldownTicks <= 0 && this.f_19797_ % 20 == 0) {
            this.tryBreed();
        }
    }

    private void tickOwnerFollow() {
        if (this.sitting || !(this.m_9236_() instanceof ServerLevel serverLevel) || this.ownerUuid == null) {
            return;
        }
        Player owner = serverLevel.m_46003_(this.ownerUuid);
        if (owner == null || !owner.m_6084_() || owner.m_5833_()) {
            return;
        }
        double distanceSq = this.m_20280_(owner);
        // Above 49 the spider paths to the owner at speed 1.2; below 9 with no current m_5448_
        // target it stops; values in between change nothing.
        if (distanceSq > 49.0D) {
            this.m_21573_().m_5624_(owner, 1.2D);
        } else if (distanceSq < 9.0D && this.m_5448_() == null) {
            this.m_21573_().m_26573_();
        }
    }

    private void tryBreed() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel) || this.ownerUuid == null) return;

        // Candidates must share this spider's owner and be in love with no cooldown, within the
        // box grown by 8 on each side.
        List<AcidSpiderEntity> mates = serverLevel.m_6443_(
                AcidSpiderEntity.class,
                this.m_20191_().m_82400_(8.0D),
                other -> other != this
                        && other.m_6084_()
                        && other.isTamed()
                        && this.ownerUuid.equals(other.ownerUuid)
                        && other.loveTicks > 0
                        && other.breedCooldownTicks <= 0
        );
        if (mates.isEmpty()) return;

        // Only the first match is used, so with several candidates the choice follows the list
        // order.
        AcidSpiderEntity mate = mates.get(0);
        // Only the spider with the smaller UUID spawns the child, so a pair breeds once.
        if (this.m_20148_().compareTo(mate.m_20148_()) > 0) {
            return;
        }
        AcidSpiderEntity child = galaxyunderchaos.ACID_SPIDER.get().m_20615_(serverLevel);
        if (child == null) return;

        // The child sits halfway between the parents on x and z, at the higher of their two y
        // values, facing this parent's yaw.
        child.m_7678_(
                (this.m_20185_() + mate.m_20185_()) * 0.5D,
                Math.max(this.m_20186_(), mate.m_20186_()),
                (this.m_20189_() + mate.m_20189_()) * 0.5D,
                this.m_146908_(),
                0.0F
        );
        // The child copies the owner, so it counts as tamed from the moment it spawns.
        child.ownerUuid = this.ownerUuid;
        child.m_21530_();
        serverLevel.m_7967_(child);

        // Clearing love and starting the cooldown on both parents stops the pair from breeding
        // again on the next 20-tick attempt.
        mate.loveTicks = 0;
        this.loveTicks = 0;
        mate.breedCooldownTicks = BREED_COOLDOWN_TICKS;
        this.breedCooldownTicks = BREED_COOLDOWN_TICKS;
    }

    private void setupAnimationStates() {
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = 40;
            this.idleAnimationState.m_216977_(this.f_19797_);
        } else {
            --this.idleAnimationTimeout;
        }
    }

    public boolean isTamed() {
        return this.ownerUuid != null;
    }

    public boolean isOwnedBy(Player player) {
        // Returns false for a null player and for untamed spiders.
        return player != null && this.ownerUuid != null && this.ownerUuid.equals(player.m_20148_());
    }

    // Every target goes through here, so a tamed spider never takes its owner as target, even
    // after the owner hits it.
    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        // A target that is the owner is replaced with null before reaching the parent.
        super.m_6710_(target instanceof Player player && this.isOwnedBy(player) ? null : target);
    }

    @Override
    public boolean m_6785_(double distance) {
        // Always false once tamed, whatever the distance.
        return !this.isTamed() && super.m_6785_(distance);
    }

    @Override
    public boolean m_8023_() {
        // Always true once tamed; untamed spiders defer to the parent.
        return this.isTamed() || super.m_8023_();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The Owner key is left out when untamed, which m_7378_ reads back as null.
        if (this.ownerUuid != null) {
            tag.m_128362_("Owner", this.ownerUuid);
        }
        tag.m_128379_("Sitting", this.sitting);
        tag.m_128405_("LoveTicks", this.loveTicks);
        tag.m_128405_("BreedCooldown", this.breedCooldownTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.ownerUuid = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
        this.sitting = tag.m_128471_("Sitting");
        // Math.max clamps negative stored timers to zero.
        this.loveTicks = Math.max(0, tag.m_128451_("LoveTicks"));
        this.breedCooldownTicks = Math.max(0, tag.m_128451_("BreedCooldown"));
        // Repeats the m_21530_ call made on taming and on child spawn, so a reloaded tamed spider
        // gets the same treatment.
        if (this.isTamed()) {
            this.m_21530_();
        }
    }

    protected float m_6121_() {
        // Same 0.35 value used as the volume of the attack sound.
        return 0.35F;
    }

    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.ACID_SPIDER_LIVING.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.ACID_SPIDER_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        // Reuses the hurt sound rather than a separate one.
        return ModSounds.ACID_SPIDER_HURT.get();
    }
}
