/*
 * Drives the Force mobility moves (wall hold, wall jump and leap) through a started host, pressing
 * and releasing the client's real jump key between ticks. After each move the tests read the
 * resulting state from the client's copy of the player. The host, player and jump key are fields
 * shared by the helpers, so setUp must run before any helper. Calling setUp again starts a fresh
 * host and player with other powers.
 */
package server.galaxyunderchaos.force;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import client.renderer.lightsaber.ForceMobilityClientState;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.host.GameHost;

import org.junit.jupiter.api.Test;

class ForceMobilityTest {
    private GameHost host;
    private ServerPlayer player;
    private KeyMapping jump;

    /**
     * A Force-sensitive player standing on a stone floor (top at y 5) against a stone wall on its
     * east side (x 1), facing south.
     */
    private void setUp(String name, ForcePower... powers) {
        host = GameHost.start();
        player = host.join(name);
        // The floor is a layer at y 4 over x -3..1 and z -2..2. The wall is the column x 1 rising
        // from y 5 to 19 above it.
        host.fill(Blocks.f_50069_.m_49966_(), -3, 4, -2, 1, 4, 2);
        host.fill(Blocks.f_50069_.m_49966_(), 1, 5, -2, 1, 19, 2);
        // x 0.7 places the player just west of the wall block at x 1, on the floor top at y 5.
        player.m_7678_(0.7D, 5.0D, 0.5D, 0.0F, 0.0F);
        // The Force is 100 with no selection and only the given powers; calling with no powers
        // gives a player without Force-sensitivity, which the Mundane leap case relies on.
        ForcePowersTest.cap(player).deserializeNBT(ForcePowersTest.forceTag(100.0F, null, powers));
        jump = host.client().f_91066_.f_92089_;
        // The key starts released, so the first press in a test is seen as a new press.
        jump.m_7249_(false);
        host.tick(2);
    }

    private ForceMobilityState clientState() {
        // The state is the one the client holds for its copy of the player, not the server's
        // value.
        return ForceMobilityClientState.getState(host.<Entity>clientCopy(player));
    }

    /** Jump pressed on the ground (the game's own jump, with a push towards the wall), then held. */
    private void jumpAndHoldAgainstWall(double lift) {
        assertTrue(player.m_20096_());
        jump.m_7249_(true);
        host.tick();
        // After the press tick, the velocity is overwritten with a small +x push towards the east
        // wall and the given lift: 0.6 gives a long slide, while 0.2 starts the hold just above
        // the floor.
        player.m_20334_(0.05D, lift, 0.0D);
        // Waits at most five ticks for WALL_HOLD and does not fail itself; the callers' assertions
        // decide.
        for (int i = 0; i < 5 && clientState() != ForceMobilityState.WALL_HOLD; i++) {
            host.tick();
        }
    }

    private void landAndRelease() {
        jump.m_7249_(false);
        // Waits up to 200 ticks for m_20096_ to report true, then 20 more, so the next move starts
        // from rest with the key up.
        for (int i = 0; i < 200 && !player.m_20096_(); i++) {
            host.tick();
        }
        host.tick(20);
    }

    @Test
    void wallHoldSlidesAndEndsOnTimeOrLanding() {
        setUp("Holder", ForcePower.FORCE_SENSITIVITY);
        jumpAndHoldAgainstWall(0.6D);
        assertEquals(ForceMobilityState.WALL_HOLD, clientState());
        assertEquals(Direction.EAST, ForceMobilityClientState.getWallDirection(host.clientCopy(player)));
        double y = player.m_20186_();
        host.tick(10);
        // Over 10 ticks the drop must lie between 0.03 and 0.1 blocks: the player still moves, but
        // far less than a free fall over that time.
        assertTrue(y - player.m_20186_() > 0.03D && y - player.m_20186_() < 0.1D, "slides slowly");
        landAndRelease();

        // Held on: the hold ends after 60 ticks, before the client's own 65-tick copy would run out.
        jumpAndHoldAgainstWall(0.6D);
        host.tick(55);
        assertEquals(ForceMobilityState.WALL_HOLD, clientState());
        // 55 plus 7 is 62 ticks, just past the 60-tick limit, so the hold must be over.
        host.tick(7);
        assertEquals(ForceMobilityState.NONE, clientState(), "timed out");
        landAndRelease();

        // Started just above the floor: the slide lands well within 60 ticks.
        jumpAndHoldAgainstWall(0.2D);
        assertEquals(ForceMobilityState.WALL_HOLD, clientState());
        // 40 ticks is below the 60-tick limit, so NONE here can only come from landing.
        host.tick(40);
        assertTrue(player.m_20096_());
        assertEquals(ForceMobilityState.NONE, clientState(), "landed");
    }

    @Test
    void wallJumpPushesAwayAndUpOncePerCooldown() {
        setUp("Jumper", ForcePower.FORCE_SENSITIVITY);
        // Pressing jump again while holding turns the hold into a wall jump.
        jumpAndHoldAgainstWall(0.6D);
        // Releasing and pressing with no tick between makes the next tick see a new press while
        // the hold is still active.
        jump.m_7249_(false);
        jump.m_7249_(true);
        host.tick(2);
        Vec3 motion = player.m_20184_();
        // Negative x points away from the east wall; both the x and y parts must be larger than
        // 0.5 in size.
        assertTrue(motion.f_82479_ < -0.5D && motion.f_82480_ > 0.5D, "away from the east wall and up: " + motion);
        assertEquals(ForceMobilityState.WALL_JUMP, clientState());
        assertEquals(Direction.EAST, ForceMobilityClientState.getWallDirection(host.clientCopy(player)));

        // Back at the wall within the cooldown: a second wall jump does nothing.
        player.m_6034_(0.7D, player.m_20186_(), 0.5D);
        player.m_20334_(0.0D, 0.0D, 0.0D);
        ForceNetworking.sendToServer(new ForceMobilityInputPacket(ForceMobilityInputPacket.Action.WALL_JUMP));
        host.tick();
        // Without a second jump, x motion stays exactly 0 and y does not rise.
        assertTrue(player.m_20184_().f_82480_ <= 0.0D && player.m_20184_().f_82479_ == 0.0D, "no second jump");
        landAndRelease();

        // Jump pressed in the air against the wall without a hold is a wall jump too.
        player.m_20334_(0.0D, 0.6D, 0.0D);
        host.tick();
        player.m_20334_(0.05D, player.m_20184_().f_82480_, 0.0D);
        jump.m_7249_(true);
        host.tick(2);
        assertTrue(player.m_20184_().f_82479_ < -0.5D);
        assertEquals(ForceMobilityState.WALL_JUMP, clientState());
    }

    @Test
    void aTapOfJumpDuringAHoldWallJumpsAwayInsteadOfLeaping() {
        setUp("Tapper", ForcePower.FORCE_SENSITIVITY);
        jumpAndHoldAgainstWall(0.6D);
        assertEquals(ForceMobilityState.WALL_HOLD, clientState());
        jump.m_7249_(false);
        host.tick();
        jump.m_7249_(true);
        host.tick(2);
        assertTrue(player.m_20184_().f_82479_ < -0.5D, "away from the east wall: " + player.m_20184_());
        assertEquals(ForceMobilityState.WALL_JUMP, clientState());
        assertEquals(100.0F, ForcePowersTest.cap(player).getCurrentForce(), "no leap paid");
    }

    @Test
    void afterAHoldRefusedInTheCooldownAFreshPressAgainstTheOtherWallWallJumps() {
        setUp("Climber", ForcePower.FORCE_SENSITIVITY);
        // Adds a west wall at x -1, so a player started at y 12 between the two walls can bounce
        // from one to the other.
        host.fill(Blocks.f_50069_.m_49966_(), -1, 5, -2, -1, 19, 2);
        player.m_7678_(0.7D, 12.0D, 0.5D, 0.0F, 0.0F);
        host.tick();
        // Pushing towards the east wall and pressing jump in the air gives the first wall jump,
        // off the east wall.
        player.m_20334_(0.05D, player.m_20184_().f_82480_, 0.0D);
        jump.m_7249_(true);
        host.tick(2);
        assertEquals(Direction.EAST, ForceMobilityClientState.getWallDirection(host.clientCopy(player)));
        // Jump still held at the west wall within the cooldown: the hold is asked for and refused.
        host.tick(3);
        // Releasing and waiting 12 more ticks keeps the player airborne, as the next assert
        // checks, so the new press happens mid-air.
        jump.m_7249_(false);
        host.tick(12);
        assertFalse(player.m_20096_());
        // The -x push now presses the player against the west wall.
        player.m_20334_(-0.05D, player.m_20184_().f_82480_, 0.0D);
        jump.m_7249_(true);
        host.tick(2);
        assertEquals(ForceMobilityState.WALL_JUMP, clientState());
        assertEquals(Direction.WEST, ForceMobilityClientState.getWallDirection(host.clientCopy(player)));
        assertEquals(100.0F, ForcePowersTest.cap(player).getCurrentForce(), "no leap paid");
    }

    @Test
    void leapLaunchesAlongTheLookOnlyForTheForceSensitiveOutOfWater() {
        setUp("Leaper", ForcePower.FORCE_SENSITIVITY);
        // (-1.5, 8, -1.5) is away from the wall and three blocks above the floor top, so the press
        // happens in the air.
        player.m_7678_(-1.5D, 8.0D, -1.5D, 0.0F, 0.0F);
        host.tick();
        jump.m_7249_(true);
        host.tick(2);
        Vec3 motion = player.m_20184_();
        assertTrue(motion.f_82481_ > 0.8D && motion.f_82480_ > 0.3D, "along the look (south) and up: " + motion);
        assertEquals(ForceMobilityState.LEAP, clientState());
        // The value is the 100 starting Force minus the leap's cost of 10, read from the client's
        // copy.
        assertEquals(90.0F, ForcePowersTest.cap(host.client().f_91074_).getCurrentForce(), "paid from the Force");
        jump.m_7249_(false);

        // setUp with no powers gives a fresh host and a player without Force-sensitivity.
        setUp("Mundane");
        player.m_7678_(-1.5D, 8.0D, -1.5D, 0.0F, 0.0F);
        host.tick();
        jump.m_7249_(true);
        host.tick(2);
        assertTrue(player.m_20184_().f_82481_ == 0.0D && player.m_20184_().f_82480_ < 0.0D, "falls, no leap");
        assertEquals(ForceMobilityState.NONE, clientState());
        jump.m_7249_(false);

        setUp("Swimmer", ForcePower.FORCE_SENSITIVITY);
        player.m_7678_(-1.5D, 8.0D, -1.5D, 0.0F, 0.0F);
        // A water column at x -2, z -2 from y 5 to 9 covers the player's spot at (-1.5, 8, -1.5).
        host.fill(Blocks.f_49990_.m_49966_(), -2, 5, -2, -2, 9, -2);
        host.tick();
        jump.m_7249_(true);
        host.tick(2);
        // Upward motion below 0.3, where a leap gives more than 0.3, shows that no launch
        // happened.
        assertTrue(player.m_20184_().f_82481_ == 0.0D && player.m_20184_().f_82480_ < 0.3D, "no leap in water");
        assertEquals(ForceMobilityState.NONE, clientState());
        jump.m_7249_(false);
    }

    /** Asks for a wall hold while moving south at 0.3; the southward speed left after the server took it. */
    private double holdStartWhileMovingSouth() {
        ForceNetworking.sendToServer(new ForceMobilityInputPacket(ForceMobilityInputPacket.Action.WALL_HOLD_START));
        // The 0.3 southward speed is set after the request is sent; if the server took the hold,
        // the speed read after the tick would be cut, and the callers require it to stay above
        // 0.1.
        player.m_20334_(0.0D, player.m_20184_().f_82480_, 0.3D);
        host.tick();
        double speed = player.m_20184_().f_82481_;
        host.tick();
        assertEquals(ForceMobilityState.NONE, clientState());
        return speed;
    }

    @Test
    void wallHoldIsRefusedOnTheGroundOrWithoutAWallAndEndsWhenTheForceIsLost() {
        setUp("Clinger", ForcePower.FORCE_SENSITIVITY);
        assertTrue(player.m_20096_());
        assertTrue(holdStartWhileMovingSouth() > 0.1D, "standing by the wall: not stopped by a hold");
        player.m_7678_(-1.5D, 8.0D, -1.5D, 0.0F, 0.0F);
        host.tick();
        assertTrue(holdStartWhileMovingSouth() > 0.1D, "in the air, no wall: not stopped by a hold");
        landAndRelease();

        // The Force gone mid-hold: the hold ends and the player drops.
        player.m_7678_(0.7D, 5.0D, 0.5D, 0.0F, 0.0F);
        host.tick(2);
        jumpAndHoldAgainstWall(0.6D);
        assertEquals(ForceMobilityState.WALL_HOLD, clientState());
        // Reloading a tag with no powers removes Force-sensitivity in the middle of the hold.
        ForcePowersTest.cap(player).deserializeNBT(ForcePowersTest.forceTag(100.0F, null));
        host.tick(4);
        assertEquals(ForceMobilityState.NONE, clientState());
        assertTrue(player.m_20184_().f_82480_ < -0.1D, "falls: " + player.m_20184_());
    }
}
