/*
 * Checks the Force Repulse save against a fatal hit on an eligible light-side player who leads an
 * academy. The player must stay alive with effects, a hostile Force user must be knocked away, and
 * a bound academy member must be spared. The save must also spawn a push wave and an effect
 * entity, empty the Force and show a message. A second fatal hit within the cooldown, a player
 * without the TrainedStudent flag and a hit from another damage source must each end in death.
 */
package server.galaxyunderchaos.force;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.host.GameHost;

import org.junit.jupiter.api.Test;

import server.galaxyunderchaos.entity.ForceAbilityEffectEntity;
import server.galaxyunderchaos.entity.ForcePushWaveEntity;
import server.galaxyunderchaos.entity.forceuser.ForceAcademySavedData;
import server.galaxyunderchaos.entity.forceuser.ForceUserEntity;
import server.galaxyunderchaos.entity.forceuser.ForceUserEntityTest;
import server.galaxyunderchaos.galaxyunderchaos;
import server.galaxyunderchaos.sound.ModSounds;

class ForceRepulseDeathSaveTest {
    private final GameHost host = GameHost.start();
    /**
     * This box around the origin is wide enough to catch the wave and effect entities spawned near
     * the player.
     */
    private static final AABB AROUND = new AABB(-20, -5, -20, 20, 10, 20);

    private static void fatalHit(ServerPlayer player) {
        // 1000 damage from m_269264_'s source is far above the player's health, so only the save
        // can keep the player alive.
        player.m_6469_(player.m_269291_().m_269264_(), 1000.0F);
    }

    @Test
    void repulseSavesAnEligiblePlayerOnceThenLetsDeathsThrough() {
        ServerLevel level = host.level();
        host.fill(Blocks.f_50069_.m_49966_(), -10, -1, -10, 10, -1, 10);
        ServerPlayer player = host.join("Revan");
        ForceUserEntityTest.eligible(player, "LIGHT");
        ForceUserEntity sith = galaxyunderchaos.SITH_FORCE_USER.get().spawn(level, new BlockPos(3, 0, 0), MobSpawnType.SPAWN_EGG);
        ForceUserEntity padawan = galaxyunderchaos.JEDI_PADAWAN.get().spawn(level, new BlockPos(-3, 0, 0), MobSpawnType.SPAWN_EGG);
        // The academy is established before the padawan is registered as its member.
        ForceAcademySavedData.get(player).establish(player);
        ForceAcademySavedData.get(player).registerMember(player, padawan, null);
        // Targeting the player would make it a threat; being bound keeps it out of the push.
        padawan.m_6710_(player);
        host.tick();
        Vec3 sithBefore = sith.m_20184_();
        Vec3 padawanBefore = padawan.m_20184_();

        fatalHit(player);

        assertTrue(player.m_6084_());
        assertEquals(6.0F, player.m_21223_());
        assertEquals(1, player.m_21124_(MobEffects.f_19606_).m_19564_());
        assertTrue(player.m_21023_(MobEffects.f_19605_) && player.m_21023_(MobEffects.f_19591_));
        // The Sith started at x 3, east of the player, so it must gain more than 1 of +x speed,
        // away from the player, and rise above 0.4.
        assertTrue(sith.m_20184_().f_82479_ - sithBefore.f_82479_ > 1.0D);
        assertTrue(sith.m_20184_().f_82480_ > 0.4D);
        // Exact equality means the bound padawan got no push at all, even though it targets the
        // player.
        assertEquals(padawanBefore, padawan.m_20184_());
        assertEquals(1, level.m_45976_(ForcePushWaveEntity.class, AROUND).size());
        assertEquals(1, level.m_45976_(ForceAbilityEffectEntity.class, AROUND).size());
        assertTrue(level.playedSounds.stream().anyMatch(s -> s.sound() == ModSounds.FORCE_CAST.get()));
        // A tick and a rendered frame let the sync and the overlay message reach the client.
        host.tick();
        host.renderFrame();
        assertEquals(0.0F, ForcePowersTest.cap(player).getCurrentForce());
        assertEquals(ForceSide.LIGHT, ForcePowersTest.cap(host.client().f_91074_).getCommittedSide());
        assertEquals(0.0F, ForcePowersTest.cap(host.client().f_91074_).getCurrentForce());
        assertTrue(host.client().overlayMessage.getString().startsWith("Force Repulse erupts on instinct"));

        // With the Sith removed, 20 ticks must be enough for both spawned entities to be gone.
        sith.m_146870_();
        host.tick(20);
        assertTrue(level.m_45976_(ForcePushWaveEntity.class, AROUND).isEmpty());
        assertTrue(level.m_45976_(ForceAbilityEffectEntity.class, AROUND).isEmpty());

        // Force refilled, but the save is not ready again for 1200 ticks.
        host.tick(40);
        // 20 plus 40 ticks is far short of 1200, so refilling the Force to 40 does not bring the
        // save back.
        ForcePowersTest.cap(player).setCurrentForce(40.0F);
        fatalHit(player);
        assertFalse(player.m_6084_());

        ServerPlayer noStudent = host.join("Bastila");
        ForceUserEntityTest.eligible(noStudent, "LIGHT");
        // Removing TrainedStudent from the training data makes this otherwise eligible player
        // ineligible.
        noStudent.getPersistentData().m_128469_("GUCForceTraining").m_128473_("TrainedStudent");
        fatalHit(noStudent);
        assertFalse(noStudent.m_6084_());

        ServerPlayer voided = host.join("Malak");
        ForceUserEntityTest.eligible(voided, "LIGHT");
        // The same 1000 damage from m_269341_'s source is not saved.
        voided.m_6469_(voided.m_269291_().m_269341_(), 1000.0F);
        assertFalse(voided.m_6084_());
    }
}
