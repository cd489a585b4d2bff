/*
 * Runs Force-based wall holding, wall jumping and the leap shortcut on the server, driven by input
 * actions from the client. handleInput creates a per-player MobilityRuntime in a static map keyed
 * by UUID. It returns early unless hasPassiveForceMovement holds, then dispatches the action.
 * onPlayerTick, in the END phase, counts down the cooldown and advances an active hold. It drops
 * the map entry once the hold, cooldown and animation are all idle. Logging out or changing
 * dimension also drops it. Every hold, jump or release is broadcast to tracking clients as a
 * ForceMobilitySyncPacket.
 */
package server.galaxyunderchaos.force;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "galaxyunderchaos")
public final class ForceMobilityHandler {
    /**
     * tickWallHold checks this with a post-increment, so the counter passes at 0 through 59. A
     * hold therefore survives 60 ticks and ends on the 61st.
     */
    private static final int MAX_WALL_HOLD_TICKS = 60;
    /**
     * Set by a wall jump. While it is above zero, it blocks both a new wall hold and another wall
     * jump.
     */
    private static final int WALL_JUMP_COOLDOWN = 12;
    /**
     * An entry exists only while a player has runtime state. An entry left with every counter at
     * zero is removed on that player's next tick.
     */
    private static final Map<UUID, MobilityRuntime> RUNTIME = new HashMap<>();
    /**
     * The order breaks ties in findWall, because only a strictly larger dot product replaces the
     * current best.
     */
    private static final Direction[] HORIZONTAL_DIRECTIONS = {
            Direction.NORTH,
            Direction.SOUTH,
            Direction.WEST,
            Direction.EAST
    };

    private ForceMobilityHandler() {
    }

    public static void handleInput(ServerPlayer player, ForceMobilityInputPacket.Action action) {
        if (player == null || action == null) {
            return;
        }

        MobilityRuntime runtime = RUNTIME.computeIfAbsent(player.m_20148_(), ignored -> new MobilityRuntime());
        // Losing the ability ends any active hold before the action is ignored.
        if (!hasPassiveForceMovement(player)) {
            endWallHold(player, runtime, true);
            return;
        }

        switch (action) {
            case FORCE_LEAP -> tryForceLeap(player, runtime);
            case WALL_HOLD_START -> tryStartWallHold(player, runtime);
            case WALL_HOLD_STOP -> endWallHold(player, runtime, true);
            case WALL_JUMP -> tryWallJump(player, runtime);
            default -> {
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Client-side player ticks and the START phase are skipped, so each counter changes once
        // per server tick.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        MobilityRuntime runtime = RUNTIME.get(player.m_20148_());
        if (runtime == null) {
            return;
        }

        if (runtime.cooldownTicks > 0) {
            runtime.cooldownTicks--;
        }

        if (runtime.wallHolding) {
            tickWallHold(player, runtime);
        }

        // An entry survives while any counter is active. After a wall jump, the cooldown reaches
        // zero after 12 ticks, but animationTicks (14) keeps the entry alive a little longer.
        if (!runtime.wallHolding && runtime.cooldownTicks <= 0 && runtime.animationTicks <= 0) {
            RUNTIME.remove(player.m_20148_());
        } else if (runtime.animationTicks > 0) {
            runtime.animationTicks--;
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Logging out also clears the leap chain, so nothing carries into a later session.
        RUNTIME.remove(event.getEntity().m_20148_());
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            ForcePowerHandler.clearForceLeapChain(serverPlayer);
        }
    }

    @SubscribeEvent
    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        RUNTIME.remove(event.getEntity().m_20148_());
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            ForcePowerHandler.clearForceLeapChain(serverPlayer);
        }
    }

    /**
     * Returns false when any of six player state checks holds or Force is suppressed. Otherwise it
     * is true only if the capability is present and has FORCE_SENSITIVITY. A missing capability
     * yields false.
     */
    private static boolean hasPassiveForceMovement(ServerPlayer player) {
        if (player.m_5833_()
                || player.m_20159_()
                || player.m_21255_()
                || player.m_6069_()
                || player.m_20072_()
                || player.m_20077_()) {
            return false;
        }

        if (ForcePowerHandler.isForceSuppressed(player)) {
            return false;
        }

        return player.getCapability(ForceProvider.FORCE_CAPABILITY)
                .map(capability -> capability.hasPower(ForcePower.FORCE_SENSITIVITY))
                .orElse(false);
    }

    private static void tryForceLeap(ServerPlayer player, MobilityRuntime runtime) {
        // While holding a wall, the leap input becomes a wall jump instead.
        if (runtime.wallHolding) {
            tryWallJump(player, runtime);
            return;
        }
        if (!hasPassiveForceMovement(player)) {
            return;
        }
        ForcePowerHandler.useForceLeapShortcut(player);
    }

    private static void tryStartWallHold(ServerPlayer player, MobilityRuntime runtime) {
        // A hold cannot start while one is already active, during cooldown, without passive
        // movement, or while m_20096_ is true.
        if (runtime.wallHolding
                || runtime.cooldownTicks > 0
                || !hasPassiveForceMovement(player)
                || player.m_20096_()) {
            return;
        }

        Direction wall = findWall(player);
        if (wall == null) {
            return;
        }

        runtime.wallHolding = true;
        runtime.wallDirection = wall;
        runtime.wallHoldTicks = 0;
        // The animation length of 65 is sent to clients as the pose duration. It is longer than
        // the 60-tick hold limit, and endWallHold resets it to 0.
        runtime.animationTicks = 65;

        player.m_183634_();
        Vec3 motion = player.m_20184_();
        // Horizontal motion is zeroed and vertical motion is clamped to [-0.015, 0]. A fall at
        // -0.5 becomes -0.015, and an upward 0.3 becomes 0.
        player.m_20334_(0.0D, Math.min(0.0D, Math.max(-0.015D, motion.f_82480_)), 0.0D);
        player.f_19864_ = true;

        ForceNetworking.sendMobilityToTracking(player,
                new ForceMobilitySyncPacket(player.m_19879_(), ForceMobilityState.WALL_HOLD, runtime.animationTicks, wall));
    }

    private static void tickWallHold(ServerPlayer player, MobilityRuntime runtime) {
        // Each tick the hold checks again for passive movement, for m_20096_, for a nearby wall
        // and for the time limit.
        if (!hasPassiveForceMovement(player) || player.m_20096_()) {
            endWallHold(player, runtime, true);
            return;
        }

        Direction wall = findWall(player);
        if (wall == null || runtime.wallHoldTicks++ >= MAX_WALL_HOLD_TICKS) {
            endWallHold(player, runtime, true);
            return;
        }

        // The wall is found again each tick, so turning can switch the stored side.
        runtime.wallDirection = wall;
        player.m_183634_();
        // Motion is held at a slow constant slide of -0.006 each tick for the whole hold.
        player.m_20334_(0.0D, -0.006D, 0.0D);
        player.f_19864_ = true;
    }

    private static void tryWallJump(ServerPlayer player, MobilityRuntime runtime) {
        if (!hasPassiveForceMovement(player)) {
            return;
        }

        // The stored wall is used while holding. Otherwise the code searches for one, so a wall
        // jump also works straight from a wall the player is only touching.
        Direction wall = runtime.wallHolding ? runtime.wallDirection : findWall(player);
        if (wall == null || runtime.cooldownTicks > 0) {
            return;
        }

        Direction away = wall.m_122424_();
        float yawRadians = player.m_146908_() * ((float) Math.PI / 180.0F);
        Vec3 gaze = new Vec3(-Mth.m_14031_(yawRadians), 0.0D, Mth.m_14089_(yawRadians));
        // The horizontal launch is the away side's x/z step weighted by 0.82, plus the yaw-based
        // gaze vector weighted by 0.18. For a wall on EAST whose away step is (-1, 0, 0), that
        // gives -0.82 in x plus 0.18 of the gaze.
        Vec3 launch = new Vec3(away.m_122429_(), 0.0D, away.m_122431_())
                .m_82490_(0.82D)
                .m_82549_(gaze.m_82490_(0.18D));

        runtime.wallHolding = false;
        runtime.wallDirection = wall;
        runtime.wallHoldTicks = 0;
        // This clears the hold and starts both counters. The 12-tick cooldown and the 14-tick
        // animation then run down in onPlayerTick.
        runtime.cooldownTicks = WALL_JUMP_COOLDOWN;
        runtime.animationTicks = 14;

        player.m_183634_();
        player.m_20334_(launch.f_82479_, 0.73D, launch.f_82481_);
        player.f_19864_ = true;

        ForceNetworking.sendMobilityToTracking(player,
                new ForceMobilitySyncPacket(player.m_19879_(), ForceMobilityState.WALL_JUMP, runtime.animationTicks, wall));
    }

    private static void endWallHold(ServerPlayer player, MobilityRuntime runtime, boolean sync) {
        // This does nothing when no hold is active, so repeated stop inputs send no extra packets.
        if (!runtime.wallHolding) {
            return;
        }

        runtime.wallHolding = false;
        runtime.wallDirection = null;
        runtime.wallHoldTicks = 0;
        // animationTicks is zeroed so the next onPlayerTick finds the entry idle and removes it.
        runtime.animationTicks = 0;
        player.m_183634_();

        if (sync) {
            ForceNetworking.sendMobilityToTracking(player,
                    new ForceMobilitySyncPacket(player.m_19879_(), ForceMobilityState.NONE, 0, null));
        }
    }

    // Picks the touching wall that lies most in the player's horizontal look direction.
    private static Direction findWall(ServerPlayer player) {
        Direction best = null;
        // The start value is the lowest possible because the dot product can be negative, as with
        // a wall behind the player.
        double bestDot = -Double.MAX_VALUE;
        Vec3 look = player.m_20154_();
        Vec3 horizontalLook = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
        // A near-vertical look leaves a tiny vector that is not normalised. Its dot products are
        // all near zero, so the array order mostly decides the wall. When looking along (0, 0, -1)
        // while touching NORTH and EAST, the dots are 1 and 0, so NORTH wins.
        if (horizontalLook.m_82556_() > 1.0E-6D) {
            horizontalLook = horizontalLook.m_82541_();
        }

        for (Direction direction : HORIZONTAL_DIRECTIONS) {
            if (!hasCollisionAtSide(player, direction)) {
                continue;
            }

            double dot = horizontalLook.f_82479_ * direction.m_122429_() + horizontalLook.f_82481_ * direction.m_122431_();
            if (best == null || dot > bestDot) {
                best = direction;
                bestDot = dot;
            }
        }
        return best;
    }

    private static boolean hasCollisionAtSide(ServerPlayer player, Direction direction) {
        // The probe sits half of m_20205_ plus 0.16 out from the centre, but never less than 0.46.
        // A value of 0.6 gives 0.3 + 0.16 = 0.46.
        double sideDistance = Math.max(player.m_20205_() * 0.5D + 0.16D, 0.46D);
        double x = player.m_20185_() + direction.m_122429_() * sideDistance;
        double z = player.m_20189_() + direction.m_122431_() * sideDistance;
        // Two probe heights are used: 0.42, and m_20206_ minus 0.2 capped at 1.28. A value of 1.8
        // gives min(1.6, 1.28) = 1.28.
        double[] offsets = {0.42D, Math.min(player.m_20206_() - 0.2D, 1.28D)};

        for (double offset : offsets) {
            BlockPos pos = BlockPos.m_274561_(x, player.m_20186_() + offset, z);
            BlockState state = player.m_9236_().m_8055_(pos);
            // Any block with a non-empty collision shape at either height counts as a wall.
            if (!state.m_60812_(player.m_9236_(), pos).m_83281_()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Per-player state kept in RUNTIME. All fields start at false, null or zero.
     */
    private static final class MobilityRuntime {
        private boolean wallHolding;
        private Direction wallDirection;
        private int wallHoldTicks;
        private int cooldownTicks;
        private int animationTicks;
    }
}
