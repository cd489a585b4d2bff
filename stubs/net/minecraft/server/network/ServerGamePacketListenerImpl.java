// Stand-in for the host: the server's end of a player's connection (no client behind it for players the host joins without one).
package net.minecraft.server.network;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class ServerGamePacketListenerImpl {
    @Nullable
    private final Connection connection;

    public ServerGamePacketListenerImpl(@Nullable Connection connection) {
        this.connection = connection;
    }

    @Nullable
    public Connection connection() {
        return connection;
    }

    @SuppressWarnings("unchecked")
    public void m_9829_(Packet<?> packet) {
        if (connection != null) {
            connection.sendToClient(() -> ((Packet<ClientGamePacketListener>) packet).m_5797_(Minecraft.m_91087_().m_91403_()));
        }
    }
}
