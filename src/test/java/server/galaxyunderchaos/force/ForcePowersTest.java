/*
 * Tests the Force powers capability. It covers the capability's NBT form and selection cycling,
 * from client scrolling through the settled packet to the server's choice. It also covers the
 * power wheel overlay, visual-state sync to another client, damage-source messages, keeping state
 * through a respawn, and the per-side allegiance power sets. The package-visible helpers forceTag
 * and cap are also used by the mobility and repulse tests to set up and read a player's
 * capability. Several steps sleep real time, because the client sends a cycle only after the
 * scroll gesture has been still for 250 ms.
 */
package server.galaxyunderchaos.force;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import client.renderer.ForcePowerWheelOverlay;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.host.GameHost;

import org.junit.jupiter.api.Test;

import server.galaxyunderchaos.data.KeyBindings;
import server.galaxyunderchaos.lightsaber.LightsaberFormCapabilityManager;
import server.galaxyunderchaos.lightsaber.LightsaberFormTest;

class ForcePowersTest {

    /** The capability's NBT form: the given powers unlocked, with a selection (or none). */
    static CompoundTag forceTag(float force, ForcePower selected, ForcePower... powers) {
        // Each unlocked power is a true boolean under its enum name inside a nested Powers tag;
        // SelectedPower is left out for null, which reads back as no selection.
        CompoundTag tag = new CompoundTag();
        CompoundTag unlocked = new CompoundTag();
        for (ForcePower power : powers) {
            unlocked.m_128379_(power.name(), true);
        }
        tag.m_128365_("Powers", unlocked);
        if (selected != null) {
            tag.m_128359_("SelectedPower", selected.name());
        }
        tag.m_128350_("CurrentForce", force);
        return tag;
    }

    static ForceCapability cap(Entity entity) {
        // Throws if the entity has no Force capability, so a test fails at once instead of
        // carrying a null.
        return entity.getCapability(ForceProvider.FORCE_CAPABILITY).orElseThrow();
    }

    /** Turns the mouse wheel with the cycle key held (negative = towards the user = forward). */
    private static void scroll(GameHost host, double... notches) {
        // The cycle key is held for all notches and released only at the end, so the notches form
        // one gesture.
        KeyBindings.CYCLE_FORCE_POWER.m_7249_(true);
        for (double notch : notches) {
            host.client().scrollMouse(notch);
        }
        KeyBindings.CYCLE_FORCE_POWER.m_7249_(false);
    }

    @Test
    void cyclingSendsTheSettledNetStepAndSyncsTheSelection() throws InterruptedException {
        GameHost host = GameHost.start();
        ServerPlayer player = host.join("Cycler");
        host.tick();
        cap(player).deserializeNBT(forceTag(50.0F, ForcePower.PUSH1,
                ForcePower.FORCE_SENSITIVITY, ForcePower.STUN1, ForcePower.PUSH1, ForcePower.PULL1));
        // The loaded state exists only on the server until sync copies it to the client, which the
        // next assertion checks.
        ForceCapabilityManager.sync(player);
        host.tick();
        ForceCapability client = cap(host.client().f_91074_);
        assertEquals(ForcePower.PUSH1, client.getSelectedPower());

        // Forward, forward, back: one net step, sent once the gesture settles (250 ms).
        scroll(host, -1, -1, 1);
        host.tick(2);
        assertEquals(ForcePower.PUSH1, cap(player).getSelectedPower(), "nothing sent before the gesture settles");
        // The 300 ms sleep outlasts the 250 ms settle time; the ticks after it deliver the packet
        // and the sync back to the client.
        Thread.sleep(300);
        host.tick(2);
        // The selectable order is STUN1, PUSH1, PULL1, with the passive FORCE_SENSITIVITY skipped,
        // so one net step forward from PUSH1 is PULL1.
        assertEquals(ForcePower.PULL1, cap(player).getSelectedPower());
        assertEquals(ForcePower.PULL1, client.getSelectedPower());

        // A client copy without powers sends nothing, though the server's copy has powers to cycle.
        host = GameHost.start();
        ServerPlayer other = host.join("Powerless");
        host.tick();
        // This host is never synced, unlike the first one, so the server's powers never reach the
        // client.
        cap(other).deserializeNBT(forceTag(50.0F, null, ForcePower.STUN1, ForcePower.PUSH1));
        scroll(host, -1);
        Thread.sleep(300);
        host.tick(3);
        assertNull(cap(other).getSelectedPower());
    }

    @Test
    void wheelDrawsThePowersAroundTheSelectionWhileShown() throws InterruptedException {
        GameHost host = GameHost.start();
        ServerPlayer player = host.join("Wheeler");
        host.tick();
        List<ForcePower> powers = List.of(ForcePower.STUN1, ForcePower.STUN2, ForcePower.STUN3, ForcePower.PUSH1,
                ForcePower.PUSH2, ForcePower.PUSH3, ForcePower.PULL1, ForcePower.PULL2, ForcePower.PULL3);
        cap(player).deserializeNBT(forceTag(50.0F, ForcePower.PUSH1, powers.toArray(ForcePower[]::new)));
        ForceCapabilityManager.sync(player);
        host.tick();

        // Holding the key through a tick shows the wheel; one forward notch then previews PUSH2
        // without sending anything yet.
        KeyBindings.CYCLE_FORCE_POWER.m_7249_(true);
        host.tick();
        host.client().scrollMouse(-1);
        GuiGraphics gui = host.renderGui();
        // Eight of nine slots, centred on the previewed PUSH2 (so PULL3 is left out), plus the centre icon.
        assertEquals(9, gui.blits.size());
        // Each blit is keyed as u plus 1000 times v, so one number names an icon's texture cell;
        // the key stays unique only while u is below 1000.
        Set<Float> drawn = gui.blits.stream().map(b -> b.u() + 1000 * b.v()).collect(Collectors.toSet());
        for (ForcePower power : powers) {
            // Icons sit in 16-pixel cells, so for example iconX 2 and iconY 1 give u 32, v 16 and
            // the key 32 + 16000 = 16032; every power but PULL3 must appear.
            assertEquals(power != ForcePower.PULL3, drawn.contains(power.iconX() * 16.0F + 1000 * power.iconY() * 16.0F), power.name());
        }
        assertEquals(2, gui.blits.stream().filter(b -> b.alpha() == 1.0F).count(), "the selected slot and the centre are bright");
        assertEquals(List.of(ForcePower.PUSH2.displayName()), gui.texts.stream().map(GuiGraphics.Text::text).toList());

        // Released and past the grace time: hidden, nothing drawn.
        KeyBindings.CYCLE_FORCE_POWER.m_7249_(false);
        host.tick();
        // 500 ms covers both the wheel's grace time after release and the 250 ms settle, so the
        // previewed step is sent and the overlay is gone.
        Thread.sleep(500);
        host.tick(3);
        gui = host.renderGui();
        assertTrue(gui.blits.isEmpty() && gui.texts.isEmpty() && gui.fills.isEmpty());
        assertEquals(ForcePower.PUSH2, cap(player).getSelectedPower(), "the settled step was sent");
    }

    /** The wheel's label, turning it one notch with the cycle key held (negative = forward). */
    private static List<String> turn(GameHost host, double notch) {
        // Only the drawn texts are returned, which is the label of the power the wheel now
        // previews.
        host.client().scrollMouse(notch);
        GuiGraphics gui = host.renderGui();
        return gui.texts.stream().map(GuiGraphics.Text::text).toList();
    }

    @Test
    void wheelWrapsPastEitherEndOfThePowers() throws InterruptedException {
        GameHost host = GameHost.start();
        ServerPlayer player = host.join("Wheeler");
        host.tick();
        cap(player).deserializeNBT(forceTag(0.0F, ForcePower.STUN1, ForcePower.STUN1, ForcePower.PUSH1, ForcePower.PULL1));
        ForceCapabilityManager.sync(player);
        host.tick();

        KeyBindings.CYCLE_FORCE_POWER.m_7249_(true);
        host.tick();
        try {
            // Back from the first power is the last; once settled, the server selects it.
            assertEquals(List.of(ForcePower.PULL1.displayName()), turn(host, 1));
            Thread.sleep(300);
            host.tick(2);
            assertEquals(ForcePower.PULL1, cap(player).getSelectedPower());
            // On from the last power is the first again.
            assertEquals(List.of(ForcePower.STUN1.displayName()), turn(host, -1));
            Thread.sleep(300);
            host.tick(2);
            assertEquals(ForcePower.STUN1, cap(player).getSelectedPower());
        } finally {
            KeyBindings.CYCLE_FORCE_POWER.m_7249_(false);
            // The key binding and the overlay preview are reached through static members, so both
            // are reset in finally, even after a failed assertion, to keep them from affecting
            // later tests.
            ForcePowerWheelOverlay.clearPreview();
        }
    }

    @Test
    void syncGivesATrackingClientTheSameVisualState() {
        GameHost host = GameHost.start();
        host.join("Viewer");
        ServerPlayer caster = host.join("Caster");
        host.tick();
        ForceCapability server = cap(caster);
        // The arguments line up with the getters checked below: visual power id, visual ticks 14,
        // flags 3, in use, using power id, using ticks 6.
        server.applyRemoteVisualState(ForcePower.LIGHTNING2.ordinal(), 14, 3, true, ForcePower.LIGHTNING2.ordinal(), 6);
        ForceCapabilityManager.sync(caster);
        host.tick();
        ForceCapability client = cap(host.clientCopy(caster));
        assertEquals(ForcePower.LIGHTNING2.ordinal(), client.getActiveVisualPowerId());
        assertEquals(14, client.getVisualTicks());
        assertEquals(3, client.getVisualFlags());
        assertTrue(client.isUsingPower());
        assertEquals(ForcePower.LIGHTNING2.ordinal(), client.getUsingPowerId());
        assertEquals(6, client.getUsingTicks());

        server.stopUsingPower();
        ForceCapabilityManager.sync(caster);
        host.tick();
        assertFalse(client.isUsingPower());
        // -1 is the using id read back once no power is in use.
        assertEquals(-1, client.getUsingPowerId());
    }

    @Test
    void damageSourcesNameThePowerAndTheAttacker() {
        GameHost host = GameHost.start();
        ServerPlayer caster = host.join("Caster");
        ServerPlayer victim = host.join("Victim");
        for (var source : List.of(ForcePowerDamageSource.direct(caster, ForcePower.LIGHTNING2),
                ForcePowerDamageSource.indirect(caster, ForcePower.LIGHTNING2))) {
            // Both the direct and the indirect source must build a message for the victim that
            // names the power and ends with the caster.
            String message = source.m_6157_(victim).getString();
            assertTrue(message.startsWith("Victim ") && message.contains("Force Lightning II")
                    && message.endsWith(" cast by Caster"), message);
        }
        // The defender turns the power back: the caster dies by it, named as cast by the defender.
        String reflected = ForcePowerDamageSource.reflected(victim, ForcePower.TUTAMINIS).m_6157_(caster).getString();
        assertTrue(reflected.startsWith("Caster ") && reflected.contains("Tutaminis")
                && reflected.endsWith(" cast by Victim"), reflected);
    }

    /** Sends one cycle packet the way the client does; returns the server's selection after it. */
    private static ForcePower cycle(GameHost host, ServerPlayer player, int direction) {
        // Skips scrolling and the 250 ms settle by sending the packet directly; one tick lets the
        // server handle it.
        ForceNetworking.sendToServer(new CycleForcePowerPacket(direction));
        host.tick();
        return cap(player).getSelectedPower();
    }

    @Test
    void cyclingWrapsBothWaysAndTheSavedStateSurvivesRespawn() {
        GameHost host = GameHost.start();
        ServerPlayer player = host.join("Cycler");
        host.tick();
        // Five selectable powers; the two passives are skipped.
        cap(player).deserializeNBT(forceTag(50.0F, ForcePower.TUTAMINIS, ForcePower.FORCE_SENSITIVITY,
                ForcePower.FORCE_LEVEL5, ForcePower.STUN1, ForcePower.DRAIN1, ForcePower.PUSH1, ForcePower.PULL1,
                ForcePower.TUTAMINIS));
        // The selectable order is STUN1, DRAIN1, PUSH1, PULL1, TUTAMINIS: one step on from
        // TUTAMINIS wraps to STUN1, and one step back returns. 1000 becomes 256 steps, and 256 mod
        // 5 is 1, so the result is again one step on from TUTAMINIS.
        assertEquals(ForcePower.STUN1, cycle(host, player, 1));
        assertEquals(ForcePower.TUTAMINIS, cycle(host, player, -1));
        assertEquals(ForcePower.STUN1, cycle(host, player, 1000), "1000 is taken as 256 steps");
        // The single tick inside cycle is enough for the client copy to show the server's choice.
        assertEquals(ForcePower.STUN1, cap(host.client().f_91074_).getSelectedPower());
        // A selection that is not unlocked counts as the first power.
        cap(player).deserializeNBT(forceTag(50.0F, ForcePower.LIGHTNING1, ForcePower.STUN1, ForcePower.DRAIN1,
                ForcePower.PUSH1, ForcePower.PULL1, ForcePower.TUTAMINIS));
        // LIGHTNING1 is not unlocked, so counting starts from STUN1, and one step back wraps to
        // the last power, TUTAMINIS.
        assertEquals(ForcePower.TUTAMINIS, cycle(host, player, -1));
        cap(player).deserializeNBT(forceTag(50.0F, null, ForcePower.PUSH1));
        // With one selectable power, any step count lands on it, even starting from no selection.
        assertEquals(ForcePower.PUSH1, cycle(host, player, -3));
        cap(player).deserializeNBT(forceTag(50.0F, null, ForcePower.FORCE_SENSITIVITY));
        // Only a passive is unlocked, so there is nothing to select and the result stays null.
        assertNull(cycle(host, player, 1));

        // Everything saved comes through a respawn; unknown names read as none.
        CompoundTag saved = forceTag(42.5F, ForcePower.PULL1, ForcePower.FORCE_LEVEL5, ForcePower.PULL1);
        saved.m_128359_("CommittedSide", "DARK");
        saved.m_128405_("UseCooldownTicks", 7);
        saved.m_128379_("TrainedStudent", true);
        cap(player).deserializeNBT(saved);
        // Equality with the saved tag shows that every key, including CommittedSide,
        // UseCooldownTicks and TrainedStudent, is carried over and nothing extra is written.
        ForceCapability respawned = cap(host.server().m_6846_().m_11236_(player, false));
        assertEquals(saved, respawned.serializeNBT());
        // These names are unknown: the side reads as UNIVERSAL, the selection as null, and the
        // extra unlocked name is dropped from the list.
        saved.m_128359_("CommittedSide", "GREY");
        saved.m_128359_("SelectedPower", "VAAPAD");
        saved.m_128469_("Powers").m_128379_("VAAPAD", true);
        respawned.deserializeNBT(saved);
        assertEquals(ForceSide.UNIVERSAL, respawned.getCommittedSide());
        assertNull(respawned.getSelectedPower());
        assertEquals(List.of(ForcePower.PULL1), respawned.getUnlockedSelectablePowers());
    }

    @Test
    void aPlayerWhoDiesAndRespawnsKeepsFormsAndForce() {
        GameHost host = GameHost.start();
        ServerPlayer player = host.join("Fallen");
        CompoundTag saved = forceTag(30.0F, ForcePower.PUSH1, ForcePower.FORCE_SENSITIVITY, ForcePower.PUSH1);
        saved.m_128359_("CommittedSide", "DARK");
        cap(player).deserializeNBT(saved);
        LightsaberFormCapabilityManager.unlockForm(player, "Shien");
        LightsaberFormCapabilityManager.unlockForm(player, "Soresu");
        host.tick();
        player.m_6469_(player.m_269291_().m_269425_(), 1000.0F);
        assertFalse(player.m_6084_());

        ServerPlayer respawned = host.server().m_6846_().m_11236_(player, false);
        host.tick();
        // The checks cover both the respawned server player and the host's client player, so the
        // state must also be synced after the respawn.
        for (Player copy : List.<Player>of(respawned, host.client().f_91074_)) {
            assertEquals(ForceSide.DARK, cap(copy).getCommittedSide());
            assertEquals(List.of(ForcePower.PUSH1), cap(copy).getUnlockedSelectablePowers());
            assertEquals(ForcePower.PUSH1, cap(copy).getSelectedPower());
            assertEquals(30.0F, cap(copy).getCurrentForce());
            assertEquals("Soresu", LightsaberFormTest.forms(copy).getSelectedForm());
        }
        // Unlocked forms are checked only on the server copy.
        assertEquals(Set.of("Shien", "Soresu"), LightsaberFormTest.forms(respawned).getUnlockedForms());
    }

    @Test
    void allegiancePowerSetsArePerSide() {
        ForceCapability light = new ForceCapability();
        // The light set here is three tiers each of STUN, ELECTRIC_JUDGMENT and FORCE_DESTRUCTION
        // plus TUTAMINIS, with PUSH1 and PULL1 also unlocked.
        light.deserializeNBT(forceTag(0.0F, null, ForcePower.STUN1, ForcePower.STUN2, ForcePower.STUN3,
                ForcePower.ELECTRIC_JUDGMENT1, ForcePower.ELECTRIC_JUDGMENT2, ForcePower.ELECTRIC_JUDGMENT3,
                ForcePower.FORCE_DESTRUCTION1, ForcePower.FORCE_DESTRUCTION2, ForcePower.FORCE_DESTRUCTION3,
                ForcePower.TUTAMINIS, ForcePower.PUSH1, ForcePower.PULL1));
        assertTrue(ForceHolocronLogic.hasCompletedAllegiancePowerSet(ForceSide.LIGHT, light));
        assertFalse(ForceHolocronLogic.hasCompletedAllegiancePowerSet(ForceSide.DARK, light));
        ForceCapability dark = new ForceCapability();
        dark.deserializeNBT(forceTag(0.0F, null, ForcePower.DRAIN1, ForcePower.DRAIN2, ForcePower.DRAIN3,
                ForcePower.LIGHTNING1, ForcePower.LIGHTNING2, ForcePower.LIGHTNING3, ForcePower.WOUND1,
                ForcePower.WOUND2, ForcePower.WOUND3, ForcePower.FORCE_SCREAM1, ForcePower.FORCE_SCREAM2,
                ForcePower.FORCE_SCREAM3, ForcePower.REBOUND));
        assertTrue(ForceHolocronLogic.hasCompletedAllegiancePowerSet(ForceSide.DARK, dark));
        assertFalse(ForceHolocronLogic.hasCompletedAllegiancePowerSet(ForceSide.LIGHT, dark));

        // One missing power leaves a set open; the uncommitted side has no set at all.
        CompoundTag all = forceTag(0.0F, null, ForcePower.values());
        ForceCapability every = new ForceCapability();
        every.deserializeNBT(all);
        // Neither UNIVERSAL nor null counts as complete, even with every power unlocked.
        assertFalse(ForceHolocronLogic.hasCompletedAllegiancePowerSet(ForceSide.UNIVERSAL, every));
        assertFalse(ForceHolocronLogic.hasCompletedAllegiancePowerSet(null, every));
        // Removing only TUTAMINIS breaks the light set but leaves the dark one complete.
        all.m_128469_("Powers").m_128473_("TUTAMINIS");
        every.deserializeNBT(all);
        assertFalse(ForceHolocronLogic.hasCompletedAllegiancePowerSet(ForceSide.LIGHT, every));
        assertTrue(ForceHolocronLogic.hasCompletedAllegiancePowerSet(ForceSide.DARK, every));
    }
}
