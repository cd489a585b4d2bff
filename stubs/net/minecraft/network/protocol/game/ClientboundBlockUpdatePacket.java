// Stand-in for the host: tells clients the new state of a block.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike the real packet, this stub has no FriendlyByteBuf read or write.
 */
public class ClientboundBlockUpdatePacket implements Packet<ClientGamePacketListener> {
    private final BlockPos pos;
    private final BlockState blockState;

    public ClientboundBlockUpdatePacket(BlockPos pos, BlockState blockState) {
        this.pos = pos;
        this.blockState = blockState;
    }

    public BlockPos m_131749_() {
        return pos;
    }

    public BlockState m_131753_() {
        return blockState;
    }

    @Override
    public void m_5797_(ClientGamePacketListener listener) {
        listener.handleBlockUpdate(this);
    }
}
