// Stand-in for the host: the client's own level, holding its copies of the entities the server sends.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    /** Takes the server level's blocks and block entity update tags, as the chunk data sent on joining does. */
    public void loadChunks(Level server) {
        server.loadedBlocks().forEach((pos, state) -> {
            m_7731_(pos, state, 0);
            BlockEntity source = server.m_7702_(pos);
            BlockEntity copy = m_7702_(pos);
            if (source != null && copy != null) {
                copy.handleUpdateTag(source.m_5995_());
            }
        });
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    @Override
    public List<AbstractClientPlayer> m_6907_() {
        List<AbstractClientPlayer> players = new ArrayList<>();
        for (Entity entity : allEntities()) {
            if (entity instanceof AbstractClientPlayer player) {
                players.add(player);
            }
        }
        return players;
    }
}
