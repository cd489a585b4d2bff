package server.galaxyunderchaos.data;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import client.renderer.ForcePowerWheelOverlay;
import client.renderer.lightsaber.LightsaberStanceController;

import server.galaxyunderchaos.force.CycleForcePowerPacket;
import server.galaxyunderchaos.force.ForceMobilityInputPacket;
import server.galaxyunderchaos.force.ForceNetworking;
import server.galaxyunderchaos.galaxyunderchaos;
import server.galaxyunderchaos.lightsaber.LightsaberFormNetworking;
import server.galaxyunderchaos.lightsaber.StartSaberSwingPacket;
import server.galaxyunderchaos.lightsaber.ToggleLightsaberPacket;

/**
 * The mod's key mappings (client only), registered on RegisterKeyMappingsEvent, and the client
 * tick handler that turns their presses into packets.
 */
public final class KeyBindings {
    public static final String CATEGORY = "key.categories." + galaxyunderchaos.MODID;

    /** Lights or puts out the held saber(s); default key R (GLFW key code 82). */
    public static final KeyMapping TOGGLE_LIGHTSABER = new KeyMapping("key." + galaxyunderchaos.MODID + ".toggle_lightsaber", 82, CATEGORY);
    /** Held while scrolling to turn the Force power wheel; default key left Alt (GLFW key code 342). */
    public static final KeyMapping CYCLE_FORCE_POWER = new KeyMapping("key." + galaxyunderchaos.MODID + ".cycle_force_power", 342, CATEGORY);

    private KeyBindings() {
    }

    @Mod.EventBusSubscriber(modid = galaxyunderchaos.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ModBusEvents {
        private ModBusEvents() {
        }

        @SubscribeEvent
        public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
            event.register(TOGGLE_LIGHTSABER);
            event.register(CYCLE_FORCE_POWER);
        }
    }

    @Mod.EventBusSubscriber(modid = galaxyunderchaos.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static final class ClientInput {
        /** Whether WALL_HOLD_START was sent and the hold not yet ended from this side. */
        private static boolean wallHoldSent;

        private ClientInput() {
        }

        /**
         * An attack click with a lit saber in either hand starts a saber swing on the server
         * instead of the vanilla attack (and its arm swing).
         */
        @SubscribeEvent
        public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (event.isAttack() && player != null && LightsaberStanceController.shouldSuppressVanillaAttack(player)) {
                LightsaberFormNetworking.sendToServer(new StartSaberSwingPacket());
                event.setCanceled(true);
                event.setSwingHand(false);
            }
        }

        /**
         * Each toggle-key click counted since the last tick sends one packet; then the Force wheel's
         * settled step and the jump input are sent.
         */
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END || Minecraft.m_91087_().f_91074_ == null) {
                return;
            }
            while (TOGGLE_LIGHTSABER.m_90859_()) {
                LightsaberFormNetworking.sendToServer(new ToggleLightsaberPacket());
            }
            Minecraft minecraft = Minecraft.m_91087_();
            ForcePowerWheelOverlay.updateModifierState(minecraft);
            int direction = ForcePowerWheelOverlay.consumeSettledSelectionDirection(minecraft);
            if (direction != 0) {
                ForceNetworking.sendToServer(new CycleForcePowerPacket(direction));
            }
            handleForceMobilityInput(minecraft);
        }

        /** With the cycle key held, each wheel notch turns the Force power wheel instead of the hotbar. */
        @SubscribeEvent
        public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
            if (!CYCLE_FORCE_POWER.m_90857_() || event.getScrollDelta() == 0.0D) {
                return;
            }
            // Scrolling down steps forward, as it does through the hotbar.
            ForcePowerWheelOverlay.show(event.getScrollDelta() < 0.0D ? 1 : -1);
            event.setCanceled(true);
        }

        /**
         * The jump key in the air: a press sends FORCE_LEAP, or WALL_JUMP when running into a wall
         * without a hold (the server turns a leap during a hold into a wall jump); held against a
         * wall it sends WALL_HOLD_START. Releasing it clears that flag but does not end the hold, so
         * a tap during a hold wall-jumps. Jumps from the ground are the game's own; landing or
         * time-out ends a hold on the server.
         */
        private static void handleForceMobilityInput(Minecraft minecraft) {
            LocalPlayer player = minecraft.f_91074_;
            KeyMapping jump = minecraft.f_91066_.f_92089_;
            boolean pressed = false;
            while (jump.m_90859_()) {
                pressed = true;
            }
            if (player.m_20096_()) {
                wallHoldSent = false;
                return;
            }
            if (pressed) {
                sendMobility(!wallHoldSent && player.f_19862_
                        ? ForceMobilityInputPacket.Action.WALL_JUMP : ForceMobilityInputPacket.Action.FORCE_LEAP);
                wallHoldSent = false;
            } else if (jump.m_90857_()) {
                if (!wallHoldSent && player.f_19862_) {
                    sendMobility(ForceMobilityInputPacket.Action.WALL_HOLD_START);
                    wallHoldSent = true;
                }
            } else {
                wallHoldSent = false;
            }
        }

        private static void sendMobility(ForceMobilityInputPacket.Action action) {
            ForceNetworking.sendToServer(new ForceMobilityInputPacket(action));
        }
    }
}
