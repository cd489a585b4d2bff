package server.galaxyunderchaos.entity.forceuser;


import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import server.galaxyunderchaos.item.DoubleLightsaberItem;
import server.galaxyunderchaos.item.LightsaberItem;
import server.galaxyunderchaos.lightsaber.LightsaberForm;
import server.galaxyunderchaos.lightsaber.combat.SaberCombatHitboxSystem;
import server.galaxyunderchaos.lightsaber.combat.SaberCombatMoveSelector;

/**
 * A Force-wielding NPC. Its side and role come with its entity type; its council rank comes from
 * ForceCouncilSavedData when it spawns and is saved with it. It fights with the saber in its hands
 * through SaberCombatHitboxSystem, and guards against a swinging target from a guard reserve that
 * refills while the guard is down. Rank and guard are synced entity data, so client copies know them.
 */
public class ForceUserEntity extends PathfinderMob {

    private static final String ENDGAME_RANK_TAG = "EndgameRank";
    private static final EntityDataAccessor<String> DATA_ENDGAME_RANK =
            SynchedEntityData.m_135353_(ForceUserEntity.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<Boolean> DATA_SABER_GUARDING =
            SynchedEntityData.m_135353_(ForceUserEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Guard reserve per combat tier, e.g. 24 at tier 2: six clashes of pressure 4.
     */
    private static final int GUARD_RESERVE_PER_TIER = 12;
    /**
     * One reserve point comes back every this many ticks while the guard is down.
     */
    private static final int GUARD_REFILL_INTERVAL = 10;
    /**
     * A swinging target closer than this (squared: 16) makes the NPC raise its guard.
     */
    private static final double GUARD_RANGE_SQ = 4.0D * 4.0D;

    private final ForceUserSide forceUserSide;
    private final ForceUserRole forceUserRole;
    private int saberGuardReserve;
    private int swingSerial;
    private SaberCombatMoveSelector.Quadrant lastSwingEnd;

    public ForceUserEntity(EntityType<? extends ForceUserEntity> type, Level level, ForceUserSide side, ForceUserRole role) {
        super(type, level);
        this.forceUserSide = side;
        this.forceUserRole = role;
        this.saberGuardReserve = maxSaberGuardReserve();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22284_, 4.0D);
    }

    /**
     * For the lord and master types.
     */
    public static AttributeSupplier.Builder createBossAttributes() {
        return Monster.m_21552_()
                .m_22268_(Attributes.f_22276_, 120.0D)
                .m_22268_(Attributes.f_22279_, 0.32D)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22277_, 40.0D)
                .m_22268_(Attributes.f_22284_, 10.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ENDGAME_RANK, ForceEndgameRank.NONE.id());
        this.f_19804_.m_135372_(DATA_SABER_GUARDING, false);
    }

    /**
     * Runs from the Mob constructor, before the side is set, so the side is read only when the
     * target goal tests a player.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.1D, true));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Dark-side NPCs hunt players, except those they are bound to.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                target -> forceUserSide.isDark() && !(target instanceof Player player && isBoundTo(player))));
    }

    public ForceUserSide getForceUserSide() {
        return forceUserSide;
    }

    public ForceUserRole getForceUserRole() {
        return forceUserRole;
    }

    public ForceEndgameRank getEndgameRank() {
        return ForceEndgameRank.byId(this.f_19804_.m_135370_(DATA_ENDGAME_RANK));
    }

    public void setEndgameRank(ForceEndgameRank rank) {
        this.f_19804_.m_135381_(DATA_ENDGAME_RANK, rank.id());
    }

    public int getCombatTier() {
        return forceUserRole.combatTier();
    }

    public boolean isEndgameElite() {
        return getEndgameRank().isElite();
    }

    /**
     * The form an elite NPC turns to for the fight at hand: Soresu to hold out when below a third
     * of its health, Makashi to duel a target with a lit saber, otherwise its side's attacking form.
     */
    public LightsaberForm getAdaptiveCombatForm() {
        if (m_21223_() < m_21233_() / 3.0F) {
            return LightsaberForm.SORESU;
        }
        LivingEntity target = m_5448_();
        if (target != null && (isLitSaber(target.m_21205_()) || isLitSaber(target.m_21206_()))) {
            return LightsaberForm.MAKASHI;
        }
        if (forceUserSide.isDark()) {
            return LightsaberForm.JUYO;
        }
        return forceUserSide.isNeutral() ? LightsaberForm.NIMAN : LightsaberForm.ATARU;
    }

    public boolean isSaberGuarding() {
        return this.f_19804_.m_135370_(DATA_SABER_GUARDING);
    }

    /**
     * Pays a blocked blade contact from the guard reserve. When the reserve cannot pay, the guard
     * breaks and the contact gets through.
     */
    public boolean tryConsumeSaberGuard(int pressure) {
        if (!isSaberGuarding() || saberGuardReserve < pressure) {
            this.f_19804_.m_135381_(DATA_SABER_GUARDING, false);
            return false;
        }
        saberGuardReserve -= pressure;
        return true;
    }

    /**
     * Ticks left of a Force power cast. Nothing in the mod starts an NPC cast yet, so this is
     * always 0.
     */
    public int getCastingPowerTicks() {
        return 0;
    }

    /**
     * Bound means enrolled in the player's academy.
     */
    public boolean isBoundTo(Player player) {
        return m_9236_() instanceof ServerLevel level
                && ForceAcademySavedData.get(level).isMember(player.m_20148_(), m_20148_());
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
            @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
        setEndgameRank(ForceCouncilSavedData.get(level.m_6018_()).assignInstitutionalRank(this, spawnType));
        return data;
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        if (m_9236_() instanceof ServerLevel level) {
            ForceCouncilSavedData.get(level).reconcileLoadedNpc(this);
        }
    }

    /**
     * A ranked NPC never despawns, so its leader slot or seat is only freed by its death.
     */
    @Override
    public boolean m_8023_() {
        return isEndgameElite() || super.m_8023_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // A PathfinderMob, unlike a Monster, has to run its arm swing itself; the client copy's
        // saber swing starts from it (LightsaberSwingTracker.update).
        m_21203_();
        if (m_9236_().f_46443_) {
            return;
        }
        updateSaberGuard();
        SaberCombatHitboxSystem.tick(this);
    }

    /**
     * Raises the guard while a swinging target is close and the reserve holds anything; refills
     * the reserve while the guard is down.
     */
    private void updateSaberGuard() {
        LivingEntity target = m_5448_();
        this.f_19804_.m_135381_(DATA_SABER_GUARDING, saberGuardReserve > 0 && wieldStyle() != null && target != null
                && SaberCombatHitboxSystem.isSwinging(target) && m_20280_(target) <= GUARD_RANGE_SQ);
        if (!isSaberGuarding() && saberGuardReserve < maxSaberGuardReserve() && f_19797_ % GUARD_REFILL_INTERVAL == 0) {
            saberGuardReserve++;
        }
    }

    private int maxSaberGuardReserve() {
        return GUARD_RESERVE_PER_TIER * forceUserRole.combatTier();
    }

    /**
     * With a lit saber the melee attack becomes a swept swing aimed at the target; without one it
     * is the plain mob attack. A guarding NPC does not swing.
     */
    @Override
    public boolean m_7327_(Entity target) {
        SaberCombatMoveSelector.WieldStyle style = wieldStyle();
        if (style == null) {
            return super.m_7327_(target);
        }
        if (isSaberGuarding() || SaberCombatHitboxSystem.isSwinging(this)) {
            return false;
        }
        LightsaberForm form = SaberCombatMoveSelector.animationFormForForceUser(this);
        swingSerial++;
        // NPC combos never reset, so the serial doubles as the combo count.
        SaberCombatMoveSelector.MoveDescriptor move = SaberCombatMoveSelector.select(form, style,
                SaberCombatMoveSelector.movementQuadrant(this), swingSerial, lastSwingEnd, swingSerial);
        lastSwingEnd = move.end();
        // Aimed from the eyes at the middle of the target's body.
        Vec3 toTarget = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.5D, 0.0D).m_82546_(m_146892_());
        double horizontal = Math.sqrt(toTarget.f_82479_ * toTarget.f_82479_ + toTarget.f_82481_ * toTarget.f_82481_);
        float targetYaw = (float) Math.toDegrees(Math.atan2(toTarget.f_82481_, toTarget.f_82479_)) - 90.0F;
        float pitch = (float) -Math.toDegrees(Math.atan2(toTarget.f_82480_, horizontal));
        SaberCombatHitboxSystem.startNpcSwing(this, move, style, form, Mth.m_14177_(targetYaw - f_20883_), pitch);
        return true;
    }

    /**
     * Same precedence as the combat system: an active double saber wields as a staff, two active
     * single sabers as a pair, any one active saber singly; null without a lit saber.
     */
    private @Nullable SaberCombatMoveSelector.WieldStyle wieldStyle() {
        ItemStack main = m_21205_();
        ItemStack off = m_21206_();
        if ((isLitSaber(main) && main.m_41720_() instanceof DoubleLightsaberItem)
                || (isLitSaber(off) && off.m_41720_() instanceof DoubleLightsaberItem)) {
            return SaberCombatMoveSelector.WieldStyle.STAFF;
        }
        if (isLitSaber(main) && isLitSaber(off)) {
            return SaberCombatMoveSelector.WieldStyle.DUAL;
        }
        return isLitSaber(main) || isLitSaber(off) ? SaberCombatMoveSelector.WieldStyle.SINGLE : null;
    }

    private static boolean isLitSaber(ItemStack stack) {
        return stack.m_41720_() instanceof LightsaberItem saber && saber.isActive(stack);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_(ENDGAME_RANK_TAG, getEndgameRank().id());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setEndgameRank(ForceEndgameRank.byId(tag.m_128461_(ENDGAME_RANK_TAG)));
    }
}
