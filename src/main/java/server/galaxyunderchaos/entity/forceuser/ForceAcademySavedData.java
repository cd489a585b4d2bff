/*
 * Keeps one academy record per owning player UUID, holding the player's committed Force side, a
 * dimension name, a home position and a map from member entity UUIDs to optional lineage-master
 * UUIDs. Callers fetch the shared instance through either static get overload, create records with
 * establish, add members with registerMember, and query by owner UUID or by player. load rebuilds
 * the map from the "Academies" tag list and m_7176_ writes the same layout back, so the tag names
 * in both methods must stay in step. Both establish and registerMember call m_77762_ after they
 * change the map.
 */
package server.galaxyunderchaos.entity.forceuser;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

import server.galaxyunderchaos.force.ForceProvider;
import server.galaxyunderchaos.force.ForceSide;

public final class ForceAcademySavedData extends SavedData {
    private static final String DATA_NAME = "galaxyunderchaos_force_academies";
    public static final int WANDER_RADIUS = 28;

    public static final class Academy {
        private final UUID owner;
        private final ForceSide side;
        private final String dimension;
        private final BlockPos home;
        /**
         * Keyed by member UUID, with the lineage master as the value, or null when none was given.
         * Because the value can be null, membership is decided with containsKey rather than get.
         */
        private final Map<UUID, UUID> members = new HashMap<>();

        private Academy(UUID owner, ForceSide side, String dimension, BlockPos home) {
            this.owner = owner;
            this.side = side;
            this.dimension = dimension;
            this.home = home.m_7949_();
        }

        public UUID owner() { return owner; }
        public ForceSide side() { return side; }
        public String dimension() { return dimension; }
        public BlockPos home() { return home; }
        public int memberCount() { return members.size(); }
    }

    /**
     * Keyed by owner UUID, so each player has at most one academy.
     */
    private final Map<UUID, Academy> academies = new HashMap<>();

    public static ForceAcademySavedData get(ServerPlayer player) {
        // Both overloads reach the same storage under DATA_NAME. They pass load for data that
        // already exists and the no-argument constructor for a fresh, empty instance.
        return player.f_8924_.m_129783_().m_8895_().m_164861_(ForceAcademySavedData::load, ForceAcademySavedData::new, DATA_NAME);
    }

    public static ForceAcademySavedData get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_().m_164861_(ForceAcademySavedData::load, ForceAcademySavedData::new, DATA_NAME);
    }

    public boolean establish(ServerPlayer player) {
        // A player without the Force capability falls back to UNIVERSAL, which is then judged by
        // the same branch check as any other side.
        ForceSide side = player.getCapability(ForceProvider.FORCE_CAPABILITY).map(cap -> cap.getCommittedSide()).orElse(ForceSide.UNIVERSAL);
        if (!side.isSelectableBranch() || !ForceTrainingManager.hasTrainedStudent(player)) return false;
        Academy existing = academies.get(player.m_20148_());
        // Re-establishing never moves the home and saves nothing. It returns true only when the
        // player's current side still equals the recorded one.
        if (existing != null) return existing.side == side;
        // The dimension and home are taken from where the player stands at this call.
        academies.put(player.m_20148_(), new Academy(player.m_20148_(), side, player.m_9236_().m_46472_().m_135782_().toString(), player.m_20183_()));
        m_77762_();
        return true;
    }

    public boolean hasAcademy(ServerPlayer player) {
        return player != null && academies.containsKey(player.m_20148_());
    }

    public @Nullable Academy academy(ServerPlayer player) {
        return player == null ? null : academies.get(player.m_20148_());
    }

    public @Nullable Academy academy(UUID owner) {
        return owner == null ? null : academies.get(owner);
    }

    public boolean registerMember(ServerPlayer owner, ForceUserEntity member, @Nullable UUID lineageMaster) {
        Academy academy = academy(owner);
        // The member's side is converted before comparing, so an academy recorded with one side
        // rejects any member whose converted side is any other value.
        if (academy == null || member == null || member.getForceUserSide().toCapabilitySide() != academy.side) return false;
        // Registering an existing member again replaces its lineage master, even with null.
        academy.members.put(member.m_20148_(), lineageMaster);
        m_77762_();
        return true;
    }

    public boolean isMember(UUID owner, UUID member) {
        Academy academy = academy(owner);
        return academy != null && member != null && academy.members.containsKey(member);
    }

    /**
     * Returns null alike for a missing academy, a non-member and a member without a master; use
     * isMember to tell these cases apart.
     */
    public @Nullable UUID lineageMaster(UUID owner, UUID member) {
        Academy academy = academy(owner);
        return academy == null ? null : academy.members.get(member);
    }

    public int memberCount(ServerPlayer player) {
        Academy academy = academy(player);
        return academy == null ? 0 : academy.members.size();
    }

    public static ForceAcademySavedData load(CompoundTag root) {
        ForceAcademySavedData data = new ForceAcademySavedData();
        // 10 = compound tag type
        ListTag list = root.m_128437_("Academies", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            // Entries without an owner are skipped, since the owner is the map key.
            if (!tag.m_128403_("Owner")) continue;
            ForceSide side;
            // A missing or unknown Side name makes valueOf throw, and the whole entry is then
            // dropped rather than loaded with a guessed side.
            try { side = ForceSide.valueOf(tag.m_128461_("Side")); } catch (Exception ignored) { continue; }
            // Also drops sides that establish would have refused.
            if (!side.isSelectableBranch()) continue;
            Academy academy = new Academy(tag.m_128342_("Owner"), side, tag.m_128461_("Dimension"), BlockPos.m_122022_(tag.m_128454_("Home")));
            ListTag members = tag.m_128437_("Members", 10);
            for (int j = 0; j < members.size(); j++) {
                CompoundTag memberTag = members.m_128728_(j);
                if (!memberTag.m_128403_("Member")) continue;
                // Master is optional here because m_7176_ omits it for null masters.
                academy.members.put(memberTag.m_128342_("Member"), memberTag.m_128403_("Master") ? memberTag.m_128342_("Master") : null);
            }
            // If the list holds the same owner twice, the later entry replaces the earlier one.
            data.academies.put(academy.owner, academy);
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag root) {
        ListTag list = new ListTag();
        for (Academy academy : academies.values()) {
            CompoundTag tag = new CompoundTag();
            tag.m_128362_("Owner", academy.owner);
            tag.m_128359_("Side", academy.side.name());
            tag.m_128359_("Dimension", academy.dimension);
            // Home is packed into a single long, which load unpacks with BlockPos.m_122022_.
            tag.m_128356_("Home", academy.home.m_121878_());
            ListTag members = new ListTag();
            for (Map.Entry<UUID, UUID> e : academy.members.entrySet()) {
                CompoundTag memberTag = new CompoundTag();
                memberTag.m_128362_("Member", e.getKey());
                // A null master writes no Master tag, which load reads back as null.
                if (e.getValue() != null) memberTag.m_128362_("Master", e.getValue());
                members.add(memberTag);
            }
            tag.m_128365_("Members", members);
            list.add(tag);
        }
        root.m_128365_("Academies", list);
        return root;
    }
}
