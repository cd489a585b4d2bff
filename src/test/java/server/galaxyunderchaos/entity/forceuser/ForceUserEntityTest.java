/*
 * Exercises Force user NPCs through a started GameHost: health per entity type, endgame ranks
 * handed out on spawn and held in ForceCouncilSavedData, council seats freed by deaths and given
 * to eligible players, saber combat with its client view, and player academies in
 * ForceAcademySavedData. The static eligible helper writes a Force capability tag and a
 * GUCForceTraining persistent tag so a player meets every requirement, and several tests then
 * strip one piece to check a refusal. Tests that call restart reassign the host field and read the
 * saved data back to check it persisted. Announcements are checked through the client's chat
 * lines.
 */
package server.galaxyunderchaos.entity.forceuser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.host.GameHost;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import client.renderer.lightsaber.LightsaberSwingTracker;
import server.galaxyunderchaos.force.ForcePower;
import server.galaxyunderchaos.force.ForceProvider;
import server.galaxyunderchaos.force.ForceSide;
import server.galaxyunderchaos.galaxyunderchaos;
import server.galaxyunderchaos.lightsaber.LightsaberFormNetworking;
import server.galaxyunderchaos.lightsaber.StartSaberSwingPacket;
import server.galaxyunderchaos.lightsaber.combat.SaberCombatMoveSelector;
import server.galaxyunderchaos.sound.ModSounds;

public class ForceUserEntityTest {
    /**
     * A new host for each test method, since JUnit builds a new instance per test; restarts
     * replace it.
     */
    private GameHost host = GameHost.start();

    private ServerLevel world() {
        // Stone floor at y -1 from -12 to 12 in x and z; each spawn in these tests falls inside
        // it.
        host.fill(Blocks.f_50069_.m_49966_(), -12, -1, -12, 12, -1, 12);
        return host.level();
    }

    private ForceUserEntity spawn(RegistryObject<EntityType<ForceUserEntity>> type, int x, int z, MobSpawnType reason) {
        // Unlike m_20615_, this spawns into the level with a MobSpawnType, and the tests show
        // ranks depend on it: natural, chunk-generation and structure spawns can rank, spawn-egg
        // ones do not.
        return type.get().spawn(host.level(), new BlockPos(x, 0, z), reason);
    }

    /** Commits the player to a side with every power, Force, a trained student and the mentor questline done. */
    public static void eligible(ServerPlayer player, String side) {
        CompoundTag powers = new CompoundTag();
        // Every ForcePower is marked true.
        for (ForcePower power : ForcePower.values()) {
            powers.m_128379_(power.name(), true);
        }
        CompoundTag cap = new CompoundTag();
        cap.m_128359_("CommittedSide", side);
        cap.m_128365_("Powers", powers);
        cap.m_128350_("CurrentForce", 50.0F);
        cap.m_128379_("TrainedStudent", true);
        // The capability reads the whole tag through deserializeNBT; ifPresent skips it if the
        // player has no Force capability.
        player.getCapability(ForceProvider.FORCE_CAPABILITY).ifPresent(force -> force.deserializeNBT(cap));
        CompoundTag mentor = new CompoundTag();
        // Mentor completion is keyed by the side string, so a player made eligible for LIGHT and
        // later DARK gains both flags.
        mentor.m_128379_(side, true);
        CompoundTag training = new CompoundTag();
        training.m_128365_("MentorQuestlineComplete", mentor);
        // TrainedStudent is written in both tags; tests remove the persistent one to make the
        // player unready while the capability keeps its own.
        training.m_128379_("TrainedStudent", true);
        player.getPersistentData().m_128365_("GUCForceTraining", training);
    }

    private static void kill(ForceUserEntity npc, ServerPlayer killer) {
        // 1000 damage is well above the 120 max health of bosses; a null killer uses m_269425_, so
        // the death counts for no player.
        npc.m_6469_(killer == null ? npc.m_269291_().m_269425_() : npc.m_269291_().m_269075_(killer), 1000.0F);
    }

    private static ItemStack litSaber() {
        ItemStack saber = new ItemStack(galaxyunderchaos.LIGHTSABER.get());
        // A lightsaber stack with LightsaberActive true in its tag, handed to players and NPCs in
        // the combat tests.
        saber.m_41784_().m_128379_("LightsaberActive", true);
        return saber;
    }

    private List<String> chat() {
        // Chat lines as plain strings, in the order the client received them.
        return host.client().chat.stream().map(Component::getString).toList();
    }

    @Test
    void everyTypeGetsItsAttributesAndBossesTheBossSet() {
        List<RegistryObject<EntityType<ForceUserEntity>>> bosses = List.of(galaxyunderchaos.SITH_LORD_GHOST,
                galaxyunderchaos.SITH_LORD, galaxyunderchaos.JEDI_MASTER, galaxyunderchaos.NEUTRAL_MASTER);
        List<RegistryObject<EntityType<ForceUserEntity>>> all = List.of(galaxyunderchaos.JEDI_FORCE_USER,
                galaxyunderchaos.SITH_FORCE_USER, galaxyunderchaos.SITH_GHOST, galaxyunderchaos.SITH_LORD_GHOST,
                galaxyunderchaos.TEMPLE_GUARD_GHOST, galaxyunderchaos.SITH_LORD, galaxyunderchaos.JEDI_MASTER,
                galaxyunderchaos.NEUTRAL_FORCE_USER, galaxyunderchaos.NEUTRAL_MASTER, galaxyunderchaos.SITH_APPRENTICE,
                galaxyunderchaos.JEDI_PADAWAN, galaxyunderchaos.NEUTRAL_PADAWAN, galaxyunderchaos.JEDI_TEMPLE_GUARD,
                galaxyunderchaos.SITH_GUARD);
        // Each type is built with m_20615_ without entering the level; the four bosses must have
        // 120 max health and the other ten 40, with the type id labelling a failure.
        for (RegistryObject<EntityType<ForceUserEntity>> type : all) {
            ForceUserEntity npc = type.get().m_20615_(host.level());
            assertEquals(bosses.contains(type) ? 120.0F : 40.0F, npc.m_21233_(), type.getId().toString());
        }
    }

    @Test
    void naturalMastersAndLordsFillLeaderThenTwelveSeatsAndKeepThemOverARestart() {
        world();
        List<ForceEndgameRank> ranks = new ArrayList<>();
        // Fourteen natural Jedi Masters along x -7 to 6: the first takes GRANDMASTER, the next
        // twelve JEDI_COUNCIL and the fourteenth NONE because every seat is taken.
        for (int i = 0; i < 14; i++) {
            ranks.add(spawn(galaxyunderchaos.JEDI_MASTER, i - 7, 0, MobSpawnType.NATURAL).getEndgameRank());
        }
        assertEquals(ForceEndgameRank.GRANDMASTER, ranks.get(0));
        assertEquals(12, ranks.stream().filter(rank -> rank == ForceEndgameRank.JEDI_COUNCIL).count());
        assertEquals(ForceEndgameRank.NONE, ranks.get(13));
        // Chunk-generation and structure spawns of a Sith Lord also rank, the first as EMPEROR and
        // the second as a Sith council seat.
        ForceUserEntity emperor = spawn(galaxyunderchaos.SITH_LORD, 0, 3, MobSpawnType.CHUNK_GENERATION);
        ForceUserEntity sithCouncil = spawn(galaxyunderchaos.SITH_LORD, 1, 3, MobSpawnType.STRUCTURE);
        assertEquals(ForceEndgameRank.EMPEROR, emperor.getEndgameRank());
        assertEquals(ForceEndgameRank.SITH_COUNCIL, sithCouncil.getEndgameRank());
        // A spawn-egg Sith Lord and a natural non-master both get NONE.
        assertEquals(ForceEndgameRank.NONE, spawn(galaxyunderchaos.SITH_LORD, 2, 3, MobSpawnType.SPAWN_EGG).getEndgameRank());
        assertEquals(ForceEndgameRank.NONE, spawn(galaxyunderchaos.JEDI_FORCE_USER, 3, 3, MobSpawnType.NATURAL).getEndgameRank());
        CompoundTag emperorTag = emperor.m_20240_(new CompoundTag());
        // A saved NPC claiming a leader slot that another holds.
        CompoundTag impostorTag = spawn(galaxyunderchaos.SITH_LORD, 4, 3, MobSpawnType.SPAWN_EGG).m_20240_(new CompoundTag());
        // Overwrites the rank with a lowercase id; the later test shows saved ranks are read in
        // any case.
        impostorTag.m_128359_("EndgameRank", "emperor");

        host = host.restart();
        ServerLevel level = world();
        ForceCouncilSavedData council = ForceCouncilSavedData.get(level);
        // After the restart the council data still counts 12 Jedi seats and 1 Sith seat.
        assertEquals(12, council.getJediCouncilCount());
        assertEquals(1, council.getSithCouncilCount());
        // Grandmaster and all twelve seats are still held, so a new natural master gets NONE.
        assertEquals(ForceEndgameRank.NONE, spawn(galaxyunderchaos.JEDI_MASTER, 0, 5, MobSpawnType.NATURAL).getEndgameRank());
        ForceUserEntity loaded = galaxyunderchaos.SITH_LORD.get().m_20615_(level);
        loaded.m_20258_(emperorTag);
        level.addEntity(loaded);
        ForceUserEntity impostor = galaxyunderchaos.SITH_LORD.get().m_20615_(level);
        impostor.m_20258_(impostorTag);
        level.addEntity(impostor);
        // The reloaded emperor keeps its rank, while the impostor, whose claimed slot another NPC
        // holds, is turned down to NONE.
        assertEquals(ForceEndgameRank.EMPEROR, loaded.getEndgameRank());
        assertEquals(ForceEndgameRank.NONE, impostor.getEndgameRank());
    }

    @Test
    void deathsFreeSlotsAndSeatsForEligiblePlayers() {
        world();
        ServerPlayer jedi = host.join("Jedi");
        eligible(jedi, "LIGHT");
        ForceUserEntity grandmaster = spawn(galaxyunderchaos.JEDI_MASTER, 0, 2, MobSpawnType.NATURAL);
        List<ForceUserEntity> seated = new ArrayList<>();
        // Twelve more natural masters fill every Jedi seat after the grandmaster.
        for (int i = 0; i < 12; i++) {
            seated.add(spawn(galaxyunderchaos.JEDI_MASTER, i - 6, 4, MobSpawnType.NATURAL));
        }
        for (int i = 0; i < 3; i++) {
            // Three Sith Lord Ghost kills by the light player, each announced in chat with a
            // running count out of three.
            kill(spawn(galaxyunderchaos.SITH_LORD_GHOST, i, -3, MobSpawnType.SPAWN_EGG), jedi);
        }
        host.tick();
        // Only the last four characters are compared: 1/3., 2/3., 3/3.
        assertEquals(List.of("1/3.", "2/3.", "3/3."), chat().stream().map(line -> line.substring(line.length() - 4)).toList());
        // The kills alone leave the display name untitled.
        assertEquals("Jedi", jedi.m_5446_().getString());

        // A seated master dies with no killer; after one tick the freed seat goes to the eligible
        // player and the count stays at 12.
        kill(seated.get(5), null);
        host.tick();
        ForceCouncilSavedData council = ForceCouncilSavedData.get(host.level());
        assertTrue(council.isPlayerCouncilMember(jedi));
        assertEquals(12, council.getJediCouncilCount());
        // Index 3 is the fourth chat line, right after the three kill counts.
        assertTrue(chat().get(3).contains("earned you a seat on the Jedi Council"));
        assertEquals("[Jedi Council] Jedi", jedi.m_5446_().getString());

        kill(grandmaster, null);
        // The grandmaster's death frees the leader slot, so the next natural master takes
        // GRANDMASTER.
        assertEquals(ForceEndgameRank.GRANDMASTER, spawn(galaxyunderchaos.JEDI_MASTER, 6, 2, MobSpawnType.NATURAL).getEndgameRank());

        ServerPlayer sith = host.join("Sith");
        eligible(sith, "DARK");
        // The first natural Sith Lord takes the emperor slot, so the second gets a Sith council
        // seat.
        spawn(galaxyunderchaos.SITH_LORD, 0, -6, MobSpawnType.NATURAL);
        ForceUserEntity sithCouncil = spawn(galaxyunderchaos.SITH_LORD, 2, -6, MobSpawnType.NATURAL);
        kill(sithCouncil, sith);
        // Killed by the eligible dark player, the seat passes to that player with no tick in
        // between.
        assertTrue(council.isPlayerCouncilMember(sith));
        assertEquals("[Sith Council] Sith", sith.m_5446_().getString());
    }

    @Test
    void aSeatedPlayerWhoseSideNoLongerMatchesLosesSeatAndTitleAtLogin() {
        world();
        ServerPlayer sith = host.join("Sith");
        eligible(sith, "DARK");
        spawn(galaxyunderchaos.SITH_LORD, 0, -6, MobSpawnType.NATURAL);
        kill(spawn(galaxyunderchaos.SITH_LORD, 2, -6, MobSpawnType.NATURAL), sith);
        ForceCouncilSavedData council = ForceCouncilSavedData.get(host.level());
        assertEquals(1, council.getSithCouncilCount());
        assertEquals("[Sith Council] Sith", sith.m_5446_().getString());

        // Drops the player through the server's m_6846_().m_11286_ before joining again under the
        // same name.
        host.server().m_6846_().m_11286_(sith);
        // Back without a committed side: the stand-in keeps no player data between logins.
        ServerPlayer back = host.join("Sith");
        // At login the player no longer matches DARK, so the seat is dropped, the Sith count falls
        // from 1 to 0 and the title prefix is gone.
        assertFalse(council.isPlayerCouncilMember(back.m_20148_(), ForceSide.DARK));
        assertEquals(0, council.getSithCouncilCount());
        assertEquals("Sith", back.m_5446_().getString());
    }

    @Test
    void aSithNpcSweepsItsBladeIntoAPlayerAndAGuardingNpcPaysClashesFromItsReserve() {
        world();
        ServerPlayer player = host.join("Duelist");
        // A spawn-egg Sith user four blocks away in x, armed with a lit saber.
        ForceUserEntity sith = spawn(galaxyunderchaos.SITH_FORCE_USER, 4, 0, MobSpawnType.SPAWN_EGG);
        sith.m_21008_(InteractionHand.MAIN_HAND, litSaber());
        // Up to 200 ticks until the player first loses health.
        for (int i = 0; i < 200 && player.m_21223_() == player.m_21233_(); i++) {
            host.tick();
        }
        // One blade hit takes exactly 6 health, within 0.001.
        assertEquals(player.m_21233_() - 6.0F, player.m_21223_(), 0.001F);
        assertTrue(host.level().playedSounds.stream().anyMatch(s -> s.sound() == ModSounds.LIGHTSABER_HIT.get()));

        // The player now swings back with a lit saber; the apprentice's reserve (12) pays three clashes of 4.
        sith.m_146870_();
        // The player is restored to full health so the final check shows the apprentice never hurt
        // it.
        player.m_21153_(player.m_21233_());
        player.m_21008_(InteractionHand.MAIN_HAND, litSaber());
        ForceUserEntity apprentice = spawn(galaxyunderchaos.SITH_APPRENTICE, 0, 2, MobSpawnType.SPAWN_EGG);
        apprentice.m_21008_(InteractionHand.MAIN_HAND, litSaber());
        // Without AI it only guards, facing the player, so no swing of its own meets the player's.
        apprentice.m_21557_(true);
        apprentice.m_146922_(180.0F);
        apprentice.f_20883_ = 180.0F;
        apprentice.m_6710_(player);
        host.tick(5);
        int clashes = 0;
        // At most 8 swings, stopping once the apprentice loses health; a reserve of 12 at 4 per
        // clash absorbs three swings and the fourth lands.
        for (int swing = 0; swing < 8 && apprentice.m_21223_() == apprentice.m_21233_(); swing++) {
            // Each swing starts from the same spot in front of the apprentice.
            player.m_7678_(0.5D, 0.0D, 0.5D, 0.0F, 0.0F);
            host.tick();
            int sounds = host.level().playedSounds.size();
            // The swing is sent from the client, and 24 ticks let it play out before the next one.
            LightsaberFormNetworking.sendToServer(new StartSaberSwingPacket());
            host.tick(24);
            // A swing counts as a clash when the apprentice is still at full health yet a sound
            // was played during it.
            if (apprentice.m_21223_() == apprentice.m_21233_() && host.level().playedSounds.size() > sounds) {
                clashes++;
            }
        }
        assertEquals(3, clashes);
        assertTrue(apprentice.m_21223_() < apprentice.m_21233_());
        assertEquals(player.m_21233_(), player.m_21223_());
    }

    @Test
    void eveSeesHerCopyOfAnEmperorSwingGuardAndHoldItsRank() {
        world();
        ServerPlayer eve = host.join("Eve");
        ForceUserEntity emperor = spawn(galaxyunderchaos.SITH_LORD, 3, 0, MobSpawnType.NATURAL);
        emperor.m_21008_(InteractionHand.MAIN_HAND, litSaber());
        // One tick lets the client receive the NPC so clientCopy can find it.
        host.tick();
        ForceUserEntity seen = host.clientCopy(emperor);
        // The client copy carries the EMPEROR rank as well.
        assertEquals(ForceEndgameRank.EMPEROR, seen.getEndgameRank());

        // Each frame the client poses its copy, which runs the tracker, until the NPC's attack swings it.
        SaberCombatMoveSelector.MoveDescriptor move = null;
        for (int i = 0; i < 200 && move == null; i++) {
            host.tick();
            host.renderFrame();
            // getMove stays null until the tracker has a move for that copy.
            move = LightsaberSwingTracker.getMove(seen);
        }
        assertNotNull(move);
        // While attacking, the copy is not guarding.
        assertFalse(seen.isSaberGuarding());

        // Eve swings back up close: the NPC raises its guard, and her copy of it does too.
        eve.m_21008_(InteractionHand.MAIN_HAND, litSaber());
        LightsaberFormNetworking.sendToServer(new StartSaberSwingPacket());
        // Two ticks after the client's swing both the server NPC and the client copy report
        // guarding.
        host.tick(2);
        assertTrue(emperor.isSaberGuarding());
        assertTrue(seen.isSaberGuarding());
    }

    @Test
    void academiesKeepMembersLineageAndCountsOverARestart() {
        world();
        ServerPlayer owner = host.join("Master");
        eligible(owner, "LIGHT");
        ForceAcademySavedData academies = ForceAcademySavedData.get(owner);
        // An eligible light player can establish an academy.
        assertTrue(academies.establish(owner));
        ForceUserEntity knight = spawn(galaxyunderchaos.JEDI_FORCE_USER, 2, 0, MobSpawnType.SPAWN_EGG);
        ForceUserEntity padawan = spawn(galaxyunderchaos.JEDI_PADAWAN, 3, 0, MobSpawnType.SPAWN_EGG);
        ForceUserEntity sith = spawn(galaxyunderchaos.SITH_APPRENTICE, 4, 0, MobSpawnType.SPAWN_EGG);
        // The knight joins with no master, the padawan with the knight as its lineage master, and
        // the Sith apprentice is refused by this light academy.
        assertTrue(academies.registerMember(owner, knight, null));
        assertTrue(academies.registerMember(owner, padawan, knight.m_20148_()));
        assertFalse(academies.registerMember(owner, sith, null));
        // Registration binds the member to the owner; the refused apprentice stays unbound.
        assertTrue(padawan.isBoundTo(owner));
        assertFalse(sith.isBoundTo(owner));
        // The id is kept so the lookups after the restart can use it.
        UUID ownerId = owner.m_20148_();

        host = host.restart();
        ServerPlayer back = host.join("Master");
        ForceAcademySavedData loaded = ForceAcademySavedData.get(back);
        // Two members, the padawan's lineage master, the knight with no master and the light side
        // all survive the restart.
        assertEquals(2, loaded.memberCount(back));
        assertEquals(knight.m_20148_(), loaded.lineageMaster(ownerId, padawan.m_20148_()));
        assertTrue(loaded.isMember(ownerId, knight.m_20148_()));
        assertNull(loaded.lineageMaster(ownerId, knight.m_20148_()));
        assertFalse(loaded.isMember(ownerId, sith.m_20148_()));
        assertEquals("LIGHT", loaded.academy(back).side().name());
    }

    /** The rank a fresh NPC saved with the given rank id keeps once loaded into the world. */
    private ForceEndgameRank loadRanked(RegistryObject<EntityType<ForceUserEntity>> type, String rankId) {
        ForceUserEntity npc = type.get().m_20615_(host.level());
        // A fresh NPC is saved, given the rank id and loaded back, so only the rank differs; the
        // result is read after it enters the level.
        CompoundTag tag = npc.m_20240_(new CompoundTag());
        tag.m_128359_("EndgameRank", rankId);
        npc.m_20258_(tag);
        host.level().addEntity(npc);
        return npc.getEndgameRank();
    }

    @Test
    void onlyLightPlayersEarnEliteKillsAndLoadedRanksMustFitTheCouncil() {
        world();
        ServerPlayer jedi = host.join("Jedi");
        eligible(jedi, "LIGHT");
        ServerPlayer sith = host.join("Sith");
        eligible(sith, "DARK");
        ForceCouncilSavedData council = ForceCouncilSavedData.get(host.level());
        // Kills count only for a light player, and only dark NPCs of tier 3 and up.
        kill(spawn(galaxyunderchaos.SITH_GHOST, 0, -3, MobSpawnType.SPAWN_EGG), jedi);
        kill(spawn(galaxyunderchaos.NEUTRAL_MASTER, 1, -3, MobSpawnType.SPAWN_EGG), jedi);
        kill(spawn(galaxyunderchaos.SITH_LORD_GHOST, 2, -3, MobSpawnType.SPAWN_EGG), sith);
        // Neither the too-low Sith ghost, the neutral master, nor the dark player's kill added to
        // either count.
        assertEquals(0, council.getJediSithEliteKills(jedi) + council.getJediSithEliteKills(sith));

        // A Sith seat freed by a killer not ready for the council stays empty.
        sith.getPersistentData().m_128469_("GUCForceTraining").m_128473_("TrainedStudent");
        spawn(galaxyunderchaos.SITH_LORD, 0, -6, MobSpawnType.NATURAL);
        // The first natural Sith Lord takes the emperor slot, so the second holds the seat the
        // unready player frees.
        kill(spawn(galaxyunderchaos.SITH_LORD, 2, -6, MobSpawnType.NATURAL), sith);
        assertEquals(0, council.getSithCouncilCount());
        assertFalse(council.isPlayerCouncilMember(sith));

        // Saved ranks are read in any case, unknown ones as none; a full council turns the loaded one away.
        assertEquals(ForceEndgameRank.NONE, loadRanked(galaxyunderchaos.JEDI_MASTER, "warlord"));
        // One grandmaster and twelve seated masters fill the Jedi Council.
        spawn(galaxyunderchaos.JEDI_MASTER, 0, 6, MobSpawnType.NATURAL);
        List<ForceUserEntity> seated = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            seated.add(spawn(galaxyunderchaos.JEDI_MASTER, i - 6, 8, MobSpawnType.NATURAL));
        }
        // Upper-case JEDI_COUNCIL is turned away because all 12 seats are taken.
        assertEquals(ForceEndgameRank.NONE, loadRanked(galaxyunderchaos.JEDI_MASTER, "JEDI_COUNCIL"));
        // Freeing one seat drops the count from 12 to 11, so the mixed-case Jedi_Council load
        // takes it and the count returns to 12.
        kill(seated.get(0), null);
        assertEquals(11, council.getJediCouncilCount());
        assertEquals(ForceEndgameRank.JEDI_COUNCIL, loadRanked(galaxyunderchaos.JEDI_MASTER, "Jedi_Council"));
        assertEquals(12, council.getJediCouncilCount());
    }

    @Test
    void academiesTurnAwayTheUnreadyAndKeepTheirFirstHomeAndSide() {
        world();
        ServerPlayer owner = host.join("Master");
        ForceAcademySavedData academies = ForceAcademySavedData.get(owner);
        ForceUserEntity knight = spawn(galaxyunderchaos.JEDI_FORCE_USER, 2, 0, MobSpawnType.SPAWN_EGG);
        // Only the persistent TrainedStudent flag, with no committed side: establishing is
        // refused.
        CompoundTag training = new CompoundTag();
        training.m_128379_("TrainedStudent", true);
        owner.getPersistentData().m_128365_("GUCForceTraining", training);
        assertFalse(academies.establish(owner), "trained a student but uncommitted");
        assertFalse(academies.registerMember(owner, knight, null), "no academy yet");
        eligible(owner, "LIGHT");
        // Fully eligible except for the removed TrainedStudent flag, which is enough to refuse.
        owner.getPersistentData().m_128469_("GUCForceTraining").m_128473_("TrainedStudent");
        assertFalse(academies.establish(owner), "no trained student");

        eligible(owner, "LIGHT");
        // The academy is established at 3.5, 4.5, which is stored as block 3, 0, 4.
        owner.m_6034_(3.5D, 0.0D, 4.5D);
        assertTrue(academies.establish(owner));
        // Turned dark the owner is refused; back in the light the first home and side still stand.
        owner.m_6034_(8.5D, 0.0D, -8.5D);
        eligible(owner, "DARK");
        assertFalse(academies.establish(owner));
        eligible(owner, "LIGHT");
        assertTrue(academies.establish(owner));
        // The second establish, from a new spot, keeps the first home and side.
        assertEquals(new BlockPos(3, 0, 4), academies.academy(owner).home());
        assertEquals(ForceSide.LIGHT, academies.academy(owner).side());

        // Registering again replaces the lineage master.
        ForceUserEntity padawan = spawn(galaxyunderchaos.JEDI_PADAWAN, 3, 0, MobSpawnType.SPAWN_EGG);
        // The padawan first registers with the knight as its master, then again with none.
        assertTrue(academies.registerMember(owner, padawan, knight.m_20148_()));
        assertTrue(academies.registerMember(owner, padawan, null));
        assertTrue(academies.isMember(owner.m_20148_(), padawan.m_20148_()));
        assertNull(academies.lineageMaster(owner.m_20148_(), padawan.m_20148_()));

        // Saved academies of no branch side are dropped on load.
        CompoundTag saved = academies.m_7176_(new CompoundTag());
        // Type 10 selects compound entries; the first academy is copied through m_6426_, given a
        // random owner and side UNIVERSAL, then appended.
        CompoundTag grey = saved.m_128437_("Academies", 10).m_128728_(0).m_6426_();
        UUID greyOwner = UUID.randomUUID();
        grey.m_128362_("Owner", greyOwner);
        grey.m_128359_("Side", "UNIVERSAL");
        saved.m_128437_("Academies", 10).add(grey);
        ForceAcademySavedData loaded = ForceAcademySavedData.load(saved);
        // Loading keeps the light academy with its single member, the padawan, and drops the
        // UNIVERSAL one.
        assertEquals(1, loaded.memberCount(owner));
        assertNull(loaded.academy(greyOwner));
    }
}
