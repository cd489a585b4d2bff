/*
 * Drives acid spiders through a started GameHost on a stone floor to check hunting, taming,
 * sitting, retaliation, following, breeding and saving. The helpers build the floor and spawn a
 * spider, ticking once so it is in the level. Right-clicks go from the client's player to the
 * client's copy of a spider, and the server handles them on the next tick. Taming clicks with a
 * held stack until the spider is tamed or thirty tries pass. Breeding tames two spiders, feeds
 * each once and ticks until the spider count grows.
 */
package server.galaxyunderchaos.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.host.GameHost;

import org.junit.jupiter.api.Test;

import server.galaxyunderchaos.force.ForceProvider;
import server.galaxyunderchaos.galaxyunderchaos;
import server.galaxyunderchaos.sound.ModSounds;

class AcidSpiderEntityTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own host; the
     * save test reassigns this field after a restart.
     */
    private GameHost host = GameHost.start();

    /** A stone floor under y 0 from x -8 to 56, z -8 to 8, so mobs and players stand. */
    private void world() {
        // The x range up to 56 also covers the light player at 48.5 and the spider at 44.5 in the
        // hunting test.
        host.fill(Blocks.f_50069_.m_49966_(), -8, -1, -8, 56, -1, 8);
    }

    private AcidSpiderEntity spawn(double x, double z) {
        // The spider is placed at y 0 with zero rotations and added to the level, and one tick
        // then runs before the caller acts on it.
        AcidSpiderEntity spider = galaxyunderchaos.ACID_SPIDER.get().m_20615_(host.level());
        spider.m_7678_(x, 0.0D, z, 0.0F, 0.0F);
        host.level().m_7967_(spider);
        host.tick();
        return spider;
    }

    /** The client's player right-clicks the client's copy of the entity; the server handles it next tick. */
    private void rightClick(AcidSpiderEntity spider) {
        Minecraft mc = host.client();
        mc.gameMode.interact(mc.f_91074_, host.clientCopy(spider), InteractionHand.MAIN_HAND);
        // Without this tick the server has not yet applied the click, and callers reading saved
        // state right after would see the old values.
        host.tick();
    }

    private static void hold(ServerPlayer player, Item item, int count) {
        // Replaces whatever the main hand held with a new stack of the given count.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item, count));
    }

    private static CompoundTag saved(AcidSpiderEntity spider) {
        // Writes the spider's state into an empty tag so tests can read saved keys such as
        // Sitting, LoveTicks and BreedCooldown.
        return spider.m_20240_(new CompoundTag());
    }

    /**
     * Returns the number of clicks used; the fermented-eye test expects one item spent per click,
     * so after 5 tries 27 of the 32 remain.
     */
    private int tame(ServerPlayer owner, AcidSpiderEntity spider) {
        hold(owner, Items.f_42592_, 32);
        int tries = 0;
        // The cap of 30 clicks keeps a spider that never tames from looping forever; the caller
        // decides whether that count means failure.
        while (!spider.isTamed() && tries < 30) {
            rightClick(spider);
            tries++;
        }
        return tries;
    }

    private List<AcidSpiderEntity> spiders() {
        // The box spans -100 to 100 in x and z and -10 to 10 in y, so it covers the whole floor;
        // tests index this list by position and take the last entries as the child.
        return host.level().m_45976_(AcidSpiderEntity.class, new AABB(-100, -10, -100, 100, 10, 100));
    }

    /** Two tamed spiders of one owner, both fed spider eyes, until their child appears. */
    private AcidSpiderEntity[] bredPair(ServerPlayer owner) {
        // The two parents spawn two and three blocks past the owner's x, two blocks apart in z, so
        // they stay close to each other.
        AcidSpiderEntity first = spawn(owner.m_20185_() + 2.0D, 0.5D);
        tame(owner, first);
        AcidSpiderEntity second = spawn(owner.m_20185_() + 3.0D, 2.5D);
        tame(owner, second);
        // Four of Items.f_42591_; one click on each parent spends one, which the next check
        // confirms.
        hold(owner, Items.f_42591_, 4);
        rightClick(first);
        rightClick(second);
        // Both parents took food: 4 - 2 = 2 left.
        assertEquals(2, owner.m_21205_().m_41613_());
        int before = spiders().size();
        // Ticks up to 40 times until the spider count rises; if no child appears the method still
        // returns, and the callers' count checks then fail.
        for (int i = 0; i < 40 && spiders().size() == before; i++) {
            host.tick();
        }
        // Only the parents are returned; callers find the child through spiders().
        return new AcidSpiderEntity[] {first, second};
    }

    @Test
    void huntsPlayersNotCommittedToTheLightSide() {
        world();
        ServerPlayer dark = host.join("Dark");
        ServerPlayer jedi = host.join("Jedi");
        // A capability tag holding only CommittedSide LIGHT is loaded into the jedi's Force
        // capability; ifPresent skips the load if the capability is absent.
        CompoundTag light = new CompoundTag();
        light.m_128359_("CommittedSide", "LIGHT");
        jedi.getCapability(ForceProvider.FORCE_CAPABILITY).ifPresent(cap -> cap.deserializeNBT(light));
        // The jedi stands four blocks from nearJedi at x 44.5 and far from the spider spawned at
        // 5.5.
        jedi.m_6034_(48.5D, 0.0D, 0.5D);
        AcidSpiderEntity nearDark = spawn(5.5D, 0.5D);
        AcidSpiderEntity nearJedi = spawn(44.5D, 0.5D);

        // Ticks until the dark player loses health or 100 ticks pass; the checks below decide the
        // outcome.
        for (int i = 0; i < 100 && dark.m_21223_() == dark.m_21233_(); i++) {
            host.tick();
        }

        assertSame(dark, nearDark.m_5448_());
        assertTrue(dark.m_21223_() < dark.m_21233_());
        // The level's playedSounds record must hold the acid spider attack sound.
        assertTrue(host.level().playedSounds.stream().anyMatch(s -> s.sound() == ModSounds.ACID_SPIDER_ATTACK.get()));
        // The spider beside the light player has no target and the jedi is still at full health.
        assertNull(nearJedi.m_5448_());
        assertEquals(jedi.m_21233_(), jedi.m_21223_());
    }

    @Test
    void aFreshUncommittedPlayerLogsInGetsANameAndIsHunted() {
        world();
        ServerPlayer fresh = host.join("Fresh");
        // A freshly joined player has no committed side and its display name is the plain join
        // name.
        assertEquals("Fresh", fresh.m_5446_().getString());
        AcidSpiderEntity spider = spawn(5.5D, 0.5D);
        // Waits up to 100 ticks for the spider to pick any target.
        for (int i = 0; i < 100 && spider.m_5448_() == null; i++) {
            host.tick();
        }
        assertSame(fresh, spider.m_5448_());
    }

    @Test
    void fermentedEyesTameItAndOnlyTheOwnerTogglesSitting() {
        world();
        ServerPlayer owner = host.join("Owner");
        ServerPlayer other = host.join("Other");
        AcidSpiderEntity spider = spawn(2.5D, 0.5D);

        int tries = tame(owner, spider);
        assertTrue(spider.isOwnedBy(owner));
        assertFalse(spider.isOwnedBy(other));
        // Under 30 tries means taming succeeded before the cap.
        assertTrue(tries < 30);
        assertEquals(32 - tries, owner.m_21205_().m_41613_());
        // A tamed spider holds no target.
        assertNull(spider.m_5448_());

        // With the owner still holding the taming stack, this click toggles sitting on instead of
        // taming.
        rightClick(spider);
        assertTrue(saved(spider).m_128471_("Sitting"));
        // The other player interacts on the server directly; a non-owner's click passes and leaves
        // sitting as it was.
        assertEquals(InteractionResult.PASS, other.interactOn(spider, InteractionHand.MAIN_HAND));
        assertTrue(saved(spider).m_128471_("Sitting"));
        rightClick(spider);
        assertFalse(saved(spider).m_128471_("Sitting"));
    }

    @Test
    void aTamedSpiderHitByItsOwnerSparesHerButBitesAnotherAttacker() {
        world();
        ServerPlayer owner = host.join("Ana");
        ServerPlayer other = host.join("Other");
        AcidSpiderEntity spider = spawn(2.5D, 0.5D);
        tame(owner, spider);

        // Deals 1 damage with a source built from the owner through m_269291_().m_269075_.
        spider.m_6469_(spider.m_269291_().m_269075_(owner), 1.0F);
        // After 100 ticks the spider still has no target and the owner is at full health.
        host.tick(100);
        assertNull(spider.m_5448_());
        assertEquals(owner.m_21233_(), owner.m_21223_());

        // The other player stands one block off in x and two in z from the spider at 2.5, 0.5.
        other.m_6034_(1.5D, 0.0D, 2.5D);
        // The same 1 damage, now with a source built from the other player.
        spider.m_6469_(spider.m_269291_().m_269075_(other), 1.0F);
        // Ticks until the other player is hurt or 100 ticks pass.
        for (int i = 0; i < 100 && other.m_21223_() == other.m_21233_(); i++) {
            host.tick();
        }
        assertSame(other, spider.m_5448_());
        assertTrue(other.m_21223_() < other.m_21233_());
    }

    @Test
    void followsItsOwnerAndBreedsThenWaitsOutTheCooldown() {
        world();
        ServerPlayer owner = host.join("Owner");
        AcidSpiderEntity spider = spawn(2.5D, 0.5D);
        tame(owner, spider);
        // The owner moves to x 16.5, 14 blocks from the spider's spawn at x 2.5.
        owner.m_6034_(16.5D, 0.0D, 0.5D);
        host.tick(60);
        // After 60 ticks m_20280_ between spider and owner must be under 49.
        assertTrue(spider.m_20280_(owner) < 49.0D);

        AcidSpiderEntity[] pair = bredPair(owner);
        List<AcidSpiderEntity> all = spiders();
        // The first spider, two bred parents and one child make four.
        assertEquals(4, all.size());
        // Index 3 is taken as the child, the last spider to appear.
        AcidSpiderEntity child = all.get(3);
        assertTrue(child.isOwnedBy(owner));
        for (AcidSpiderEntity parent : pair) {
            // Right after breeding, each parent's LoveTicks is 0 and BreedCooldown is above 5900.
            assertEquals(0, saved(parent).m_128451_("LoveTicks"));
            assertTrue(saved(parent).m_128451_("BreedCooldown") > 5900);
        }
        // While cooling down the eye is not eaten: the click toggles sitting instead.
        rightClick(pair[0]);
        // Still 2 eyes in hand, so none was eaten.
        assertEquals(2, owner.m_21205_().m_41613_());
        assertTrue(saved(pair[0]).m_128471_("Sitting"));

        // 6000 ticks run the cooldown down to 0 from any value it had.
        host.tick(6000);
        assertEquals(0, saved(pair[0]).m_128451_("BreedCooldown"));
        rightClick(pair[0]);
        // With the cooldown over the click eats one eye, 2 to 1, and starts LoveTicks.
        assertEquals(1, owner.m_21205_().m_41613_());
        assertTrue(saved(pair[0]).m_128451_("LoveTicks") > 0);
    }

    @Test
    void ownerSittingLoveAndCooldownSurviveSaveAndLoad() {
        world();
        ServerPlayer owner = host.join("Owner");
        AcidSpiderEntity parent = bredPair(owner)[0];
        // No other spider exists in this test, so the parents come first and index 2 is the child.
        AcidSpiderEntity child = spiders().get(2);
        // The parent is cooling down, so this click toggles sitting; the child is not, so its
        // click feeds it and starts LoveTicks.
        rightClick(parent);
        rightClick(child);
        CompoundTag parentTag = saved(parent);
        CompoundTag childTag = saved(child);
        assertTrue(parentTag.m_128471_("Sitting"));
        assertTrue(childTag.m_128451_("LoveTicks") > 0);

        // restart returns a new host; reassigning the field makes the helpers use it.
        host = host.restart();
        ServerPlayer back = host.join("Owner");
        // Fresh spiders read the saved tags with m_20258_ without being added to the level, and
        // ownership must still match the rejoined player.
        AcidSpiderEntity loadedParent = galaxyunderchaos.ACID_SPIDER.get().m_20615_(host.level());
        loadedParent.m_20258_(parentTag);
        AcidSpiderEntity loadedChild = galaxyunderchaos.ACID_SPIDER.get().m_20615_(host.level());
        loadedChild.m_20258_(childTag);

        assertTrue(loadedParent.isOwnedBy(back));
        assertTrue(loadedChild.isOwnedBy(back));
        assertTrue(saved(loadedParent).m_128471_("Sitting"));
        // Cooldown and love counters read back unchanged from the saved tags.
        assertEquals(parentTag.m_128451_("BreedCooldown"), saved(loadedParent).m_128451_("BreedCooldown"));
        assertEquals(childTag.m_128451_("LoveTicks"), saved(loadedChild).m_128451_("LoveTicks"));
    }
}
