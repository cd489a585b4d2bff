// Stand-in for the host: sends vanilla packets about an entity to the players tracking it.
package net.minecraft.server.level;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ServerChunkCache {
    private final ServerLevel level;

    ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    public void m_8445_(Entity entity, Packet<?> packet) {
        for (ServerPlayer player : level.trackingPlayers(entity)) {
            player.f_8906_.m_9829_(packet);
        }
    }

    public void m_8394_(Entity entity, Packet<?> packet) {
        m_8445_(entity, packet);
        if (entity instanceof ServerPlayer player) {
            player.f_8906_.m_9829_(packet);
        }
    }
}
