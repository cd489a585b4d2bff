// Stand-in for the host: the game server with an overworld and a player list; each tick handles server-bound packets, then ticks its levels.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList(this);
    private int tickCount;

    /** Starts a server whose overworld data storage reads and writes the given "files". */
    public MinecraftServer(Map<String, CompoundTag> dataFiles) {
        this.overworld = new ServerLevel(this, Level.f_46428_, dataFiles);
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public int m_129921_() {
        return tickCount;
    }

    public void tick() {
        for (ServerPlayer player : playerList.m_11314_()) {
            if (player.f_8906_ != null && player.f_8906_.connection() != null) {
                player.f_8906_.connection().runServerbound();
            }
        }
        tickCount++;
        overworld.tick();
    }

    /** Saves the levels' data storage, as the server does on save and on stop. */
    public void saveAll() {
        overworld.m_8895_().m_78151_();
    }
}
