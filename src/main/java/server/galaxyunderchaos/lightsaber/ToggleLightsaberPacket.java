/*
 * Carries no payload: encode writes nothing and decode builds a fresh instance, so receiving the
 * packet is itself the toggle request. On the server, handle queues work that reads the sender's
 * two held stacks and flips saber activity. A single saber in each hand switches as a pair;
 * otherwise the main hand is preferred. After any change, syncHeldEquipment resends both held
 * slots.
 */
package server.galaxyunderchaos.lightsaber;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundSetEquipmentPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import server.galaxyunderchaos.item.DoubleLightsaberItem;
import server.galaxyunderchaos.item.LightsaberItem;

public class ToggleLightsaberPacket {
    /**
     * Left empty to match decode, which reads no bytes; any future field must be written here and
     * read back in decode in the same order.
     */
    public static void encode(ToggleLightsaberPacket packet, FriendlyByteBuf buf) {
    }

    public static ToggleLightsaberPacket decode(FriendlyByteBuf buf) {
        return new ToggleLightsaberPacket();
    }

    /**
     * The toggle body goes through enqueueWork instead of running inline, and setPacketHandled is
     * called right after queuing, before that work has run.
     */
    public static void handle(ToggleLightsaberPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Without a sender there is no player to act on, so the queued work ends with no
            // change.
            if (player == null) return;
            ItemStack mainHand = player.m_21205_();
            ItemStack offHand = player.m_21206_();
            boolean mainSingle = isSingleSaber(mainHand);
            boolean offSingle = isSingleSaber(offHand);
            // The main hand takes precedence: if it holds any LightsaberItem, only that stack
            // flips, and the off-hand branch runs only when the main hand holds none.
            if (mainSingle && offSingle) {
                // Two single sabers toggle together: turn both on unless both are already on
                LightsaberItem mainSaber = (LightsaberItem) mainHand.m_41720_();
                LightsaberItem offSaber = (LightsaberItem) offHand.m_41720_();
                // Main on and off-hand off gives true, so both end up on; both already on gives
                // false, so both switch off.
                boolean activate = !mainSaber.isActive(mainHand) || !offSaber.isActive(offHand);
                mainSaber.setActive(mainHand, activate, player.m_9236_(), player);
                offSaber.setActive(offHand, activate, player.m_9236_(), player);
                // A resync happens only in a branch that toggled something; with no saber in
                // either hand, nothing is sent.
                syncHeldEquipment(player);
            } else if (mainHand.m_41720_() instanceof LightsaberItem saber) {
                saber.setActive(mainHand, !saber.isActive(mainHand), player.m_9236_(), player);
                syncHeldEquipment(player);
            } else if (offHand.m_41720_() instanceof LightsaberItem offSaber) {
                offSaber.setActive(offHand, !offSaber.isActive(offHand), player.m_9236_(), player);
                syncHeldEquipment(player);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * A stack counts as single only when its item is a LightsaberItem but not a
     * DoubleLightsaberItem.
     */
    private static boolean isSingleSaber(ItemStack stack) {
        return stack.m_41720_() instanceof LightsaberItem && !(stack.m_41720_() instanceof DoubleLightsaberItem);
    }

    /**
     * Builds a ClientboundSetEquipmentPacket naming both MAINHAND and OFFHAND, so both held stacks
     * are resent even when only one changed.
     */
    private static void syncHeldEquipment(ServerPlayer player) {
        player.m_150109_().m_6596_();
        player.f_36096_.m_38946_();
        player.m_284548_().m_7726_().m_8394_(
                player,
                new ClientboundSetEquipmentPacket(
                        player.m_19879_(),
                        List.of(
                                Pair.of(EquipmentSlot.MAINHAND, player.m_21205_().m_41777_()),
                                Pair.of(EquipmentSlot.OFFHAND, player.m_21206_().m_41777_()))));
    }
}
