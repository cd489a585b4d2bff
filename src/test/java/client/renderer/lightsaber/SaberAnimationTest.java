/*
 * Checks how held lightsabers, Force gestures and Force mobility states pose player models on the
 * client. Each test starts a game host and changes state on the server player: held items,
 * unlocked forms, the Force capability or sent packets. It ticks so the state reaches the client,
 * then draws the client copy with draw. Arm rotations are read from the model it returns, and
 * held-item rotations from the player's animation stack. A static event listener records what the
 * stance controller reports during a player's draw, but only while probe is non-null. After each
 * test the camera, the first-person pass flag and probing are reset, because the client is shared
 * across tests.
 */
package client.renderer.lightsaber;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.kosmx.playerAnim.api.TransformType;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.core.util.Vec3f;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.host.GameHost;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Matrix4f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import server.galaxyunderchaos.force.ForceCapabilityManager;
import server.galaxyunderchaos.force.ForceMobilityState;
import server.galaxyunderchaos.force.ForceMobilitySyncPacket;
import server.galaxyunderchaos.force.ForceNetworking;
import server.galaxyunderchaos.force.ForcePower;
import server.galaxyunderchaos.force.ForceProvider;
import server.galaxyunderchaos.galaxyunderchaos;
import server.galaxyunderchaos.item.LightsaberItem;
import server.galaxyunderchaos.lightsaber.LightsaberFormCapabilityManager;
import server.galaxyunderchaos.lightsaber.LightsaberFormNetworking;
import server.galaxyunderchaos.lightsaber.SaberSwingSyncPacket;
import server.galaxyunderchaos.lightsaber.StartSaberSwingPacket;

class SaberAnimationTest {
    /**
     * Partial tick used both for every draw and for every animation read, so the rotations read
     * match the pose just drawn.
     */
    private static final float PT = 0.5F;
    /** What a RenderLivingEvent.Post inside a player's draw saw of the stance context, while probing. */
    private static List<Object> probe;

    static {
        // Registered once when the class loads and run for each living-entity draw. While probing
        // is on, each draw appends two entries, so a test reading entries 0 and 1 sees the first
        // draw.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, RenderLivingEvent.Post.class, event -> {
            if (probe != null) {
                probe.add(LightsaberStanceController.isThirdPersonPlayerContext());
                probe.add(LightsaberStanceController.getThirdPersonBladeWorldDirection(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, false));
            }
        });
    }

    /** The client's options outlive a test: put the camera back where the other tests expect it. */
    @AfterEach
    void firstPersonAgain() {
        Minecraft.m_91087_().f_91066_.m_92157_(CameraType.FIRST_PERSON);
        FirstPersonMode.setFirstPersonPass(false);
        probe = null;
    }

    private static void hold(ServerPlayer player, InteractionHand hand, RegistryObject<Item> item, boolean lit) {
        // A null item means an empty hand; otherwise a new saber is set lit or unlit before it
        // goes into the hand, which relies on the item being a LightsaberItem.
        ItemStack stack = item == null ? ItemStack.f_41583_ : new ItemStack(item.get());
        if (item != null) ((LightsaberItem) stack.m_41720_()).setActive(stack, lit, player.m_9236_(), player);
        player.m_21008_(hand, stack);
    }

    /** Draws the client's copy of the player alone and gives back the model as it was posed. */
    private static HumanoidModel<?> draw(AbstractClientPlayer player) {
        EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();
        // Draws at the origin with zero yaw into a throwaway buffer, then fetches the model from
        // the player's renderer, whose parts keep the rotations from this draw.
        dispatcher.m_114384_(player, 0.0D, 0.0D, 0.0D, 0.0F, PT, new PoseStack(), new MultiBufferSource.BufferSource(), 15728880);
        return (HumanoidModel<?>) ((LivingEntityRenderer<?, ?>) dispatcher.m_114382_(player)).m_7200_();
    }

    private static List<Float> rot(ModelPart part) {
        // The three rotation values of the part, the first being the pitch the swing test samples;
        // returned as a list so whole poses compare with equals.
        return List.of(part.f_104203_, part.f_104204_, part.f_104205_);
    }

    /** The rotation the layers give a held item ("rightItem"/"leftItem"), in radians. */
    private static List<Float> item(AbstractClientPlayer player, String part) {
        // A zero vector is the default, so a part no layer touches reads as three zeros, which
        // several tests compare against.
        Vec3f v = player.getAnimationStack().get3DTransform(part, TransformType.ROTATION, PT, new Vec3f(0.0F, 0.0F, 0.0F));
        return List.of(v.getX(), v.getY(), v.getZ());
    }

    @Test
    void thirdPersonStanceFollowsFormStyleAndSwing() {
        GameHost host = GameHost.start();
        ServerPlayer player = host.join("Luke");
        // Third-person back camera, since the stance is what a third-person draw shows;
        // firstPersonAgain puts it back.
        host.client().f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        host.tick(2);
        LocalPlayer local = host.client().f_91074_;
        // Baseline right-arm rotation with empty hands.
        List<Float> rest = rot(draw(local).f_102811_);
        assertFalse(local.getAnimationStack().isActive(), "no saber, no layer");

        hold(player, InteractionHand.MAIN_HAND, galaxyunderchaos.LIGHTSABER, true);
        host.tick(2);
        assertNotEquals(rest, rot(draw(local).f_102811_), "a lit saber takes a stance");
        // Item rotation with the saber lit but no form unlocked, to compare with Makashi and then
        // Soresu.
        List<Float> noForm = item(local, "rightItem");
        LightsaberFormCapabilityManager.unlockForm(player, "Makashi");
        host.tick(2);
        // Draws before reading so the animation stack reflects the newly unlocked form.
        draw(local);
        List<Float> makashi = item(local, "rightItem");
        LightsaberFormCapabilityManager.unlockForm(player, "Soresu");
        host.tick(2);
        draw(local);
        assertTrue(!makashi.equals(noForm) && !item(local, "rightItem").equals(makashi), "each form holds the saber its way");

        hold(player, InteractionHand.OFF_HAND, galaxyunderchaos.LIGHTSABER, true);
        host.tick(2);
        // Left arm as posed with a saber in each hand, the reference for the staff case.
        List<Float> dualLeft = rot(draw(local).f_102812_);
        assertNotEquals(List.of(0.0F, 0.0F, 0.0F), item(local, "leftItem"), "dual: the off-hand saber is posed too");

        // Emptying the off hand before the double saber goes in the main hand makes this the staff
        // case rather than dual.
        hold(player, InteractionHand.OFF_HAND, null, false);
        hold(player, InteractionHand.MAIN_HAND, galaxyunderchaos.DOUBLE_LIGHTSABER, true);
        host.tick(2);
        assertNotEquals(dualLeft, rot(draw(local).f_102812_), "staff: the support hand moves to the staff");
        // A Z rotation above 1.2 radians, about 69 degrees, means the staff lies across the body.
        assertTrue(Math.abs(item(local, "rightItem").get(2)) > 1.2F, "staff: the double saber lies across the body");

        // A swing the server starts: the arm follows its progress, then comes back to the stance.
        hold(player, InteractionHand.MAIN_HAND, galaxyunderchaos.LIGHTSABER, true);
        host.tick(2);
        // Idle pose after returning to a single saber, which the arm must match exactly once the
        // swing ends.
        List<Float> idle = rot(draw(local).f_102811_);
        LightsaberFormNetworking.sendToServer(new StartSaberSwingPacket());
        host.tick();
        float[] pitches = new float[40];
        int n = 0;
        // Samples the arm pitch once per tick while the tracker reports a swing, stopping at 40; n
        // ends as the number of swinging ticks seen.
        for (; n < pitches.length && LightsaberSwingTracker.isSwinging(local); n++, host.tick()) {
            pitches[n] = draw(local).f_102811_.f_104203_;
        }
        // Sorting leaves the smallest and largest pitch at the ends, so the test needs more than
        // five samples and a spread above 0.3 radians.
        float[] swing = Arrays.copyOf(pitches, n);
        Arrays.sort(swing);
        assertTrue(n > 5 && swing[n - 1] - swing[0] > 0.3F, "the arm travels through the swing");
        // One more tick after the swing ends, then the pose must equal the idle pose exactly.
        host.tick();
        assertEquals(idle, rot(draw(local).f_102811_), "back in stance after the swing");
    }

    @Test
    void forceGestureAndWallHoldPoseAnotherPlayer() {
        GameHost host = GameHost.start();
        host.join("Luke");
        ServerPlayer caster = host.join("Yoda");
        host.tick(2);
        // The caster as seen on the viewing client, so the pose is checked as another player sees
        // it.
        AbstractClientPlayer seen = (AbstractClientPlayer) host.clientCopy(caster);

        // Flag 4: both arms with a lean, for 20 ticks.
        gesture(caster, 4, 20, false);
        // Six ticks into a 20-tick gesture, the arms are still raised.
        host.tick(6);
        HumanoidModel<?> model = draw(seen);
        assertTrue(model.f_102811_.f_104203_ < -1.0F && model.f_102812_.f_104203_ < -1.0F, "both arms thrust forward");
        // Twenty more ticks, 26 after the start, pass the gesture's end, and the pitch must be
        // exactly zero again.
        host.tick(20);
        assertEquals(0.0F, draw(seen).f_102811_.f_104203_, "the gesture ends");

        // Wall hold announced to tracking clients for 40 ticks against north; after one tick the
        // leg and arm angles must match the listed values exactly.
        ForceNetworking.sendMobilityToTracking(caster,
                new ForceMobilitySyncPacket(caster.m_19879_(), ForceMobilityState.WALL_HOLD, 40, Direction.NORTH));
        host.tick();
        model = draw(seen);
        assertEquals(List.of(-0.92F, 0.12F, 0.22F), rot(model.f_102813_), "legs brace against the wall");
        assertEquals(List.of(-1.22F, -0.12F, 0.46F), rot(model.f_102811_), "arms reach for it");
    }

    @Test
    void anotherPlayersGuardIsDrawn() {
        GameHost host = GameHost.start();
        host.join("Ana");
        ServerPlayer bo = host.join("Bo");
        hold(bo, InteractionHand.MAIN_HAND, galaxyunderchaos.LIGHTSABER, true);
        host.tick(2);
        AbstractClientPlayer seen = (AbstractClientPlayer) host.clientCopy(bo);
        draw(seen);
        List<Float> stance = item(seen, "rightItem");
        // Uses the held saber as the server player, which raises the guard; the item rotation on
        // Ana's copy of Bo must differ from the stance read before.
        bo.m_21205_().m_41720_().m_7203_(host.level(), bo, InteractionHand.MAIN_HAND);
        host.tick(2);
        draw(seen);
        assertNotEquals(stance, item(seen, "rightItem"), "Bo's guard is drawn on Ana's client");
    }

    @Test
    void sameForceGestureAgainAfterItEndedIsDrawnAgain() {
        GameHost host = GameHost.start();
        host.join("Ana");
        ServerPlayer bo = host.join("Bo");
        host.tick(2);
        AbstractClientPlayer seen = (AbstractClientPlayer) host.clientCopy(bo);
        // Both rounds send identical values, each after the previous gesture has run past its 20
        // ticks; the second must draw again, not stay at rest.
        for (int push = 1; push <= 2; push++) {
            gesture(bo, 4, 20, false);
            host.tick(6);
            assertTrue(draw(seen).f_102811_.f_104203_ < -1.0F, "push " + push + " thrusts the arms");
            host.tick(20);
        }
    }

    /** Shows a Force gesture on the caster's capability and syncs it to the watching client. */
    private static void gesture(ServerPlayer caster, int flags, int ticks, boolean using) {
        // Puts PUSH1 in the visual state with the given ticks and flags. The in-use power is PUSH1
        // only when using is true and -1 otherwise; sync then sends the state to watching clients.
        caster.getCapability(ForceProvider.FORCE_CAPABILITY).ifPresent(cap ->
                cap.applyRemoteVisualState(ForcePower.PUSH1.ordinal(), ticks, flags, using, using ? ForcePower.PUSH1.ordinal() : -1, 0));
        ForceCapabilityManager.sync(caster);
    }

    @Test
    void forceGestureFlagsPickTheArmsEaseInAndHoldWhileInUse() {
        GameHost host = GameHost.start();
        host.join("Luke");
        ServerPlayer caster = host.join("Yoda");
        host.tick(2);
        AbstractClientPlayer seen = (AbstractClientPlayer) host.clientCopy(caster);

        // Flag bits -> right and left arm pitch (0 = the arm is left alone).
        int[] flags = {1, 2, 8, 8 | 2, 0x10, 0x10 | 2, 8 | 1};
        float[][] pitches = {{-1.08F, 0.0F}, {0.0F, -1.08F}, {-1.18F, 0.0F}, {-1.18F, -1.18F}, {-1.28F, 0.0F},
                {-1.28F, -1.28F}, {-1.18F, 0.0F}};
        // Each case holds its flags for 30 ticks and draws after 6. From the table, 1 raises the
        // right arm to -1.08 and 2 raises the left to the same pitch as the right. 8 and 0x10
        // raise the right arm to -1.18 and -1.28; with 8 set, bit 1 changes nothing.
        for (int i = 0; i < flags.length; i++) {
            gesture(caster, flags[i], 30, false);
            host.tick(6);
            HumanoidModel<?> model = draw(seen);
            assertEquals(List.of(pitches[i][0], pitches[i][1]), List.of(model.f_102811_.f_104203_, model.f_102812_.f_104203_),
                    "flags " + flags[i]);
        }

        // A new gesture eases in over its first ticks.
        gesture(caster, 0, 0, false);
        host.tick(2);
        gesture(caster, 1, 30, false);
        host.tick();
        float first = draw(seen).f_102811_.f_104203_;
        // One tick after arrival the pitch lies between 0 and -0.5, short of the full -1.08.
        assertTrue(first < 0.0F && first > -0.5F, "partway up on arrival: " + first);

        // A power in use holds the pose past its visual ticks, until it stops.
        gesture(caster, 1, 2, true);
        host.tick(10);
        assertEquals(-1.08F, draw(seen).f_102811_.f_104203_);
        gesture(caster, 1, 0, false);
        host.tick();
        assertEquals(0.0F, draw(seen).f_102811_.f_104203_);
    }

    @Test
    void offHandSaberLeadsWithTheLeftArmAndRunningDropsTheIdleStance() {
        GameHost host = GameHost.start();
        ServerPlayer player = host.join("Luke");
        host.client().f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        host.tick(2);
        LocalPlayer local = host.client().f_91074_;
        List<Float> restRight = rot(draw(local).f_102811_);
        List<Float> restLeft = rot(draw(local).f_102812_);
        // What item reads for a hand no layer poses.
        List<Float> none = List.of(0.0F, 0.0F, 0.0F);

        // A lit saber in the off hand alone: the left hand holds it, and an attack click swings it.
        hold(player, InteractionHand.OFF_HAND, galaxyunderchaos.LIGHTSABER, true);
        host.tick(2);
        assertNotEquals(restLeft, rot(draw(local).f_102812_));
        assertNotEquals(none, item(local, "leftItem"));
        assertEquals(none, item(local, "rightItem"));
        KeyMapping attack = host.client().f_91066_.f_92096_;
        // Press and release the attack key over two ticks, as a click.
        attack.m_7249_(true);
        host.tick();
        attack.m_7249_(false);
        host.tick();
        assertTrue(LightsaberSwingTracker.isSwinging(local), "the off-hand saber swings instead of a punch");
        // Forty ticks let the swing run out before the next part of the test.
        host.tick(40);

        // Running with an idle saber keeps the running pose; raising the guard takes the stance again.
        hold(player, InteractionHand.OFF_HAND, null, false);
        hold(player, InteractionHand.MAIN_HAND, galaxyunderchaos.LIGHTSABER, true);
        player.m_6858_(true);
        host.tick(2);
        // Running with an idle lit saber: the right arm must equal the empty-handed rest pose
        // exactly.
        assertEquals(restRight, rot(draw(local).f_102811_), "no stance while running");
        // Using the saber raises the guard, which must take the stance even while running.
        player.m_21205_().m_41720_().m_7203_(host.level(), player, InteractionHand.MAIN_HAND);
        host.tick(2);
        assertNotEquals(restRight, rot(draw(local).f_102811_), "guard while running");
        player.m_5810_();
        player.m_6858_(false);
    }

    @Test
    void announcedMobilityAndSwingsRunOutOnTheClient() {
        GameHost host = GameHost.start();
        host.join("Luke");
        ServerPlayer other = host.join("Rey");
        host.tick(2);
        AbstractClientPlayer seen = (AbstractClientPlayer) host.clientCopy(other);

        // A leap lasts its duration in client ticks, with no wall; then reads NONE.
        for (int duration : new int[] {3, 7}) {
            // Counts client ticks while the state reads LEAP, capped at 20 so a state that never
            // ends fails the count instead of looping forever; the count must equal the duration,
            // 3 and then 7.
            ForceNetworking.sendMobilityToTracking(other, new ForceMobilitySyncPacket(other.m_19879_(), ForceMobilityState.LEAP, duration, null));
            int ticks = 0;
            for (host.tick(); ForceMobilityClientState.getState(seen) == ForceMobilityState.LEAP && ticks < 20; host.tick()) {
                assertNull(ForceMobilityClientState.getWallDirection(seen));
                ticks++;
            }
            assertEquals(duration, ticks);
            assertEquals(ForceMobilityState.NONE, ForceMobilityClientState.getState(seen));
        }

        // A move id the client does not know starts nothing and leaves a running swing alone.
        LightsaberFormNetworking.sendSwingToTrackingAndSelf(other, new SaberSwingSyncPacket(other.m_19879_(), "SHIEN_CUT_TR_BL", 10));
        host.tick();
        LightsaberFormNetworking.sendSwingToTrackingAndSelf(other, new SaberSwingSyncPacket(other.m_19879_(), "NO_SUCH_MOVE", 10));
        host.tick();
        // Progress 0.1 at partial tick 0 is one tick out of the cut's 10.
        assertEquals("SHIEN_CUT_TR_BL", LightsaberSwingTracker.getMove(seen).id());
        assertEquals(0.1F, LightsaberSwingTracker.getProgress(seen, 0.0F), 1.0E-6F);
        // After ten more ticks the cut has ended, and a further unknown id must still start
        // nothing.
        host.tick(10);
        LightsaberFormNetworking.sendSwingToTrackingAndSelf(other, new SaberSwingSyncPacket(other.m_19879_(), "NO_SUCH_MOVE", 10));
        host.tick();
        assertFalse(LightsaberSwingTracker.isSwinging(seen));
        // A zero-tick swing still runs one tick, over which it goes from start to end.
        LightsaberFormNetworking.sendSwingToTrackingAndSelf(other, new SaberSwingSyncPacket(other.m_19879_(), "SHIEN_CUT_TR_BL", 0));
        host.tick();
        // Halfway through its single tick the swing reads 0.5 progress; one tick later it is over.
        assertEquals(List.of(true, 0.5F), List.of(LightsaberSwingTracker.isSwinging(seen), LightsaberSwingTracker.getProgress(seen, 0.5F)));
        host.tick();
        assertFalse(LightsaberSwingTracker.isSwinging(seen));
    }

    @Test
    void firstPersonHandTransformOnlyWithLitSaber() {
        GameHost host = GameHost.start();
        ServerPlayer player = host.join("Luke");
        // Runs lit and then unlit with the same player; the return value, the matrix change and
        // the first-person mode must all follow lit.
        for (boolean lit : new boolean[] {true, false}) {
            hold(player, InteractionHand.MAIN_HAND, galaxyunderchaos.LIGHTSABER, lit);
            host.tick(2);
            LocalPlayer local = host.client().f_91074_;
            PoseStack pose = new PoseStack();
            ItemStack held = local.m_21205_();
            assertEquals(lit, IClientItemExtensions.of(held).applyForgeHandTransform(pose, local, HumanoidArm.RIGHT, held, PT, 0.0F, 0.0F));
            // An identity matrix at the top of the pose stack means the transform left the hand
            // unplaced.
            assertEquals(lit, !new Matrix4f().equals(pose.m_85850_().m_252922_()), "only a lit saber places the hand");
            assertEquals(lit ? FirstPersonMode.THIRD_PERSON_MODEL : FirstPersonMode.NONE,
                    local.getAnimationStack().getFirstPersonMode(PT));
        }
    }

    @Test
    void playerRenderScopesTheStanceContext() {
        GameHost host = GameHost.start();
        host.join("Luke");
        ServerPlayer other = host.join("Ahsoka");
        hold(other, InteractionHand.MAIN_HAND, galaxyunderchaos.LIGHTSABER, true);
        host.tick(2);
        AbstractClientPlayer seen = (AbstractClientPlayer) host.clientCopy(other);

        // Probing is on only around this draw, so the listener's entries come from it.
        probe = new ArrayList<>();
        draw(seen);
        assertEquals(true, probe.get(0), "the drawn player is the context during its draw");
        assertNotNull(probe.get(1), "its blade direction can be read then");
        // Read after draw has returned, these show the context is scoped to the draw and not left
        // set by it.
        assertFalse(LightsaberStanceController.isThirdPersonPlayerContext(), "restored after the draw");
        assertNull(LightsaberStanceController.getThirdPersonBladeWorldDirection(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, false));

        // PlayerAnimator's first-person pass is not a third-person draw.
        probe = new ArrayList<>();
        // With the first-person pass flag set, the same draw must not count as a third-person
        // context; firstPersonAgain clears the flag.
        FirstPersonMode.setFirstPersonPass(true);
        draw(seen);
        assertEquals(false, probe.get(0));
    }
}
