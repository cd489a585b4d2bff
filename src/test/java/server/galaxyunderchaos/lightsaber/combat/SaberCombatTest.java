/*
 * Plays saber combat through GameHost. The client's attack key sends a swing,
 * SaberCombatHitboxSystem runs it on the server, and LightsaberSwingTracker replays the chosen
 * move on the client. Tests check which move SaberCombatMoveSelector picks by form, wield style,
 * movement, serial and combo count; that blades hit an entity once per swing and in sweep order;
 * that a guard or a second swing clashes instead of hurting; that removed NPC swingers are not
 * held in memory; that wall sparks are spaced out; and the blade segments SaberBladeGeometry
 * builds. Hits are counted from the level's recorded sounds and sent particles.
 */
package server.galaxyunderchaos.lightsaber.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import client.renderer.lightsaber.LightsaberSwingTracker;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.host.GameHost;

import org.junit.jupiter.api.Test;

import server.galaxyunderchaos.entity.forceuser.ForceUserEntity;
import server.galaxyunderchaos.galaxyunderchaos;
import server.galaxyunderchaos.item.LightsaberItem;
import server.galaxyunderchaos.lightsaber.LightsaberDamageState;
import server.galaxyunderchaos.lightsaber.LightsaberForm;
import server.galaxyunderchaos.lightsaber.LightsaberFormCapability;
import server.galaxyunderchaos.lightsaber.LightsaberFormCapabilityManager;
import server.galaxyunderchaos.lightsaber.LightsaberFormProvider;
import server.galaxyunderchaos.lightsaber.combat.SaberCombatMoveSelector.MoveDescriptor;
import server.galaxyunderchaos.lightsaber.combat.SaberCombatMoveSelector.Quadrant;
import server.galaxyunderchaos.lightsaber.combat.SaberCombatMoveSelector.WieldStyle;
import server.galaxyunderchaos.sound.ModSounds;

/** Saber swings sent from the client's attack key, swept hits, clashes and wall sparks. */
class SaberCombatTest {
    /** Joins a player on a stone floor at (x, 0, z), facing yaw, with a lit saber in its main hand. */
    private static ServerPlayer armed(GameHost host, String name, double x, double z, float yaw) {
        ServerPlayer player = host.join(name);
        // The floor spans x -4 to 4 and z -4 to 6 at y -1, so every position used in these tests
        // stands on it.
        host.fill(Blocks.f_50069_.m_49966_(), -4, -1, -4, 4, -1, 6);
        player.m_7678_(x, 0.0D, z, yaw, 0.0F);
        player.f_20883_ = yaw;
        // Slot 0 is the held slot in these tests, so each armed player starts with a lit saber in
        // hand.
        player.m_150109_().m_6836_(0, litSaber(player));
        return player;
    }

    private static ItemStack litSaber(ServerPlayer player) {
        ItemStack saber = new ItemStack(galaxyunderchaos.LIGHTSABER.get());
        ((LightsaberItem) saber.m_41720_()).setActive(saber, true, player.m_9236_(), player);
        return saber;
    }

    /** Clicks attack on the client; the next tick the server takes the swing packet. */
    private static void pressAttack(GameHost host) {
        // The key is held for one tick and released for one, so each call advances the game two
        // ticks; the progress checks count these.
        KeyMapping attack = host.client().f_91066_.f_92096_;
        attack.m_7249_(true);
        host.tick();
        attack.m_7249_(false);
        host.tick();
    }

    private static String clientMove(LivingEntity entity) {
        // Gives null when the entity is not swinging, so a move id can be compared directly.
        return LightsaberSwingTracker.isSwinging(entity) ? LightsaberSwingTracker.getMove(entity).id() : null;
    }

    private static long hitSounds(ServerLevel level) {
        // Counts every lightsaber hit sound recorded on the level since the host started, so the
        // counts in a test add up over its steps.
        return level.playedSounds.stream().filter(s -> s.sound() == ModSounds.LIGHTSABER_HIT.get()).count();
    }

    private static long sparks(ServerLevel level, int count) {
        // Spark events are told apart by particle count: clash checks filter on 7 and the wall
        // test on 9, so one kind never counts toward the other.
        return level.sentParticles.stream().filter(p -> p.type() == ParticleTypes.f_175830_ && p.count() == count).count();
    }

    private static LightsaberFormCapability forms(LivingEntity player) {
        return player.getCapability(LightsaberFormProvider.LIGHTSABER_FORM_CAPABILITY).resolve().orElseThrow();
    }

    @Test
    void swingIsChosenByFormAndStyleAndPlaysOnTheClient() {
        GameHost host = GameHost.start();
        ServerPlayer player = armed(host, "Steve", 0.5D, 0.5D, 0.0F);
        // Shien becomes the form used for the first cut; the yaw and pitch set next are read back
        // on the client as aim values, and two ticks carry them across.
        LightsaberFormCapabilityManager.unlockForm(player, "Shien");
        player.m_146922_(20.0F);
        player.m_146926_(10.0F);
        host.tick(2);
        LocalPlayer local = host.client().f_91074_;

        pressAttack(host);
        assertTrue(SaberCombatHitboxSystem.isSwinging(player));
        assertEquals("SHIEN_CUT_T_B", clientMove(local), "Shien opens with a plain overhead cut");
        assertEquals(20.0F, LightsaberSwingTracker.getAimYawOffset(local));
        assertEquals(10.0F, LightsaberSwingTracker.getAimPitch(local));
        int duration = SaberCombatMoveSelector.findById("SHIEN_CUT_T_B").durationTicks();

        // A second press early in the swing is ignored: same move, progress runs on.
        host.tick(2);
        pressAttack(host);
        assertEquals("SHIEN_CUT_T_B", clientMove(local));
        // Four ticks of progress are the two waited ticks plus the two of this press, which shows
        // that the early press neither restarted nor changed the swing.
        assertEquals(4.0F / duration, LightsaberSwingTracker.getProgress(local, 0.0F), 1.0E-6F);

        // Pressed again late in the swing, the chain goes on with Shien's next cut.
        host.tick(10);
        // By now 14 ticks have passed since the first press, late enough for the press to chain
        // into Shien's next cut.
        pressAttack(host);
        assertEquals("SHIEN_CUT_TR_BL", clientMove(local));

        // The client plays the swing for its duration; the server's swing has ended by then.
        int clientTicks = 0;
        // The 100-tick cap ends the loop if the client never stops swinging; the count must equal
        // the chained move's duration.
        while (LightsaberSwingTracker.isSwinging(local) && clientTicks < 100) {
            host.tick();
            clientTicks++;
        }
        assertEquals(SaberCombatMoveSelector.findById("SHIEN_CUT_TR_BL").durationTicks(), clientTicks);
        assertFalse(SaberCombatHitboxSystem.isSwinging(player));

        // Two lit single sabers swing as a pair.
        player.m_150109_().m_6836_(40, litSaber(player));
        // Forty ticks let the previous swing end before the press that uses the new lit off-hand
        // saber.
        host.tick(40);
        pressAttack(host);
        assertTrue(clientMove(local).startsWith("DUAL_"), clientMove(local));
    }

    @Test
    void bladeHurtsWhatItSweepsOncePerSwing() {
        GameHost host = GameHost.start();
        ServerPlayer player = armed(host, "Steve", 0.5D, 0.5D, 0.0F);
        ServerLevel level = host.level();
        // The front zombie stands 2.1 blocks ahead (z 2.6 against 0.5) and the other 2.1 behind;
        // only the front one should be swept.
        Zombie front = EntityType.f_20501_.m_20615_(level);
        front.m_7678_(0.5D, 0.0D, 2.6D, 180.0F, 0.0F);
        level.m_7967_(front);
        Zombie behind = EntityType.f_20501_.m_20615_(level);
        behind.m_7678_(0.5D, 0.0D, -1.6D, 0.0F, 0.0F);
        level.m_7967_(behind);
        host.tick(2);

        // The vanilla hand hit does nothing while the lit saber fights.
        assertFalse(front.m_6469_(level.m_269111_().m_269075_(player), 5.0F));

        pressAttack(host);
        host.tick(30);
        // The blade crosses the zombie over several ticks, yet it loses exactly 1 health and one
        // hit sound plays.
        assertEquals(19.0F, front.m_21223_(), "hurt once by the player's attack damage (1)");
        assertEquals(20.0F, behind.m_21223_());
        assertEquals(1L, hitSounds(level));

        // A Tier II saber may be lit but does not fight: no swing, no hurt.
        ItemStack saber = player.m_21205_();
        LightsaberDamageState.markDamaged(saber, LightsaberDamageState.Tier.TIER_II);
        ((LightsaberItem) saber.m_41720_()).setActive(saber, true, level, player);
        // Two ticks let the relit stack reach the client before the press.
        host.tick(2);
        pressAttack(host);
        host.tick(30);
        // No client swing starts and the front zombie stays at 19, the value left by the first
        // swing.
        assertFalse(LightsaberSwingTracker.isSwinging(host.client().f_91074_));
        assertEquals(19.0F, front.m_21223_());
    }

    @Test
    void leftToRightCutReachesTheLeftFoeFirst() {
        GameHost host = GameHost.start();
        ServerPlayer player = armed(host, "Ana", 0.5D, 0.5D, 0.0F);
        LightsaberFormCapabilityManager.unlockForm(player, "Makashi");
        ServerLevel level = host.level();
        // Facing south (+z), the wielder's left is east (+x).
        Zombie left = EntityType.f_20501_.m_20615_(level);
        // Both zombies are 1.4 ahead and 1.2 to either side (x 1.7 and -0.7 against 0.5), so only
        // the sweep order tells them apart.
        left.m_7678_(1.7D, 0.0D, 1.9D, 180.0F, 0.0F);
        level.m_7967_(left);
        Zombie right = EntityType.f_20501_.m_20615_(level);
        right.m_7678_(-0.7D, 0.0D, 1.9D, 180.0F, 0.0F);
        level.m_7967_(right);
        host.tick(2);

        pressAttack(host);
        assertEquals("MAKASHI_CUT_L_R", clientMove(host.client().f_91074_));
        // -1 means not yet hit; each variable records the first loop tick at which its zombie's
        // health drops below 20.
        int leftTick = -1;
        int rightTick = -1;
        for (int i = 0; i < 30; i++) {
            host.tick();
            if (leftTick < 0 && left.m_21223_() < 20.0F) leftTick = i;
            if (rightTick < 0 && right.m_21223_() < 20.0F) rightTick = i;
        }
        // The right one must be hit too, since a rightTick of -1 would fail the comparison.
        assertTrue(leftTick >= 0 && leftTick < rightTick, "left at " + leftTick + ", right at " + rightTick);
    }

    @Test
    void guardAndSwingingBladesClash() {
        GameHost host = GameHost.start();
        ServerPlayer attacker = armed(host, "Steve", 0.5D, 0.5D, 0.0F);
        // The defender stands 2.5 ahead and faces the attacker.
        ServerPlayer defender = armed(host, "Alex", 0.5D, 3.0D, 180.0F);
        ServerLevel level = host.level();
        // The defender's saber item is used from the main hand, raising the guard before any swing
        // arrives.
        defender.m_21205_().m_41720_().m_7203_(level, defender, InteractionHand.MAIN_HAND);
        host.tick(2);

        // The guard pays the clash from its stamina: sparks and sound, no damage.
        pressAttack(host);
        host.tick(30);
        assertEquals(20.0F, defender.m_21223_());
        assertEquals(1L, sparks(level, 7));
        assertEquals(1L, hitSounds(level));
        // One clash leaves 96 guard stamina, and the client copy of the defender must show the
        // same value.
        assertEquals(96.0F, forms(defender).getGuardStamina());
        assertEquals(96.0F, forms(host.clientCopy(defender)).getGuardStamina(), "synced to the clients");

        // Stamina that cannot pay lets the blade through.
        forms(defender).setGuardStamina(3.0F);
        // With only 3 stamina the guard cannot pay for the clash: the defender drops to 19 and no
        // new 7-count spark event is added.
        pressAttack(host);
        host.tick(30);
        assertEquals(19.0F, defender.m_21223_());
        assertEquals(1L, sparks(level, 7));

        // Two swings meeting clash: neither is hurt, and the client sees the other's swing too.
        defender.m_5810_();
        host.tick(2);
        // The key is pressed by hand instead of through pressAttack so that the defender's swing
        // starts between the release and the next tick, running on the same ticks as the
        // attacker's.
        KeyMapping attack = host.client().f_91066_.f_92096_;
        attack.m_7249_(true);
        host.tick();
        attack.m_7249_(false);
        SaberCombatHitboxSystem.startSwing(defender);
        host.tick();
        assertTrue(LightsaberSwingTracker.isSwinging(host.clientCopy(defender)));
        host.tick(30);
        // Neither health changes from before (19 and 20), and the clash adds a second 7-count
        // spark event.
        assertEquals(19.0F, defender.m_21223_());
        assertEquals(20.0F, attacker.m_21223_());
        assertEquals(2L, sparks(level, 7));
    }

    @Test
    void clashedSwingersAreLetGoOnceRemoved() {
        GameHost host = GameHost.start();
        host.fill(Blocks.f_50069_.m_49966_(), -4, -1, -4, 4, -1, 6);
        ServerLevel level = host.level();
        ForceUserEntity jedi = npcWithSaber(host, galaxyunderchaos.JEDI_FORCE_USER.get(), 0.5D, 0.0F);
        // The two NPCs stand 2.5 apart and face each other.
        ForceUserEntity sith = npcWithSaber(host, galaxyunderchaos.SITH_FORCE_USER.get(), 3.0D, 180.0F);
        host.tick(2);
        // A move with no form, no movement and no last end, shared by both NPCs.
        MoveDescriptor cut = SaberCombatMoveSelector.select(null, WieldStyle.SINGLE, null, 1, null, 0);
        SaberCombatHitboxSystem.startNpcSwing(jedi, cut, WieldStyle.SINGLE, null, 0.0F, 0.0F);
        SaberCombatHitboxSystem.startNpcSwing(sith, cut, WieldStyle.SINGLE, null, 0.0F, 0.0F);
        host.tick(30);
        assertEquals(1L, sparks(level, 7), "the two swings clash");
        jedi.m_146870_();
        sith.m_146870_();
        // Only weak references remain once the locals are nulled, so collection can clear them
        // unless swing or clash state still holds the entities.
        List<WeakReference<ForceUserEntity>> gone = List.of(new WeakReference<>(jedi), new WeakReference<>(sith));
        jedi = null;
        sith = null;
        host.tick(2);
        // System.gc is only a request to the collector, so it is repeated up to 20 times until
        // both references have cleared.
        for (int i = 0; i < 20 && gone.stream().anyMatch(ref -> ref.get() != null); i++) {
            System.gc();
        }
        assertTrue(gone.stream().allMatch(ref -> ref.get() == null), "no swing state keeps the removed pair");
    }

    private static ForceUserEntity npcWithSaber(GameHost host, EntityType<ForceUserEntity> type, double z, float yaw) {
        ForceUserEntity npc = type.m_20615_(host.level());
        npc.m_21557_(true);
        npc.m_7678_(0.5D, 0.0D, z, yaw, 0.0F);
        npc.f_20883_ = yaw;
        ItemStack saber = new ItemStack(galaxyunderchaos.LIGHTSABER.get());
        // The saber is lit by writing the LightsaberActive tag directly rather than through
        // setActive.
        saber.m_41784_().m_128379_("LightsaberActive", true);
        npc.m_21008_(InteractionHand.MAIN_HAND, saber);
        host.level().m_7967_(npc);
        return npc;
    }

    @Test
    void wallSparksAtMostEveryThreeTicks() {
        GameHost host = GameHost.start();
        ServerPlayer player = armed(host, "Steve", 0.5D, 0.5D, 0.0F);
        ServerLevel level = host.level();
        // A stone wall at z 2, from x -3 to 3 and y 0 to 3, stands 1.5 blocks ahead of the player.
        host.fill(Blocks.f_50069_.m_49966_(), -3, 0, 2, 3, 3, 2);
        host.tick(2);
        pressAttack(host);
        List<Long> sparkTicks = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            // Records the game time of each tick that adds a 9-count spark event; any two recorded
            // times must be at least 3 apart.
            long before = sparks(level, 9);
            host.tick();
            if (sparks(level, 9) > before) {
                sparkTicks.add(level.m_46467_());
            }
        }
        assertTrue(sparkTicks.size() >= 2, "the blade scrapes the wall more than once: " + sparkTicks);
        for (int i = 1; i < sparkTicks.size(); i++) {
            assertTrue(sparkTicks.get(i) - sparkTicks.get(i - 1) >= 3, "sparks at " + sparkTicks);
        }
    }

    private static String move(LightsaberForm form, WieldStyle style, Quadrant movement, int serial, Quadrant lastEnd, int combo) {
        MoveDescriptor move = SaberCombatMoveSelector.select(form, style, movement, serial, lastEnd, combo);
        // Every selected move must read back through findById as an equal descriptor.
        assertEquals(move, SaberCombatMoveSelector.findById(move.id()), "the id reads back as the same move");
        return move.id();
    }

    @Test
    void moveChoiceByFormStyleMovementAndComboAndIdsReadBack() {
        // Makashi standing still: the rarest special wins a count that fits several; other counts cut by serial.
        assertEquals("MAKASHI_CONTENTIOUS_OPPORTUNITY", move(LightsaberForm.MAKASHI, WieldStyle.SINGLE, null, 1, null, 20));
        // A combo of 12 gives the precision thrust, 9 the riposte, and 7 falls through to a serial
        // cut.
        assertEquals("PRECISION_THRUST", move(LightsaberForm.MAKASHI, WieldStyle.SINGLE, null, 1, null, 12));
        assertEquals("MAKASHI_RIPOSTE", move(LightsaberForm.MAKASHI, WieldStyle.SINGLE, null, 1, null, 9));
        assertEquals("MAKASHI_CUT_L_R", move(LightsaberForm.MAKASHI, WieldStyle.SINGLE, null, 1, null, 7));
        // Shien's avalanche is its fifth-count special; a count of zero cuts.
        assertEquals("SHIEN_FALLING_AVALANCHE", move(LightsaberForm.SHIEN, WieldStyle.SINGLE, null, 1, null, 10));
        // Serial 2 with a combo of zero gives Shien's second cut, TR to BL, where serial 1 gave T
        // to B in the first test.
        assertEquals("SHIEN_CUT_TR_BL", move(LightsaberForm.SHIEN, WieldStyle.SINGLE, null, 2, null, 0));
        // Moving always gives the plain cut of that quadrant; backwards (B) is cut as the overhead T->B.
        assertEquals("MAKASHI_CUT_TL_BR", move(LightsaberForm.MAKASHI, WieldStyle.SINGLE, Quadrant.TL, 1, null, 15));
        // Moving backwards with a combo of 5 still gives the plain overhead cut.
        assertEquals("SHII_CHO_CUT_T_B", move(LightsaberForm.SHII_CHO, WieldStyle.SINGLE, Quadrant.B, 0, null, 5));
        // Forms without a fixed pattern go on from the last end once a combo runs, else from R.
        assertEquals("SORESU_CUT_BL_TR", move(LightsaberForm.SORESU, WieldStyle.SINGLE, null, 2, Quadrant.BL, 1));
        assertEquals("SORESU_CUT_R_L", move(LightsaberForm.SORESU, WieldStyle.SINGLE, null, 2, Quadrant.BL, 0));
        // With no form the cut ids start with BASIC.
        assertEquals("BASIC_CUT_T_B", move(null, WieldStyle.SINGLE, null, 2, Quadrant.B, 4));
        // Staff and dual: by movement, else by serial (serial 0 wraps round to the sixth).
        assertEquals("STAFF_REVERSE", move(null, WieldStyle.STAFF, Quadrant.L, 1, null, 0));
        // Serial 3 picks the spin and serial 0 wraps round to the thrust; DUAL_CROSS comes from
        // serial 7.
        assertEquals("STAFF_SPIN", move(null, WieldStyle.STAFF, null, 3, null, 0));
        assertEquals("STAFF_THRUST", move(null, WieldStyle.STAFF, null, 0, null, 0));
        assertEquals("DUAL_STAGGER", move(LightsaberForm.SHIEN, WieldStyle.DUAL, Quadrant.L, 1, null, 1));
        assertEquals("DUAL_CROSS", move(null, WieldStyle.DUAL, null, 7, null, 0));
        // A parsed cut takes its form's single-blade duration.
        assertEquals(21, SaberCombatMoveSelector.findById("SHII_CHO_CUT_T_B").durationTicks());
        // Null, blank, an unknown form, quadrants without an underscore between them and an
        // unknown quadrant all give null.
        for (String bad : new String[]{null, "", "  ", "VAAPAD_CUT_R_L", "BASIC_CUT_RL", "BASIC_CUT_R_X"}) {
            assertNull(SaberCombatMoveSelector.findById(bad), bad);
        }
    }

    private static SaberBladeGeometry.BladeSegment[] blades(ServerPlayer player, WieldStyle style) {
        // Fixed selection and geometry arguments, so segments from two calls differ only in what
        // the player holds.
        MoveDescriptor move = SaberCombatMoveSelector.select(null, style, null, 1, null, 0);
        return SaberBladeGeometry.attackSegments(player, move, style, null, 0.5F);
    }

    private static double length(SaberBladeGeometry.BladeSegment blade) {
        return distance(blade.tip(), blade.base());
    }

    private static double distance(Vec3 a, Vec3 b) {
        return Math.sqrt(a.m_82557_(b));
    }

    @Test
    void bladesStartPastTheEmitterOfTheHiltHeld() {
        GameHost host = GameHost.start();
        ServerPlayer player = armed(host, "Steve", 0.5D, 0.5D, 0.0F);
        host.tick();

        // One single blade of 2.375 from 0.10 past the grip; an empty hand uses the default 0.19.
        SaberBladeGeometry.BladeSegment[] lit = blades(player, WieldStyle.SINGLE);
        // A lit single blade is 2.375 long.
        assertEquals(2.375D, length(lit[0]), 1.0E-6D);
        player.m_150109_().m_6836_(0, ItemStack.f_41583_);
        Vec3 bare = blades(player, WieldStyle.SINGLE)[0].base();
        // The base moves by 0.09 with an empty hand: the default offset of 0.19 minus the held
        // saber's 0.10.
        assertEquals(0.09D, distance(bare, lit[0].base()), 1.0E-6D);

        // Dual: the off blade counts only a lit saber that can fight as its hilt.
        player.m_150109_().m_6836_(0, litSaber(player));
        ItemStack off = new ItemStack(galaxyunderchaos.LIGHTSABER.get());
        player.m_150109_().m_6836_(40, off);
        // The off blade is measured while unlit; lighting it moves the off base by the same 0.09.
        Vec3 unlitOff = blades(player, WieldStyle.DUAL)[1].base();
        ((LightsaberItem) off.m_41720_()).setActive(off, true, host.level(), player);
        SaberBladeGeometry.BladeSegment[] dual = blades(player, WieldStyle.DUAL);
        assertEquals(2.375D, length(dual[1]), 1.0E-6D);
        assertEquals(0.09D, distance(unlitOff, dual[1].base()), 1.0E-6D);

        // Staff: two opposite blades of 2.125, each 0.24 from the hilt centre (0.36 without a double hilt).
        player.m_150109_().m_6836_(40, ItemStack.f_41583_);
        ItemStack staff = new ItemStack(galaxyunderchaos.DOUBLE_LIGHTSABER.get());
        ((LightsaberItem) staff.m_41720_()).setActive(staff, true, host.level(), player);
        player.m_150109_().m_6836_(0, staff);
        SaberBladeGeometry.BladeSegment[] ends = blades(player, WieldStyle.STAFF);
        assertEquals(2.125D, length(ends[0]), 1.0E-6D);
        assertEquals(2.125D, length(ends[1]), 1.0E-6D);
        // The bases are 0.48 apart, twice 0.24, and a dot product of -1 between the unit
        // directions shows the blades point opposite ways.
        assertEquals(0.48D, distance(ends[0].base(), ends[1].base()), 1.0E-6D);
        assertEquals(-1.0D, ends[0].tip().m_82546_(ends[0].base()).m_82541_()
                .m_82526_(ends[1].tip().m_82546_(ends[1].base()).m_82541_()), 1.0E-6D);
        player.m_150109_().m_6836_(0, ItemStack.f_41583_);
        ends = blades(player, WieldStyle.STAFF);
        // With an empty main hand the bases are 0.72 apart, twice 0.36.
        assertEquals(0.72D, distance(ends[0].base(), ends[1].base()), 1.0E-6D);
    }
}
