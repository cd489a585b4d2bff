/*
 * Drives the toggle-lightsaber key binding from the client and checks both the server stacks and
 * the client's copies of the held sabers. Each press and release is followed by ticks so that the
 * packet reaches the server and the changed stack comes back. One test covers a single saber, a
 * lit and dark pair, a Tier III saber that will not light, and empty hands with a saber elsewhere
 * in the hotbar.
 */
package server.galaxyunderchaos.lightsaber;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.host.GameHost;

import org.junit.jupiter.api.Test;

import server.galaxyunderchaos.data.KeyBindings;
import server.galaxyunderchaos.galaxyunderchaos;
import server.galaxyunderchaos.item.LightsaberItem;

class LightsaberToggleTest {
    /**
     * The inventory slot index used as the off hand; slot 0 holds the main-hand saber in these
     * tests.
     */
    private static final int OFF_HAND = 40;

    /** Presses and releases the toggle key on the client, then lets the packet go round. */
    private static void pressToggle(GameHost host) {
        // One tick with the key down lets the client send the toggle; the two ticks after release
        // carry the packet to the server and the result back.
        KeyBindings.TOGGLE_LIGHTSABER.m_7249_(true);
        host.tick();
        KeyBindings.TOGGLE_LIGHTSABER.m_7249_(false);
        host.tick(2);
    }

    private static boolean lit(ItemStack stack) {
        // False for any stack whose item is not a LightsaberItem, including empty stacks.
        return stack.m_41720_() instanceof LightsaberItem saber && saber.isActive(stack);
    }

    @Test
    void toggleKeyLightsAndPutsOutHeldSabers() {
        GameHost host = GameHost.start();
        ServerPlayer player = host.join("Steve");
        host.tick();
        LocalPlayer local = host.client().f_91074_;

        player.m_150109_().m_6836_(0, new ItemStack(galaxyunderchaos.LIGHTSABER.get()));
        pressToggle(host);
        assertTrue(lit(player.m_21205_()));
        assertTrue(lit(local.m_21205_()), "the client's copy of the stack is lit too");
        pressToggle(host);
        assertFalse(lit(player.m_21205_()));
        assertFalse(lit(local.m_21205_()));

        // Two singles: one lit and one dark light together; both lit go out together.
        ItemStack off = new ItemStack(galaxyunderchaos.LIGHTSABER.get());
        player.m_150109_().m_6836_(OFF_HAND, off);
        ((LightsaberItem) off.m_41720_()).setActive(off, true, player.m_9236_(), player);
        // With one saber lit and one dark, a press lights both rather than flipping each one.
        pressToggle(host);
        assertTrue(lit(player.m_21205_()) && lit(player.m_21206_()));
        // With both lit, one press puts both out.
        pressToggle(host);
        assertFalse(lit(player.m_21205_()) || lit(player.m_21206_()));

        // A Tier III saber will not light.
        player.m_150109_().m_6836_(OFF_HAND, ItemStack.f_41583_);
        // The main-hand saber is dark at this point, and Tier III must keep the next press from
        // lighting it.
        LightsaberDamageState.markDamaged(player.m_21205_(), LightsaberDamageState.Tier.TIER_III);
        pressToggle(host);
        assertFalse(lit(player.m_21205_()));

        // Empty hands: a saber elsewhere in the hotbar is left alone.
        ItemStack stowed = player.m_21205_();
        // stowed still points at the Tier III stack after slot 0 is emptied, so its state can be
        // checked at the end.
        player.m_150109_().m_6836_(0, ItemStack.f_41583_);
        player.m_150109_().m_6836_(3, new ItemStack(galaxyunderchaos.LIGHTSABER.get()));
        pressToggle(host);
        assertTrue(player.m_21205_().m_41619_() && player.m_21206_().m_41619_());
        // Only held stacks are toggled: the lit check on the saber in slot 3 stays false.
        assertFalse(lit(player.m_150109_().m_8020_(3)));
        assertFalse(lit(stowed));
    }
}
