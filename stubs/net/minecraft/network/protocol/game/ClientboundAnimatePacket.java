// Stand-in for the host: tells clients that an entity swings an arm (action 0 the main hand, 3 the off hand).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundAnimatePacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final int action;

    public ClientboundAnimatePacket(Entity entity, int action) {
        this.id = entity.m_19879_();
        this.action = action;
    }

    public int m_132575_() {
        return id;
    }

    public int m_132578_() {
        return action;
    }

    @Override
    public void m_5797_(ClientGamePacketListener listener) {
        listener.handleAnimate(this);
    }
}
