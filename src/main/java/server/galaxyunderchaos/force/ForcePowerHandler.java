package server.galaxyunderchaos.force;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Server side of the Force powers that have no item: the Force leap. A leap chain counts the leaps
 * made since the player last stood on the ground.
 */
@Mod.EventBusSubscriber(modid = "galaxyunderchaos")
public final class ForcePowerHandler {
    private static final float LEAP_FORCE_COST = 10.0F;
    private static final int MAX_LEAP_CHAIN = 2;
    private static final double LEAP_SPEED = 1.1D;
    private static final double LEAP_MIN_LIFT = 0.55D;
    private static final int LEAP_ANIMATION_TICKS = 16;
    private static final Map<UUID, Integer> LEAP_CHAIN = new HashMap<>();

    private ForcePowerHandler() {
    }

    /**
     * Nothing in the mod suppresses a player's Force yet, so this is always false.
     */
    public static boolean isForceSuppressed(ServerPlayer player) {
        return false;
    }

    public static void clearForceLeapChain(ServerPlayer player) {
        LEAP_CHAIN.remove(player.m_20148_());
    }

    /**
     * Launches the player along its look, lifting it at least LEAP_MIN_LIFT, for LEAP_FORCE_COST
     * Force. Nothing happens once MAX_LEAP_CHAIN leaps were made in the air or when the Force is
     * short. Callers check Force sensitivity and the player's state first.
     */
    public static void useForceLeapShortcut(ServerPlayer player) {
        player.getCapability(ForceProvider.FORCE_CAPABILITY).ifPresent(cap -> {
            int chain = LEAP_CHAIN.getOrDefault(player.m_20148_(), 0);
            if (chain >= MAX_LEAP_CHAIN || cap.getCurrentForce() < LEAP_FORCE_COST) {
                return;
            }
            cap.setCurrentForce(cap.getCurrentForce() - LEAP_FORCE_COST);
            LEAP_CHAIN.put(player.m_20148_(), chain + 1);

            Vec3 launch = player.m_20154_().m_82490_(LEAP_SPEED);
            player.m_183634_();
            player.m_20334_(launch.f_82479_, Math.max(launch.f_82480_, LEAP_MIN_LIFT), launch.f_82481_);
            player.f_19864_ = true;

            ForceNetworking.sendMobilityToTracking(player,
                    new ForceMobilitySyncPacket(player.m_19879_(), ForceMobilityState.LEAP, LEAP_ANIMATION_TICKS, null));
            ForceCapabilityManager.sync(player);
        });
    }

    /**
     * Landing ends the leap chain.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player && player.m_20096_()) {
            clearForceLeapChain(player);
        }
    }
}
