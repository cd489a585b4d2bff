/*
 * Tracks which Force-user NPCs and players hold the two leader posts and the two twelve-seat
 * councils, plus each light-side player's count of high-ranking dark-side kills, and stores all of
 * it in a single world-wide saved record. Spawned Jedi Masters and Sith Lords claim the leader
 * post first and council seats after it. Reloaded NPCs re-register the rank they carry. Deaths
 * free seats and credit player killers, which can move players onto a council. Every change marks
 * the record for saving, and saving and loading keep seat order so the first twelve entries
 * survive a reload.
 */
package server.galaxyunderchaos.entity.forceuser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

import server.galaxyunderchaos.force.ForceCapability;
import server.galaxyunderchaos.force.ForceHolocronLogic;
import server.galaxyunderchaos.force.ForcePower;
import server.galaxyunderchaos.force.ForceProvider;
import server.galaxyunderchaos.force.ForceSide;

public final class ForceCouncilSavedData extends SavedData {

    /**
     * Key under which the record is kept in the server's data storage.
     */
    private static final String DATA_NAME = "galaxyunderchaos_force_councils";

    /**
     * Per-side cap on seat-map entries; the Grandmaster and Emperor are held in separate fields
     * and do not count toward it.
     */
    public static final int MAX_COUNCIL_MEMBERS = 12;
    /**
     * Number of recorded dark-side elite kills a light-committed player needs before a Jedi seat
     * can be claimed.
     */
    public static final int JEDI_SITH_KILLS_FOR_COUNCIL = 3;

    // Seat value is true when the occupant is a player, false for an NPC.
    private final LinkedHashMap<UUID, Boolean> jediSeats = new LinkedHashMap<>();
    private final LinkedHashMap<UUID, Boolean> sithSeats = new LinkedHashMap<>();
    /**
     * Kill counts keyed by player UUID; only players committed to the light side are ever counted,
     * and values are capped at 9999.
     */
    private final Map<UUID, Integer> jediSithEliteKills = new LinkedHashMap<>();

    /**
     * Null means the post is vacant; only NPCs fill these two posts, through spawn assignment or
     * reload reconciliation.
     */
    private UUID grandmasterUuid;
    private UUID emperorUuid;

    /**
     * Each call returns the same shared instance, reading the stored record through load or
     * starting empty through the constructor, so the councils are global rather than per
     * dimension.
     */
    public static ForceCouncilSavedData get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_()
                .m_164861_(ForceCouncilSavedData::load, ForceCouncilSavedData::new, DATA_NAME);
    }

    public static ForceCouncilSavedData get(ServerPlayer player) {
        return get(player.m_284548_());
    }

    /**
     * Only structure, natural and chunk-generation spawns take part, so spawn eggs or commands
     * yield NONE. Checks run in order: already the leader, already seated, leader vacant, seat
     * free. Repeat calls for the same UUID therefore return the same rank without adding it twice.
     * For example, the first Jedi Master becomes Grandmaster, the next twelve fill council seats,
     * and the fourteenth gets NONE.
     */
    public ForceEndgameRank assignInstitutionalRank(ForceUserEntity entity, MobSpawnType spawnType) {
        if (entity == null || (spawnType != MobSpawnType.STRUCTURE
                && spawnType != MobSpawnType.NATURAL
                && spawnType != MobSpawnType.CHUNK_GENERATION)) {
            return ForceEndgameRank.NONE;
        }

        ForceUserRole role = entity.getForceUserRole();
        UUID npcUuid = entity.m_20148_();

        if (role == ForceUserRole.JEDI_MASTER) {
            if (npcUuid.equals(grandmasterUuid)) {
                return ForceEndgameRank.GRANDMASTER;
            }
            if (jediSeats.containsKey(npcUuid)) {
                return ForceEndgameRank.JEDI_COUNCIL;
            }
            if (grandmasterUuid == null) {
                grandmasterUuid = npcUuid;
                m_77762_();
                return ForceEndgameRank.GRANDMASTER;
            }
            if (jediSeats.size() < MAX_COUNCIL_MEMBERS) {
                jediSeats.put(npcUuid, false);
                m_77762_();
                return ForceEndgameRank.JEDI_COUNCIL;
            }
        } else if (role == ForceUserRole.SITH_LORD) {
            if (npcUuid.equals(emperorUuid)) {
                return ForceEndgameRank.EMPEROR;
            }
            if (sithSeats.containsKey(npcUuid)) {
                return ForceEndgameRank.SITH_COUNCIL;
            }
            if (emperorUuid == null) {
                emperorUuid = npcUuid;
                m_77762_();
                return ForceEndgameRank.EMPEROR;
            }
            if (sithSeats.size() < MAX_COUNCIL_MEMBERS) {
                sithSeats.put(npcUuid, false);
                m_77762_();
                return ForceEndgameRank.SITH_COUNCIL;
            }
        }
        return ForceEndgameRank.NONE;
    }

    /**
     * Re-registers an elite rank stored on an NPC after it loads. If the post is taken by another
     * UUID, or the seat map is already full, the entity is demoted to NONE instead. This stops two
     * reloaded NPCs from both being Grandmaster. The record is marked for saving on every elite
     * call, whether or not anything changed.
     */
    public void reconcileLoadedNpc(ForceUserEntity entity) {
        if (entity == null || !entity.getEndgameRank().isElite()) {
            return;
        }
        UUID npcUuid = entity.m_20148_();
        switch (entity.getEndgameRank()) {
            case GRANDMASTER -> {
                if (grandmasterUuid == null || grandmasterUuid.equals(npcUuid)) {
                    grandmasterUuid = npcUuid;
                } else {
                    entity.setEndgameRank(ForceEndgameRank.NONE);
                }
            }
            case EMPEROR -> {
                if (emperorUuid == null || emperorUuid.equals(npcUuid)) {
                    emperorUuid = npcUuid;
                } else {
                    entity.setEndgameRank(ForceEndgameRank.NONE);
                }
            }
            case JEDI_COUNCIL -> {
                if (jediSeats.containsKey(npcUuid) || jediSeats.size() < MAX_COUNCIL_MEMBERS) {
                    jediSeats.put(npcUuid, false);
                } else {
                    entity.setEndgameRank(ForceEndgameRank.NONE);
                }
            }
            case SITH_COUNCIL -> {
                if (sithSeats.containsKey(npcUuid) || sithSeats.size() < MAX_COUNCIL_MEMBERS) {
                    sithSeats.put(npcUuid, false);
                } else {
                    entity.setEndgameRank(ForceEndgameRank.NONE);
                }
            }
            default -> {
            }
        }
        m_77762_();
    }

    /**
     * Frees the dead NPC's post or seat first, so a seat it vacated is already open when the
     * killer is considered further down.
     */
    public void handleForceUserDeath(ForceUserEntity dead, @Nullable Entity killer) {
        if (dead == null) {
            return;
        }

        ForceEndgameRank rank = dead.getEndgameRank();
        UUID deadUuid = dead.m_20148_();
        boolean vacancyChanged = false;

        if (rank == ForceEndgameRank.GRANDMASTER && deadUuid.equals(grandmasterUuid)) {
            grandmasterUuid = null;
            vacancyChanged = true;
        } else if (rank == ForceEndgameRank.EMPEROR && deadUuid.equals(emperorUuid)) {
            emperorUuid = null;
            vacancyChanged = true;
        } else if (rank == ForceEndgameRank.JEDI_COUNCIL) {
            if (jediSeats.remove(deadUuid) != null) {
                vacancyChanged = true;
                if (dead.m_9236_() instanceof ServerLevel level) {
                    tryPromoteEligibleJediOnline(level);
                }
            }
        } else if (rank == ForceEndgameRank.SITH_COUNCIL) {
            if (sithSeats.remove(deadUuid) != null) {
                vacancyChanged = true;
            }
        }

        if (vacancyChanged) {
            m_77762_();
        }

        if (!(killer instanceof ServerPlayer player)) {
            return;
        }

        // Any dark-side NPC of combat tier 3 or higher counts, whatever its rank.
        // recordJediSithEliteKill ignores killers who are not committed to the light side.
        if (dead.getForceUserSide().isDark() && dead.getCombatTier() >= 3) {
            recordJediSithEliteKill(player);
        }

        // The killer only takes the seat just freed by this death if it was in the map and the
        // killer is fully eligible on the dark side. The seat is stored as player-held.
        if (rank == ForceEndgameRank.SITH_COUNCIL
                && eligibleForCouncil(player, ForceSide.DARK)
                && claimSeat(sithSeats, player.m_20148_(), true)) {
            PlayerForceIdentity.applyTitle(player);
            player.m_5661_(Component.m_237113_(
                    "You killed a Sith Council member and have taken the vacant Council seat."), false);
        }
    }

    /**
     * The progress message is shown only while no promotion happens and the count is at most 3.
     * The shown value is clamped to 3. For example, a second kill shows 2/3, and a third kill
     * without full eligibility shows 3/3. From the fourth kill on, nothing is shown.
     */
    private void recordJediSithEliteKill(ServerPlayer player) {
        if (player == null || committedSide(player) != ForceSide.LIGHT) {
            return;
        }
        UUID uuid = player.m_20148_();
        int current = jediSithEliteKills.getOrDefault(uuid, 0);
        int next = Math.min(9999, current + 1);
        jediSithEliteKills.put(uuid, next);
        m_77762_();

        if (!tryPromoteJedi(player) && next <= JEDI_SITH_KILLS_FOR_COUNCIL) {
            player.m_5661_(Component.m_237113_(
                    "High-ranking Sith victories toward Jedi Council consideration: "
                            + Math.min(next, JEDI_SITH_KILLS_FOR_COUNCIL)
                            + "/" + JEDI_SITH_KILLS_FOR_COUNCIL + "."), false);
        }
    }

    /**
     * Returns true only when the player was not already seated, has at least 3 kills, passes
     * eligibleForCouncil for the light side and finds a free seat.
     */
    private boolean tryPromoteJedi(ServerPlayer player) {
        if (player == null || jediSeats.containsKey(player.m_20148_())) {
            return false;
        }
        int kills = jediSithEliteKills.getOrDefault(player.m_20148_(), 0);
        if (kills < JEDI_SITH_KILLS_FOR_COUNCIL || !eligibleForCouncil(player, ForceSide.LIGHT)) {
            return false;
        }
        if (!claimSeat(jediSeats, player.m_20148_(), true)) {
            return false;
        }
        PlayerForceIdentity.applyTitle(player);
        player.m_5661_(Component.m_237113_(
                "Your victories over high-ranking Sith and completed Jedi progression have earned you a seat on the Jedi Council."), false);
        return true;
    }

    /**
     * Stops early once a promotion fills the table. Otherwise each remaining player is still
     * tried, and claimSeat refuses them once the map is full.
     */
    private void tryPromoteEligibleJediOnline(ServerLevel level) {
        if (level == null || jediSeats.size() >= MAX_COUNCIL_MEMBERS) {
            return;
        }
        for (ServerPlayer online : level.m_7654_().m_6846_().m_11314_()) {
            if (tryPromoteJedi(online) && jediSeats.size() >= MAX_COUNCIL_MEMBERS) {
                return;
            }
        }
    }

    /**
     * Refuses null UUIDs, existing occupants and a full map, so a caller's false means nothing was
     * changed or marked for saving.
     */
    private boolean claimSeat(LinkedHashMap<UUID, Boolean> seats, UUID uuid, boolean occupantIsPlayer) {
        if (uuid == null || seats.containsKey(uuid) || seats.size() >= MAX_COUNCIL_MEMBERS) {
            return false;
        }
        seats.put(uuid, occupantIsPlayer);
        m_77762_();
        return true;
    }

    /**
     * A player without the Force capability fails the first part. All five conditions must hold,
     * and the committed side must match exactly.
     */
    public boolean eligibleForCouncil(ServerPlayer player, ForceSide side) {
        if (player == null || side == null || committedSide(player) != side) {
            return false;
        }
        boolean finalProgress = player.getCapability(ForceProvider.FORCE_CAPABILITY).map(force ->
                force.hasPower(ForcePower.FORCE_LEVEL5)
                        && force.hasTrainedStudent()
                        && ForceHolocronLogic.hasCompletedAllegiancePowerSet(side, force)
        ).orElse(false);
        return finalProgress
                && ForceTrainingManager.hasMentorQuestlineComplete(player, side)
                && ForceTrainingManager.hasTrainedStudent(player);
    }

    /**
     * Uses the player's current committed side, so a player whose side differs from the seat they
     * hold is not reported as a member.
     */
    public boolean isPlayerCouncilMember(ServerPlayer player) {
        if (player == null) {
            return false;
        }
        return isPlayerCouncilMember(player.m_20148_(), committedSide(player));
    }

    public boolean isPlayerCouncilMember(UUID playerUuid, ForceSide side) {
        if (playerUuid == null || side == null) {
            return false;
        }
        // Only seats stored as player-held count; an NPC seat under the same UUID, or an
        // uncommitted side, gives false.
        return switch (side) {
            case LIGHT -> Boolean.TRUE.equals(jediSeats.get(playerUuid));
            case DARK -> Boolean.TRUE.equals(sithSeats.get(playerUuid));
            default -> false;
        };
    }

    public int getJediCouncilCount() {
        return jediSeats.size();
    }

    public int getSithCouncilCount() {
        return sithSeats.size();
    }

    public int getJediSithEliteKills(ServerPlayer player) {
        return player == null ? 0 : jediSithEliteKills.getOrDefault(player.m_20148_(), 0);
    }

    /**
     * Drops player-held seats whose side no longer matches the player's commitment and refreshes
     * the title when that happens. NPC-held entries are left alone. It then retries Jedi
     * promotion, so a player who qualified while offline can take a seat at login.
     */
    public void validatePlayerSeat(ServerPlayer player) {
        if (player == null) {
            return;
        }
        UUID uuid = player.m_20148_();
        ForceSide side = committedSide(player);
        boolean changed = false;

        if (Boolean.TRUE.equals(jediSeats.get(uuid)) && side != ForceSide.LIGHT) {
            jediSeats.remove(uuid);
            changed = true;
        }
        if (Boolean.TRUE.equals(sithSeats.get(uuid)) && side != ForceSide.DARK) {
            sithSeats.remove(uuid);
            changed = true;
        }
        if (changed) {
            m_77762_();
            PlayerForceIdentity.applyTitle(player);
        }
        tryPromoteJedi(player);
    }

    /**
     * Players without the capability are treated as UNIVERSAL, which matches neither council.
     */
    private static ForceSide committedSide(ServerPlayer player) {
        return player.getCapability(ForceProvider.FORCE_CAPABILITY)
                .map(ForceCapability::getCommittedSide)
                .orElse(ForceSide.UNIVERSAL);
    }

    /**
     * Reads lists of compound entries. A missing leader key leaves that post vacant, and kill
     * entries without a player UUID are skipped.
     */
    public static ForceCouncilSavedData load(CompoundTag tag) {
        ForceCouncilSavedData data = new ForceCouncilSavedData();
        data.readSeats(tag.m_128437_("JediSeats", 10), data.jediSeats);
        data.readSeats(tag.m_128437_("SithSeats", 10), data.sithSeats);

        if (tag.m_128403_("Grandmaster")) {
            data.grandmasterUuid = tag.m_128342_("Grandmaster");
        }
        if (tag.m_128403_("Emperor")) {
            data.emperorUuid = tag.m_128342_("Emperor");
        }

        ListTag killsList = tag.m_128437_("JediSithEliteKills", 10);
        for (int i = 0; i < killsList.size(); i++) {
            CompoundTag killTag = killsList.m_128728_(i);
            if (killTag.m_128403_("Player")) {
                data.jediSithEliteKills.put(killTag.m_128342_("Player"), killTag.m_128451_("Kills"));
            }
        }
        return data;
    }

    private void readSeats(ListTag list, LinkedHashMap<UUID, Boolean> target) {
        // Stops after twelve entries, so an oversized stored list keeps only its first twelve
        // seats in stored order.
        for (int i = 0; i < list.size() && target.size() < MAX_COUNCIL_MEMBERS; i++) {
            CompoundTag seatTag = list.m_128728_(i);
            if (seatTag.m_128403_("Occupant")) {
                target.put(seatTag.m_128342_("Occupant"), seatTag.m_128471_("Player"));
            }
        }
    }

    /**
     * Writes seats in map insertion order and omits vacant leader keys, which load reads back as
     * null.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128365_("JediSeats", writeSeats(jediSeats));
        tag.m_128365_("SithSeats", writeSeats(sithSeats));
        if (grandmasterUuid != null) {
            tag.m_128362_("Grandmaster", grandmasterUuid);
        }
        if (emperorUuid != null) {
            tag.m_128362_("Emperor", emperorUuid);
        }

        ListTag killsList = new ListTag();
        for (Map.Entry<UUID, Integer> entry : jediSithEliteKills.entrySet()) {
            CompoundTag killTag = new CompoundTag();
            killTag.m_128362_("Player", entry.getKey());
            killTag.m_128405_("Kills", entry.getValue());
            killsList.add(killTag);
        }
        tag.m_128365_("JediSithEliteKills", killsList);
        return tag;
    }

    private static ListTag writeSeats(LinkedHashMap<UUID, Boolean> seats) {
        ListTag list = new ListTag();
        for (Map.Entry<UUID, Boolean> entry : seats.entrySet()) {
            CompoundTag tag = new CompoundTag();
            tag.m_128362_("Occupant", entry.getKey());
            // Stores false for any non-true value, so only explicit player seats round-trip as
            // player-held.
            tag.m_128379_("Player", Boolean.TRUE.equals(entry.getValue()));
            list.add(tag);
        }
        return list;
    }
}
