// Stand-in for the host: an entity with id, UUID, position, rotation, motion, box, block collisions and NBT.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    public final RandomSource f_19796_;
    public int f_19797_;
    public int f_19802_;
    public boolean f_19864_;
    public float f_19789_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public float f_19859_;
    public float f_19860_;
    public boolean f_19862_;
    public boolean f_19863_;

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private AABB bb;
    private boolean onGround;
    private boolean shiftKeyDown;
    private boolean sprinting;
    @Nullable
    private RemovalReason removalReason;
    @Nullable
    private CompoundTag persistentData;
    @Nullable
    private Component customName;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();

    protected Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        // Seeds the random with the id, so UUIDs repeat from run to run, unlike the game, whose
        // entity random is unseeded.
        this.f_19796_ = RandomSource.m_216335_(id);
        this.uuid = new UUID(0x6775634C00000000L | id, f_19796_.m_188505_());
        this.bb = makeBoundingBox();
        m_8097_();
        gatherCapabilities();
    }

    /** Defines the entity's synced values (each subclass adds its own). */
    protected void m_8097_() {
    }

    public SynchedEntityData m_20088_() {
        return f_19804_;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    // Position and box

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public double m_20188_() {
        return position.f_82480_ + m_20192_();
    }

    public float m_20192_() {
        return type.m_20680_() * 0.85F;
    }

    public Vec3 m_146892_() {
        return new Vec3(m_20185_(), m_20188_(), m_20189_());
    }

    public Vec3 m_20299_(float partialTick) {
        double x = Mth.m_14139_(partialTick, f_19854_, m_20185_());
        double y = Mth.m_14139_(partialTick, f_19855_, m_20186_()) + m_20192_();
        double z = Mth.m_14139_(partialTick, f_19856_, m_20189_());
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
    }

    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.bb = makeBoundingBox();
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    protected AABB makeBoundingBox() {
        double half = m_20205_() / 2.0D;
        return new AABB(m_20185_() - half, m_20186_(), m_20189_() - half, m_20185_() + half, m_20186_() + m_20206_(), m_20189_() + half);
    }

    public AABB m_20191_() {
        return bb;
    }

    public final void m_20011_(AABB bb) {
        this.bb = bb;
    }

    public float m_20205_() {
        return type.m_20678_();
    }

    public float m_20206_() {
        return type.m_20680_();
    }

    public double m_20280_(Entity other) {
        return position.m_82557_(other.position);
    }

    // Rotation and motion

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 m_20154_() {
        return Vec3.directionFromRotation(xRot, yRot);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    public void m_183634_() {
        f_19789_ = 0.0F;
    }

    /** Moves by the motion, stopped by the level's block collision boxes (y first, then x, then z). */
    public void m_6478_(MoverType type, Vec3 motion) {
        // Clips only against block boxes, y then x then z, and ignores the mover type, while the
        // game also collides with entity boxes, tries a step-up and takes z before x when z is the
        // larger move.
        List<AABB> boxes = level.getBlockCollisions(bb.m_82369_(motion).m_82400_(1.0E-7D));
        AABB box = bb;
        double dy = motion.f_82480_;
        for (AABB block : boxes) {
            dy = clipY(block, box, dy);
        }
        box = box.m_82386_(0, dy, 0);
        double dx = motion.f_82479_;
        for (AABB block : boxes) {
            dx = clipX(block, box, dx);
        }
        box = box.m_82386_(dx, 0, 0);
        double dz = motion.f_82481_;
        for (AABB block : boxes) {
            dz = clipZ(block, box, dz);
        }
        f_19862_ = dx != motion.f_82479_ || dz != motion.f_82481_;
        f_19863_ = dy != motion.f_82480_;
        onGround = f_19863_ && motion.f_82480_ < 0.0D;
        if (onGround) {
            f_19789_ = 0.0F;
        } else if (dy < 0.0D) {
            f_19789_ -= (float) dy;
        }
        m_6034_(m_20185_() + dx, m_20186_() + dy, m_20189_() + dz);
        Vec3 current = deltaMovement;
        m_20334_(dx != motion.f_82479_ ? 0.0D : current.f_82479_, dy != motion.f_82480_ ? 0.0D : current.f_82480_,
                dz != motion.f_82481_ ? 0.0D : current.f_82481_);
    }

    /** Boxes closer than this count as touching, as the game's own collision does (float box sizes). */
    private static final double EPSILON = 1.0E-7D;

    private static double clipY(AABB block, AABB box, double dy) {
        if (box.f_82291_ <= block.f_82288_ + EPSILON || box.f_82288_ >= block.f_82291_ - EPSILON
                || box.f_82293_ <= block.f_82290_ + EPSILON || box.f_82290_ >= block.f_82293_ - EPSILON) {
            return dy;
        }
        if (dy > 0 && box.f_82292_ <= block.f_82289_ + EPSILON) {
            return Math.min(dy, block.f_82289_ - box.f_82292_);
        }
        if (dy < 0 && box.f_82289_ >= block.f_82292_ - EPSILON) {
            return Math.max(dy, block.f_82292_ - box.f_82289_);
        }
        return dy;
    }

    private static double clipX(AABB block, AABB box, double dx) {
        if (box.f_82292_ <= block.f_82289_ + EPSILON || box.f_82289_ >= block.f_82292_ - EPSILON
                || box.f_82293_ <= block.f_82290_ + EPSILON || box.f_82290_ >= block.f_82293_ - EPSILON) {
            return dx;
        }
        if (dx > 0 && box.f_82291_ <= block.f_82288_ + EPSILON) {
            return Math.min(dx, block.f_82288_ - box.f_82291_);
        }
        if (dx < 0 && box.f_82288_ >= block.f_82291_ - EPSILON) {
            return Math.max(dx, block.f_82291_ - box.f_82288_);
        }
        return dx;
    }

    private static double clipZ(AABB block, AABB box, double dz) {
        if (box.f_82292_ <= block.f_82289_ + EPSILON || box.f_82289_ >= block.f_82292_ - EPSILON
                || box.f_82291_ <= block.f_82288_ + EPSILON || box.f_82288_ >= block.f_82291_ - EPSILON) {
            return dz;
        }
        if (dz > 0 && box.f_82293_ <= block.f_82290_ + EPSILON) {
            return Math.min(dz, block.f_82290_ - box.f_82293_);
        }
        if (dz < 0 && box.f_82290_ >= block.f_82293_ - EPSILON) {
            return Math.max(dz, block.f_82293_ - box.f_82290_);
        }
        return dz;
    }

    // Flags

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /**
     * Uses the same flag as shift here, where the game checks the crouching pose.
     */
    public boolean m_6047_() {
        return shiftKeyDown;
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean m_20072_() {
        return level.isWaterAt(m_20183_());
    }

    public boolean m_20077_() {
        return false;
    }

    public boolean m_6069_() {
        return false;
    }

    public boolean m_20159_() {
        return false;
    }

    public boolean m_5833_() {
        return false;
    }

    public void m_20095_() {
    }

    public boolean m_7307_(Entity other) {
        return false;
    }

    /** A player's right-click on this entity (the server's answer to the interact packet, and the client's own). */
    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // Life cycle

    public void m_8119_() {
        m_6075_();
    }

    public void m_6075_() {
        // Records only the old position and rotation and counts the tick, while the game does
        // those in the level's per-entity tick and has its base tick handle fire, fluids, portals
        // and the void.
        f_19854_ = m_20185_();
        f_19855_ = m_20186_();
        f_19856_ = m_20189_();
        f_19859_ = yRot;
        f_19860_ = xRot;
        f_19797_++;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_6084_() {
        return !m_213877_();
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
            invalidateCaps();
            level.onEntityRemoved(this);
        }
    }

    /** Forge's hook, called once the entity has been added to a level (fresh or loaded). */
    public void onAddedToWorld() {
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    /** Drops the stack as an item entity at this entity's feet (server side only; null otherwise). */
    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || !(level instanceof ServerLevel serverLevel)) {
            return null;
        }
        ItemEntity dropped = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        serverLevel.m_7967_(dropped);
        return dropped;
    }

    // Names

    public Component m_7755_() {
        // Falls back to a literal of the type's name, where the game uses the type's translated
        // name.
        return customName != null ? customName : Component.m_237113_(type.toString());
    }

    public Component m_5446_() {
        // Adds no team colour or hover text, unlike the game.
        return m_7755_();
    }

    public boolean m_8077_() {
        return customName != null;
    }

    @Nullable
    public Component m_7770_() {
        return customName;
    }

    public void m_6593_(@Nullable Component name) {
        this.customName = name;
    }

    // Data

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    /**
     * Writes only these keys, while the game also saves fall distance, fire, air and other flags.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("Pos", doubles(m_20185_(), m_20186_(), m_20189_()));
        tag.m_128365_("Motion", doubles(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        ListTag rotation = new ListTag();
        rotation.add(new NumericTag((byte) 5, yRot));
        rotation.add(new NumericTag((byte) 5, xRot));
        tag.m_128365_("Rotation", rotation);
        tag.m_128379_("OnGround", onGround);
        tag.m_128362_("UUID", uuid);
        if (customName != null) {
            // Stores plain text, where the game stores the name as a JSON text component.
            tag.m_128359_("CustomName", customName.getString());
        }
        if (persistentData != null) {
            tag.m_128365_("ForgeData", persistentData.m_6426_());
        }
        tag.m_128365_("ForgeCaps", serializeCaps());
        m_7380_(tag);
        return tag;
    }

    private static ListTag doubles(double... values) {
        ListTag list = new ListTag();
        for (double value : values) {
            list.add(new NumericTag((byte) 6, value));
        }
        return list;
    }

    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", 6);
        ListTag motion = tag.m_128437_("Motion", 6);
        ListTag rotation = tag.m_128437_("Rotation", 5);
        // Keeps the saved motion as it is, while the game sets to zero any component whose size is
        // over 10.
        m_20334_(motion.m_128772_(0), motion.m_128772_(1), motion.m_128772_(2));
        m_7678_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2), rotation.m_128775_(0), rotation.m_128775_(1));
        onGround = tag.m_128471_("OnGround");
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        if (tag.m_128425_("CustomName", 8)) {
            // Reads plain text back, where the game parses a JSON component.
            customName = Component.m_237113_(tag.m_128461_("CustomName"));
        }
        if (tag.m_128425_("ForgeData", 10)) {
            persistentData = tag.m_128469_("ForgeData").m_6426_();
        }
        if (tag.m_128425_("ForgeCaps", 10)) {
            deserializeCaps(tag.m_128469_("ForgeCaps"));
        }
        m_7378_(tag);
    }

    protected void m_7378_(CompoundTag tag) {
    }

    protected void m_7380_(CompoundTag tag) {
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + " @ " + position + "]";
    }
}
