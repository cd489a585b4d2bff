// Stand-in for the host: the server's level; ticks its entities and tells players when they start tracking one.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final Set<String> trackedPairs = new HashSet<>();
    /** Particles sent to the players, as the host records them. */
    public final List<SentParticles> sentParticles = new ArrayList<>();

    /** One particle spawn sent to the players: type, position, count, spread and speed. */
    public record SentParticles(ParticleOptions type, double x, double y, double z, int count,
                                double xDist, double yDist, double zDist, double speed) {
    }

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Map<String, CompoundTag> dataFiles) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFiles);
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : allEntities()) {
            if (entity instanceof ServerPlayer player) {
                players.add(player);
            }
        }
        return players;
    }

    /** Sends the block's new state, and its block entity's update packet if it has one, to the level's players. */
    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity blockEntity = m_7702_(pos);
        Packet<ClientGamePacketListener> data = blockEntity == null ? null : blockEntity.m_58483_();
        for (ServerPlayer player : m_6907_()) {
            player.f_8906_.m_9829_(new ClientboundBlockUpdatePacket(pos.m_7949_(), newState));
            if (data != null) {
                player.f_8906_.m_9829_(data);
            }
        }
    }

    /** The players that see the entity: every other player in this level. */
    public List<ServerPlayer> trackingPlayers(Entity entity) {
        List<ServerPlayer> players = m_6907_();
        players.remove(entity);
        return players;
    }

    /** Records the spawn and returns the number of players it was sent to (every player in this level). */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count,
                                                   double xDist, double yDist, double zDist, double speed) {
        sentParticles.add(new SentParticles(type, x, y, z, count, xDist, yDist, zDist, speed));
        return m_6907_().size();
    }

    public boolean m_7967_(Entity entity) {
        addEntity(entity);
        return true;
    }

    public void tick() {
        gameTime++;
        for (Entity entity : allEntities()) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
        Collection<Entity> targets = allEntities();
        for (ServerPlayer viewer : m_6907_()) {
            for (Entity target : targets) {
                if (target != viewer && trackedPairs.add(viewer.m_20148_() + "/" + target.m_19879_())) {
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(viewer, target));
                }
            }
        }
    }

    @Override
    public void onEntityRemoved(Entity entity) {
        super.onEntityRemoved(entity);
        trackedPairs.removeIf(pair -> pair.endsWith("/" + entity.m_19879_()) || pair.startsWith(entity.m_20148_() + "/"));
    }
}
