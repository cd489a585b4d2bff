/*
 * Checks form learning and the form tables. Using a holobook unlocks and selects its form in the
 * player's capability, uses up one book, shows an overlay message, and syncs the choice to
 * clients: to the user's own copy, to other clients' copies of that player, and to a client that
 * starts tracking later. The form also survives respawn. Other tests read the holobook tooltip,
 * look forms up by display name, and check how resolveConfiguration turns the sabers in both hands
 * into SINGLE, DUAL or DOUBLE. The forms and tooltip helpers are shared; LightsaberDamageStateTest
 * reads tooltips through this tooltip method.
 */
package server.galaxyunderchaos.lightsaber;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.host.GameHost;

import org.junit.jupiter.api.Test;

import server.galaxyunderchaos.galaxyunderchaos;
import server.galaxyunderchaos.item.LightsaberItem;
import server.galaxyunderchaos.item.SaberFormHolobookItem;
import server.galaxyunderchaos.lightsaber.LightsaberFormEffects.SaberConfiguration;

public class LightsaberFormTest {
    public static LightsaberFormCapability forms(Player player) {
        // orElseThrow makes a player without the capability fail the test at once instead of
        // yielding null.
        return player.getCapability(LightsaberFormProvider.LIGHTSABER_FORM_CAPABILITY).resolve().orElseThrow();
    }

    private static ItemStack holobook(LightsaberForm form, int count) {
        ItemStack stack = new ItemStack(galaxyunderchaos.FORM_HOLOBOOKS.get(form).get());
        stack.m_41764_(count);
        return stack;
    }

    static List<String> tooltip(ItemStack stack) {
        // Tooltip lines are built with a null level, turned into plain strings, and the first line
        // is skipped, so every expected list in these tests starts after it.
        return stack.m_41651_(null, TooltipFlag.f_256752_).stream().map(Component::getString).skip(1).toList();
    }

    @Test
    void holobookTeachesSelectsAndSyncsTheForm() {
        GameHost host = GameHost.start();
        ServerPlayer steve = host.join("Steve");
        ServerPlayer alex = host.join("Alex");
        host.tick();
        LocalPlayer local = host.client().f_91074_;

        // A stack of two books leaves one after a use, which shows that the book is consumed one
        // per use.
        steve.m_150109_().m_6836_(0, holobook(LightsaberForm.SORESU, 2));
        // The use starts from the client, so it reaches the server by packet; three ticks let the
        // use and the returning sync finish.
        host.client().gameMode.m_233721_(local, InteractionHand.MAIN_HAND);
        host.tick(3);
        assertEquals("Soresu", forms(steve).getSelectedForm());
        assertTrue(forms(steve).getUnlockedForms().contains("Soresu"));
        assertEquals(1, steve.m_21205_().m_41613_());
        assertEquals("You have unlocked Soresu!", host.client().overlayMessage.getString());
        assertEquals("Soresu", forms(local).getSelectedForm(), "the client's own copy after the sync packet");

        // Another player's form reaches this client's copy of that player too.
        alex.m_150109_().m_6836_(0, holobook(LightsaberForm.JUYO, 1));
        // Alex's book is used directly on the server with no client input, yet the form still has
        // to reach this client's copy of Alex.
        alex.m_21205_().m_41682_(alex.m_9236_(), alex, InteractionHand.MAIN_HAND);
        host.tick(2);
        // A single book is used up entirely, leaving Alex's hand empty.
        assertTrue(alex.m_21205_().m_41619_());
        assertEquals("Juyo", forms(host.clientCopy(alex)).getSelectedForm());

        // The learned form survives respawn.
        ServerPlayer respawned = host.server().m_6846_().m_11236_(steve, false);
        // Respawning gives a new player object, so this passes only if the capability data is
        // carried over to it.
        assertEquals("Soresu", forms(respawned).getSelectedForm());
    }

    @Test
    void aClientThatStartsTrackingAPlayerLaterGetsThatPlayersForm() {
        GameHost host = GameHost.start();
        ServerPlayer ana = host.join("Ana");
        ServerPlayer bo = host.join("Bo");
        // Ana quits; Bo learns Shien while she is away, then she comes back.
        host.server().m_6846_().m_11286_(ana);
        // With Ana removed on the server and her client disconnected, her client holds no copy of
        // Bo at the moment he learns Shien.
        host.client().disconnect();
        bo.m_150109_().m_6836_(0, holobook(LightsaberForm.SHIEN, 1));
        bo.m_21205_().m_41682_(bo.m_9236_(), bo, InteractionHand.MAIN_HAND);
        // On rejoining, Ana's client starts tracking Bo and must be sent the form he already has.
        host.join("Ana");
        host.tick(2);
        assertEquals("Shien", forms(host.clientCopy(bo)).getSelectedForm());
    }

    @Test
    void holobookTooltipAndFormLookupByDisplayName() {
        GameHost.start();
        // The empty string is a blank line between the combat summary and the per-configuration
        // attack and defence table.
        assertEquals(List.of("Form: Soresu", "Combat cadence: STEADY",
                        LightsaberForm.SORESU.getCombatSummary(), "",
                        "Single  ATK 85%  DEF 135%", "Dual  ATK 85%  DEF 125%", "Double  ATK 88%  DEF 130%",
                        "Right-click to learn this form."),
                tooltip(holobook(LightsaberForm.SORESU, 1)));

        // Every form's display name must map back to that same constant.
        for (LightsaberForm form : LightsaberForm.values()) {
            assertSame(form, LightsaberForm.fromDisplayNameOrNull(form.getDisplayName()));
        }
        assertEquals("Shii-Cho", LightsaberForm.SHII_CHO.getDisplayName());
        // An unknown name gives null, and a holobook built with that name shows Shii-Cho as its
        // form.
        assertNull(LightsaberForm.fromDisplayNameOrNull("Vaapad"));
        ItemStack unknown = new ItemStack(new SaberFormHolobookItem("Vaapad", new Item.Properties()));
        assertEquals("Form: Shii-Cho", tooltip(unknown).get(0));
    }

    private static ItemStack saber(Item item, boolean lit, ServerPlayer player) {
        ItemStack stack = new ItemStack(item);
        ((LightsaberItem) item).setActive(stack, lit, player.m_9236_(), player);
        return stack;
    }

    /**
     * main goes into the inventory slot held in the field read here and off into slot 40, so each
     * call overwrites both hands before the configuration is resolved.
     */
    private static SaberConfiguration hold(ServerPlayer player, ItemStack main, ItemStack off) {
        player.m_150109_().m_6836_(player.m_150109_().f_35977_, main);
        player.m_150109_().m_6836_(40, off);
        return LightsaberFormEffects.resolveConfiguration(player);
    }

    @Test
    void configurationComesFromTheLitSabersInHand() {
        GameHost host = GameHost.start();
        ServerPlayer player = host.join("Steve");
        Item single = galaxyunderchaos.LIGHTSABER.get();
        Item staff = galaxyunderchaos.DOUBLE_LIGHTSABER.get();
        assertEquals(SaberConfiguration.SINGLE, hold(player, saber(single, true, player), ItemStack.f_41583_));
        assertEquals(SaberConfiguration.DUAL, hold(player, saber(single, true, player), saber(single, true, player)));
        // An unlit off-hand saber is ignored, leaving SINGLE.
        assertEquals(SaberConfiguration.SINGLE, hold(player, saber(single, true, player), saber(single, false, player)));
        // A lit staff in either hand makes DOUBLE, even with a single in the other hand.
        assertEquals(SaberConfiguration.DOUBLE, hold(player, saber(single, true, player), saber(staff, true, player)));
        assertEquals(SaberConfiguration.DOUBLE, hold(player, saber(staff, true, player), ItemStack.f_41583_));
        // An unlit staff in the main hand does not count, so the lit single in the off hand alone
        // gives SINGLE.
        assertEquals(SaberConfiguration.SINGLE, hold(player, saber(staff, false, player), saber(single, true, player)));
        // A form the table does not know fights with the neutral numbers.
        assertEquals(1.0F, LightsaberFormEffects.getAttackMultiplier("Vaapad", SaberConfiguration.DUAL));
        // A null form falls back to a threshold equal to the cosine of 85 degrees, about 0.087,
        // compared within 1e-9.
        assertEquals(Math.cos(Math.toRadians(85.0D)), LightsaberFormEffects.getGuardArcThreshold(null, SaberConfiguration.DUAL), 1.0E-9D);
    }
}
