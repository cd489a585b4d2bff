/*
 * Starts a game host, checks that booting the mod yields a galaxyunderchaos instance, joins one
 * player and confirms the client's local player matches the server player on m_20148_ and
 * m_20186_.
 */
package server.galaxyunderchaos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.host.GameHost;

import org.junit.jupiter.api.Test;

class ModBootTest {
    @Test
    void modBootsThroughTheHostAndTheClientSeesItsPlayer() {
        GameHost host = GameHost.start();
        assertInstanceOf(galaxyunderchaos.class, GameHost.bootMod());
        ServerPlayer player = host.join("Steve");
        host.tick(3);
        // Three ticks from a fresh start must leave m_46467_ at exactly 3.
        assertEquals(3, host.level().m_46467_());
        LocalPlayer local = host.client().f_91074_;
        assertEquals(player.m_20148_(), local.m_20148_());
        assertEquals(player.m_20186_(), local.m_20186_(), 1.0E-9);
    }
}
