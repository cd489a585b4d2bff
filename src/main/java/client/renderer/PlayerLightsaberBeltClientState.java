package client.renderer;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.item.ItemStack;

import server.galaxyunderchaos.lightsaber.PlayerLightsaberBeltSyncPacket;

/**
 * Client-side store of each player's belt sabers, keyed by player id. update() fills it from sync
 * packets, and LightsaberBeltRenderer reads it through get() while rendering. A ConcurrentHashMap
 * backs it, so update and get need no external locking.
 */
public final class PlayerLightsaberBeltClientState {
    private static final Map<UUID, BeltState> STATES = new ConcurrentHashMap<>();

    private PlayerLightsaberBeltClientState() {
    }

    public static void update(PlayerLightsaberBeltSyncPacket packet) {
        // Packets without a player id are dropped, because there is no key to store them under.
        if (packet == null || packet.playerId() == null) return;
        // Each of the three stacks goes through m_41777_ before it is stored.
        BeltState state = new BeltState(
                packet.leftSaber().m_41777_(),
                packet.rightSaber().m_41777_(),
                packet.backSaber().m_41777_()
        );
        // An all-empty state removes the entry instead of storing it, so get() returns null for
        // that player.
        if (state.isEmpty()) {
            STATES.remove(packet.playerId());
        } else {
            STATES.put(packet.playerId(), state);
        }
    }

    public static BeltState get(UUID playerId) {
        // ConcurrentHashMap rejects null keys, so a null id returns null without touching the map.
        return playerId == null ? null : STATES.get(playerId);
    }

    public record BeltState(ItemStack leftSaber, ItemStack rightSaber, ItemStack backSaber) {
        public boolean isEmpty() {
            return leftSaber.m_41619_() && rightSaber.m_41619_() && backSaber.m_41619_();
        }
    }
}
