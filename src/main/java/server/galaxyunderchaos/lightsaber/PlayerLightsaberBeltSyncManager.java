/*
 * Works out which lightsabers a player keeps in the hotbar but is not holding, and sends them as a
 * belt through LightsaberFormNetworking. collect builds a BeltState for the player. The static
 * LAST_SENT map records, per player, what was last sent. syncIfChanged sends only when the belt
 * differs from that record, while syncTrackingAndSelf always sends and refreshes the record.
 * syncTo pushes one owner's belt to a single viewer without touching the map, and remove drops a
 * player's entry.
 */
package server.galaxyunderchaos.lightsaber;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import server.galaxyunderchaos.item.DoubleLightsaberItem;
import server.galaxyunderchaos.item.LightsaberItem;

public final class PlayerLightsaberBeltSyncManager {
    /**
     * Keyed by m_20148_; an entry stays until remove is called for that player, and a missing
     * entry makes sameAs return false, so the next check sends.
     */
    private static final Map<UUID, BeltState> LAST_SENT = new HashMap<>();

    private PlayerLightsaberBeltSyncManager() {}

    public static void syncIfChanged(ServerPlayer self) {
        // Returns at once for a null player or when the low bit of f_19797_ is set, so only even
        // values of that field lead to a comparison.
        if (self == null || (self.f_19797_ & 0x1) != 0) return;

        BeltState state = collect(self);
        BeltState previous = LAST_SENT.get(self.m_20148_());
        if (!state.sameAs(previous)) {
            // The map keeps the result of copy(), while the packet is built from the freshly
            // collected state.
            LAST_SENT.put(self.m_20148_(), state.copy());
            LightsaberFormNetworking.sendBeltToTrackingAndSelf(self, state.packet(self.m_20148_()));
        }
    }

    public static void syncTrackingAndSelf(ServerPlayer self) {
        if (self == null) return;
        BeltState state = collect(self);
        // Recording here keeps a following syncIfChanged quiet until the belt actually differs.
        LAST_SENT.put(self.m_20148_(), state.copy());
        LightsaberFormNetworking.sendBeltToTrackingAndSelf(self, state.packet(self.m_20148_()));
    }

    public static void syncTo(ServerPlayer owner, ServerPlayer viewer) {
        if (owner == null || viewer == null) return;
        // Neither reads nor writes LAST_SENT, so the owner's own change tracking is unaffected.
        LightsaberFormNetworking.sendBeltToPlayer(viewer, collect(owner).packet(owner.m_20148_()));
    }

    public static void remove(ServerPlayer player) {
        if (player != null) LAST_SENT.remove(player.m_20148_());
    }

    private static BeltState collect(ServerPlayer player) {
        ItemStack left = ItemStack.f_41583_;
        ItemStack right = ItemStack.f_41583_;
        ItemStack back = ItemStack.f_41583_;
        int selectedSlot = player.m_150109_().f_35977_;

        // Scans hotbar indices 0 to 8 of m_150109_(), skipping index f_35977_ and any stack whose
        // item is not a LightsaberItem.
        for (int slot = 0; slot < 9; ++slot) {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (!(stack.m_41720_() instanceof LightsaberItem) || slot == selectedSlot) {
                continue;
            }

            // A DoubleLightsaberItem fills back, and any other saber fills left and then right,
            // each only while that slot's m_41619_ check passes; sabers arriving when the checks
            // fail are skipped. For example, with slot 0 selected and single sabers in slots 1, 3
            // and 5, left comes from slot 1, right from slot 3, and slot 5 is unused.
            ItemStack beltStack = LightsaberCraftingTableLogic.inactivePreview(stack);
            beltStack.m_41764_(1);
            if (stack.m_41720_() instanceof DoubleLightsaberItem) {
                if (back.m_41619_()) back = beltStack;
            } else {
                if (left.m_41619_()) {
                    left = beltStack;
                } else if (right.m_41619_()) {
                    right = beltStack;
                }
            }
        }

        return new BeltState(left, right, back);
    }

    private record BeltState(ItemStack left, ItemStack right, ItemStack back) {
        private boolean sameAs(BeltState other) {
            return other != null
                    && sameStack(left, other.left)
                    && sameStack(right, other.right)
                    && sameStack(back, other.back);
        }

        private BeltState copy() {
            return new BeltState(left.m_41777_(), right.m_41777_(), back.m_41777_());
        }

        private PlayerLightsaberBeltSyncPacket packet(UUID ownerId) {
            return new PlayerLightsaberBeltSyncPacket(ownerId, left, right, back);
        }

        private static boolean sameStack(ItemStack first, ItemStack second) {
            // If either stack passes m_41619_, the two match only when both do; otherwise their
            // m_41613_ values must be equal and m_150942_ must hold.
            if (first.m_41619_() || second.m_41619_()) {
                return first.m_41619_() && second.m_41619_();
            }
            return first.m_41613_() == second.m_41613_()
                    && ItemStack.m_150942_(first, second);
        }
    }
}
