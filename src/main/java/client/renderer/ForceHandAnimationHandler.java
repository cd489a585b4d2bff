package client.renderer;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import server.galaxyunderchaos.force.ForceCapability;
import server.galaxyunderchaos.force.ForceProvider;

/**
 * The Force gesture pose of a client player, read from the visual state its ForceCapability copy
 * holds (set by applyRemoteVisualState). A gesture lasts visualTicks client ticks from the moment
 * its state arrives; a power in use holds the pose as long as usingPower stays set.
 */
@Mod.EventBusSubscriber(modid = "galaxyunderchaos", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ForceHandAnimationHandler {
    private static final float FADE_IN_TICKS = 3.0F;
    private static final float FADE_OUT_TICKS = 4.0F;
    private static final ForceAnimationPose NONE = new ForceAnimationPose(false, 0.0F, 0);

    /**
     * The visual state each player showed last and the player tick it arrived on. Weak keys, so
     * players that are gone leave no entries behind.
     */
    private static final Map<AbstractClientPlayer, Arrival> ARRIVALS = new WeakHashMap<>();

    private ForceHandAnimationHandler() {
    }

    /**
     * Notes each client tick which visual state every player shows, so a gesture starts on the
     * tick its state arrived even while the player is not drawn.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (event.phase != TickEvent.Phase.END || minecraft.f_91073_ == null) {
            return;
        }
        for (Player player : minecraft.f_91073_.m_6907_()) {
            if (player instanceof AbstractClientPlayer clientPlayer) {
                arrival(clientPlayer);
            }
        }
    }

    /**
     * Never null; an inactive pose when the player has no capability or shows no gesture.
     */
    public static ForceAnimationPose getAnimationPose(AbstractClientPlayer player, float partialTick) {
        Arrival arrival = arrival(player);
        if (arrival == null) {
            return NONE;
        }

        float age = player.f_19797_ - arrival.tick() + partialTick;
        if (arrival.usingPower()) {
            // A power in use has run usingTicks ticks already when its state arrives.
            return new ForceAnimationPose(true, Mth.m_14036_((arrival.usingTicks() + age) / FADE_IN_TICKS, 0.0F, 1.0F),
                    arrival.flags());
        }

        float remaining = arrival.visualTicks() - age;
        if (arrival.powerId() < 0 || remaining <= 0.0F) {
            return NONE;
        }
        // Eases in over the first ticks of the gesture and out over its last ones.
        float blend = Math.min(age / FADE_IN_TICKS, remaining / FADE_OUT_TICKS);
        return new ForceAnimationPose(true, Mth.m_14036_(blend, 0.0F, 1.0F), arrival.flags());
    }

    /**
     * Called as a visual state arrives: a gesture that has ended is forgotten, so an equal state
     * starts it again.
     */
    public static void onVisualStateArrived(AbstractClientPlayer player) {
        Arrival arrival = ARRIVALS.get(player);
        if (arrival != null && !arrival.usingPower() && player.f_19797_ - arrival.tick() >= arrival.visualTicks()) {
            ARRIVALS.remove(player);
        }
    }

    /**
     * The player's current visual state with the tick it arrived on; null without a capability.
     */
    private static Arrival arrival(AbstractClientPlayer player) {
        ForceCapability cap = player.getCapability(ForceProvider.FORCE_CAPABILITY).resolve().orElse(null);
        if (cap == null) {
            return null;
        }
        Arrival state = new Arrival(cap.getActiveVisualPowerId(), cap.getVisualTicks(), cap.getVisualFlags(),
                cap.isUsingPower(), cap.getUsingTicks(), player.f_19797_);
        Arrival arrival = ARRIVALS.get(player);
        // A state equal to the last one is the same gesture still running, so its start tick is
        // kept.
        if (arrival == null || !arrival.sameState(state)) {
            arrival = state;
            ARRIVALS.put(player, arrival);
        }
        return arrival;
    }

    /**
     * blend runs 0..1. flags are the visual state's own, the bits GucPlayerAnimatorBridge reads: 1
     * right arm, 2 left arm, 4 both arms with lean, 8 and 0x10 the raised variants.
     */
    public record ForceAnimationPose(boolean active, float blend, int flags) {
    }

    private record Arrival(int powerId, int visualTicks, int flags, boolean usingPower, int usingTicks, int tick) {
        boolean sameState(Arrival other) {
            return powerId == other.powerId && visualTicks == other.visualTicks && flags == other.flags
                    && usingPower == other.usingPower && usingTicks == other.usingTicks;
        }
    }
}
