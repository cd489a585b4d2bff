// Stand-in for the host: an entity with attributes, health, hands and armour, hurting, dying and simple physics.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    /** Ground friction (block 0.6 times 0.91) as the game's travel uses it. */
    protected static final double GROUND_FRICTION = 0.6D * 0.91D;
    /** Ticks of an arm swing; the stand-in has no haste or mining fatigue to change it. */
    private static final int SWING_DURATION = 6;

    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;
    public int f_20919_;
    protected float f_20898_;
    protected boolean f_20890_;
    public boolean f_20911_;
    public int f_20913_;

    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private ItemStack useItem = ItemStack.f_41583_;
    @Nullable
    private InteractionHand usedHand;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        supplier.values().forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(attribute, value)));
        this.health = m_21233_();
        this.f_20883_ = m_146908_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    // Attributes and health

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        }
        return instance.m_22135_();
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    // Status effects

    /** Adds the effect, or replaces a running one of the same kind that is weaker or shorter. */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance current = activeEffects.get(instance.m_19544_());
        if (current != null && current.m_19564_() > instance.m_19564_()
                || current != null && current.m_19564_() == instance.m_19564_() && current.m_19557_() >= instance.m_19557_()) {
            return false;
        }
        activeEffects.put(instance.m_19544_(), instance);
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    // Hands and armour

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    /** Starts the arm swing unless one is in its first half; on the server the players tracking the entity see it. */
    public void m_6674_(InteractionHand hand) {
        if (!f_20911_ || f_20913_ >= SWING_DURATION / 2 || f_20913_ < 0) {
            f_20913_ = -1;
            f_20911_ = true;
            if (m_9236_() instanceof ServerLevel level) {
                level.m_7726_().m_8445_(this, new ClientboundAnimatePacket(this, hand == InteractionHand.MAIN_HAND ? 0 : 3));
            }
        }
    }

    /** Runs the arm swing on by a tick; the game calls it from the aiStep of players and monsters. */
    protected void m_21203_() {
        if (f_20911_ && ++f_20913_ >= SWING_DURATION) {
            f_20911_ = false;
        }
        if (!f_20911_) {
            f_20913_ = 0;
        }
    }

    // Using items

    /** Elytra gliding; the stand-in has no elytra, so no entity ever glides. */
    public boolean m_21255_() {
        return false;
    }

    /** Riptide spin; the stand-in has no tridents, so no entity ever spins. */
    public boolean m_21209_() {
        return false;
    }

    /** The stand-in has no beds, so no entity ever sleeps. */
    public boolean m_5803_() {
        return false;
    }

    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    public ItemStack m_21211_() {
        return useItem;
    }

    @Nullable
    public InteractionHand m_7655_() {
        return usedHand;
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        // As Forge does, an item without a use duration is not held in use.
        if (!stack.m_41619_() && !m_6117_() && stack.m_41720_().m_8105_(stack) > 0) {
            useItem = stack;
            usedHand = hand;
        }
    }

    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        usedHand = null;
    }

    /** True when no block's collision box stands between the two entities' eyes. */
    public boolean m_142582_(Entity target) {
        if (target.m_9236_() != m_9236_()) {
            return false;
        }
        Vec3 from = m_146892_();
        Vec3 to = target.m_146892_();
        return from.m_82557_(to) <= 128.0D * 128.0D && m_9236_().m_45547_(new ClipContext(from, to,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this))
                .m_6662_() == HitResult.Type.MISS;
    }

    // Hurting and dying

    @Nullable
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public void m_6703_(@Nullable LivingEntity attacker) {
        this.lastHurtByMob = attacker;
        this.lastHurtByMobTimestamp = f_19797_;
    }

    /** The tick count at which the last attacker was set (HurtByTargetGoal reacts when it changes). */
    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    /**
     * Lowers health as the game does: within the hurt cooldown only the part above the last hit lands;
     * at zero health the death event is posted and, unless cancelled, the entity dies.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_213877_() || m_21224_()) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        boolean landed = true;
        if (f_19802_ > 10) {
            if (amount <= f_20898_) {
                return false;
            }
            applyDamage(amount - f_20898_);
            f_20898_ = amount;
            landed = false;
        } else {
            f_20898_ = amount;
            f_19802_ = 20;
            applyDamage(amount);
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            m_6703_(attacker);
        }
        if (m_21224_()) {
            if (!MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
                m_6667_(source);
            }
        } else if (landed) {
            SoundEvent hurt = m_7975_(source);
            if (hurt != null) {
                m_5496_(hurt, m_6121_(), m_6100_());
            }
        }
        return true;
    }

    protected void applyDamage(float amount) {
        m_21153_(m_21223_() - amount);
    }

    public void m_6667_(DamageSource source) {
        if (f_20890_) {
            return;
        }
        f_20890_ = true;
        SoundEvent death = m_5592_();
        if (death != null) {
            m_5496_(death, m_6121_(), m_6100_());
        }
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    public float m_6100_() {
        return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    public net.minecraft.sounds.SoundSource m_5720_() {
        return net.minecraft.sounds.SoundSource.NEUTRAL;
    }

    public boolean m_7327_(Entity target) {
        return false;
    }

    // Ticking

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19802_ > 0) {
            f_19802_--;
        }
        if (!m_9236_().f_46443_) {
            for (Iterator<MobEffectInstance> it = activeEffects.values().iterator(); it.hasNext(); ) {
                if (!it.next().m_19552_(this, () -> { })) {
                    it.remove();
                }
            }
        }
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        if (m_21224_()) {
            if (++f_20919_ >= 20 && !m_9236_().f_46443_) {
                m_142687_(RemovalReason.KILLED);
            }
            return;
        }
        m_8107_();
    }

    /** Server-side movement: motion with collisions, gravity and drag (client copies take the server's position). */
    public void m_8107_() {
        if (m_9236_().f_46443_) {
            return;
        }
        m_7023_(Vec3.f_82478_);
        pushEntities();
    }

    /** The game's entity pushing: living entities whose boxes overlap push each other apart. */
    private void pushEntities() {
        for (LivingEntity other : m_9236_().m_6443_(LivingEntity.class, m_20191_(), entity -> entity != this)) {
            double dx = other.m_20185_() - m_20185_();
            double dz = other.m_20189_() - m_20189_();
            double max = Math.max(Math.abs(dx), Math.abs(dz));
            if (max >= 0.01D) {
                max = Math.sqrt(max);
                double scale = Math.min(1.0D, 1.0D / max) / max * 0.05D;
                m_5997_(-dx * scale, 0.0D, -dz * scale);
                other.m_5997_(dx * scale, 0.0D, dz * scale);
            }
        }
    }

    public void m_7023_(Vec3 input) {
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 motion = m_20184_();
        double gravity = 0.08D;
        if (m_20072_()) {
            m_20334_(motion.f_82479_ * 0.8D, (motion.f_82480_ - gravity / 4.0D) * 0.8D, motion.f_82481_ * 0.8D);
            return;
        }
        double friction = m_20096_() ? GROUND_FRICTION : 0.91D;
        m_20334_(motion.f_82479_ * friction, (motion.f_82480_ - gravity) * 0.98D, motion.f_82481_ * friction);
    }
}
