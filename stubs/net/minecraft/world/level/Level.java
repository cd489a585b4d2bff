// Stand-in for the host: a world holding blocks by position and entities by id, with game time; records sounds and particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(
            ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation("overworld"));

    /** A sound played in this level, as the host records it. */
    public record PlayedSound(@Nullable Player except, double x, double y, double z, SoundEvent sound,
                              SoundSource source, float volume, float pitch) {
    }

    public final boolean f_46443_;
    public final List<PlayedSound> playedSounds = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final Map<Long, BlockState> blocks = new HashMap<>();
    private final Map<Long, BlockEntity> blockEntities = new HashMap<>();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final DamageSources damageSources = new DamageSources();
    protected long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public long m_46467_() {
        return gameTime;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    @Nullable
    public MinecraftServer m_7654_() {
        // This is null for every level here unless a subclass overrides it. Minecraft's server
        // level returns its server.
        return null;
    }

    // Blocks

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // Unset positions read as air at every height. Minecraft gives void air outside the build
        // height.
        return blocks.getOrDefault(pos.m_121878_(), Blocks.f_50016_.m_49966_());
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (state.m_60795_()) {
            blocks.remove(pos.m_121878_());
        } else {
            blocks.put(pos.m_121878_(), state);
        }
        updateBlockEntity(pos, old, state);
        // Only flag 2 is acted on. Flag 1's neighbour updates, which Minecraft sends, are skipped
        // here.
        if ((flags & 2) != 0) {
            m_7260_(pos, old, state, flags);
        }
        // This returns true every time, even when the state did not change. Minecraft returns
        // false for an unchanged state or a position outside the build height.
        return true;
    }

    /** A block entity lives as long as its block: replaced with the block, kept (with the new state) otherwise. */
    private void updateBlockEntity(BlockPos pos, BlockState old, BlockState state) {
        BlockEntity existing = blockEntities.get(pos.m_121878_());
        if (existing != null && old.m_60734_() == state.m_60734_()) {
            existing.m_155250_(state);
            return;
        }
        blockEntities.remove(pos.m_121878_());
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.m_142194_(pos.m_7949_(), state);
            if (created != null) {
                created.m_142339_(this);
                blockEntities.put(pos.m_121878_(), created);
            }
        }
    }

    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos.m_121878_());
    }

    public Collection<BlockEntity> blockEntities() {
        return List.copyOf(blockEntities.values());
    }

    /** The blocks set in this level (air is not kept), by position. */
    public Map<BlockPos, BlockState> loadedBlocks() {
        Map<BlockPos, BlockState> loaded = new LinkedHashMap<>();
        blocks.forEach((packed, state) -> loaded.put(BlockPos.m_122022_(packed), state));
        return loaded;
    }

    /** Tells the level's viewers that the block (and its block entity) changed; a server level sends it to clients. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    public boolean isWaterAt(BlockPos pos) {
        return m_8055_(pos).m_60713_(Blocks.f_49990_);
    }

    /** The collision boxes, in world coordinates, of the blocks the box touches. */
    public List<AABB> getBlockCollisions(AABB box) {
        List<AABB> boxes = new ArrayList<>();
        for (int x = Mth.m_14107_(box.f_82288_); x <= Mth.m_14107_(box.f_82291_); x++) {
            for (int y = Mth.m_14107_(box.f_82289_); y <= Mth.m_14107_(box.f_82292_); y++) {
                for (int z = Mth.m_14107_(box.f_82290_); z <= Mth.m_14107_(box.f_82293_); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB shape : m_8055_(pos).m_60812_(this, pos).m_83299_()) {
                        AABB placed = shape.m_82386_(x, y, z);
                        if (placed.m_82381_(box)) {
                            boxes.add(placed);
                        }
                    }
                }
            }
        }
        return boxes;
    }

    // Entities

    @Nullable
    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    /** Puts the entity (fresh or loaded) into this level, then calls its onAddedToWorld hook. */
    public void addEntity(Entity entity) {
        entity.setLevel(this);
        entities.put(entity.m_19879_(), entity);
        entity.onAddedToWorld();
    }

    public Collection<Entity> allEntities() {
        return List.copyOf(entities.values());
    }

    public abstract List<? extends Player> m_6907_();

    @Nullable
    public Player m_46003_(UUID id) {
        for (Player player : m_6907_()) {
            if (player.m_20148_().equals(id)) {
                return player;
            }
        }
        return null;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : allEntities()) {
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().m_82381_(box)
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, entity -> true);
    }

    public void onEntityRemoved(Entity entity) {
        entities.remove(entity.m_19879_());
    }

    // Sounds

    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        // The sound is recorded in playedSounds rather than played or sent to players as in
        // Minecraft.
        playedSounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
    }

    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume, pitch);
    }
}
