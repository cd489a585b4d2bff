// Stand-in for the host: the client's end of its connection; handles the vanilla packets the mod sends.
package net.minecraft.client.multiplayer;

import com.mojang.datafixers.util.Pair;

import java.util.UUID;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundSetEquipmentPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientPacketListener implements ClientGamePacketListener {
    private final Minecraft minecraft;
    private final Connection connection;
    private final MinecraftServer server;

    public ClientPacketListener(Minecraft minecraft, Connection connection, MinecraftServer server) {
        this.minecraft = minecraft;
        this.connection = connection;
        this.server = server;
    }

    public Connection m_6198_() {
        return connection;
    }

    /** The server's player on the other end of this connection. */
    @Nullable
    public ServerPlayer serverPlayer() {
        // The game's listener holds no server object; this stub finds the server player whose
        // connection is this one by scanning the server's player list.
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (player.f_8906_ != null && player.f_8906_.connection() == connection) {
                return player;
            }
        }
        return null;
    }

    /** Queues work for the server's next tick, run with the server's player on this connection (skipped if gone). */
    public void sendToServer(Consumer<ServerPlayer> work) {
        connection.sendToServer(() -> {
            ServerPlayer sender = serverPlayer();
            if (sender != null) {
                work.accept(sender);
            }
        });
    }

    /** The tab-list entry of an online player (the player list the server sends), else null. */
    @Nullable
    public PlayerInfo m_104949_(UUID id) {
        // Builds a fresh entry from the live server player, where the game keeps entries filled
        // from player-info packets.
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (player.m_20148_().equals(id)) {
                return new PlayerInfo(player.m_36316_());
            }
        }
        return null;
    }

    @Override
    public void handleBlockUpdate(ClientboundBlockUpdatePacket packet) {
        // Unlike the game's handlers, these run without first moving to the client's main thread.
        if (minecraft.f_91073_ != null) {
            minecraft.f_91073_.m_7731_(packet.m_131749_(), packet.m_131753_(), 19);
        }
    }

    @Override
    public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
        BlockEntity blockEntity = minecraft.f_91073_ == null ? null : minecraft.f_91073_.m_7702_(packet.m_131704_());
        if (blockEntity != null) {
            blockEntity.onDataPacket(connection, packet);
        }
    }

    @Override
    public void handleSetEquipment(ClientboundSetEquipmentPacket packet) {
        if (minecraft.f_91073_ != null && minecraft.f_91073_.m_6815_(packet.m_133203_()) instanceof LivingEntity living) {
            for (Pair<EquipmentSlot, ItemStack> slot : packet.m_133204_()) {
                living.m_8061_(slot.getFirst(), slot.getSecond().m_41777_());
            }
        }
    }

    /** Only the arm swings; the stand-in draws no wake-ups or critical-hit particles. */
    @Override
    public void handleAnimate(ClientboundAnimatePacket packet) {
        if (minecraft.f_91073_ != null && minecraft.f_91073_.m_6815_(packet.m_132575_()) instanceof LivingEntity living) {
            if (packet.m_132578_() == 0) {
                living.m_6674_(InteractionHand.MAIN_HAND);
            } else if (packet.m_132578_() == 3) {
                living.m_6674_(InteractionHand.OFF_HAND);
            }
        }
    }
}
