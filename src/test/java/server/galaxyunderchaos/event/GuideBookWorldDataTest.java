/*
 * Checks that the guide-book grant record is one object shared by all players on a host. It also
 * checks that a grant made for one player's id survives a host restart while the other player
 * stays ungranted, and that a null id reads as not received.
 */
package server.galaxyunderchaos.event;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.host.GameHost;

import org.junit.jupiter.api.Test;

class GuideBookWorldDataTest {
    @Test
    void grantIsKeptPerPlayerThroughSaveAndLoad() {
        GameHost host = GameHost.start();
        ServerPlayer steve = host.join("Steve");
        ServerPlayer alex = host.join("Alex");
        GuideBookWorldData data = GuideBookWorldData.get(steve);
        assertSame(data, GuideBookWorldData.get(alex));
        data.markReceived(steve.m_20148_());

        GameHost restarted = host.restart();
        ServerPlayer steveAgain = restarted.join("Steve");
        ServerPlayer alexAgain = restarted.join("Alex");
        GuideBookWorldData loaded = GuideBookWorldData.get(steveAgain);
        // A restart yields a fresh instance, so the grant can only come back through saving and
        // loading, not through a kept object.
        assertNotSame(data, loaded);
        assertTrue(loaded.hasReceived(steveAgain.m_20148_()));
        assertFalse(loaded.hasReceived(alexAgain.m_20148_()));
        assertFalse(loaded.hasReceived(null));
    }
}
