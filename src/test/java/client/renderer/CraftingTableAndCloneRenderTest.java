/*
 * Drives a full game host through client clicks, ticks and rendered frames to check the lightsaber
 * crafting table, the Force projection clone's look and the NPC and spider renderers. Each test
 * fills a floor layer at y -1, joins named players, places blocks or spawns entities, ticks so the
 * client copies catch up, then reads vertices by texture. Vertex positions are camera-relative, so
 * the camera position is added back to compare them with world coordinates. Helpers wrap setting
 * the held item before a click and setting a clone's owner by saving, editing and reloading its
 * NBT.
 */
package client.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.host.GameHost;

import org.junit.jupiter.api.Test;

import server.galaxyunderchaos.block.LightsaberCraftingTableBlock;
import server.galaxyunderchaos.entity.ForceProjectionCloneEntity;
import server.galaxyunderchaos.galaxyunderchaos;
import server.galaxyunderchaos.lightsaber.LightsaberPartType;
import server.galaxyunderchaos.lightsaber.ModularLightsaberData;

class CraftingTableAndCloneRenderTest {
    /** Right-clicks the top of the block with the given main-hand stack, as the client does. */
    private static void rightClick(GameHost host, ServerPlayer player, BlockPos pos, ItemStack held) {
        // The held item is set on the server player, while the click itself comes from the client
        // player, aimed at the centre of the block's top face.
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        // The hit point is (x + 0.5, y + 1, z + 0.5) on the UP face, as if the player clicked
        // straight down onto the block.
        host.client().gameMode.m_233732_(host.client().f_91074_, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5), Direction.UP, pos, false));
        // Two ticks let the server handle the click and the client see the result before the
        // caller checks it.
        host.tick(2);
    }

    private static ItemStack part(String family, LightsaberPartType type) {
        // Part items are keyed by family and serialized part name, e.g. "hooligan" with
        // SWITCH_SECTION gives "hooligan_switch_section".
        return new ItemStack(galaxyunderchaos.LIGHTSABER_PARTS.get(family + "_" + type.getSerializedName()).get());
    }

    /** With the one player in first person, everything a frame draws is the table's hilt. */
    private static List<BufferBuilder.Vertex> hiltVertices(MultiBufferSource.BufferSource frame) {
        // Takes every vertex in the frame, so the checks only make sense while nothing but the
        // hilt is drawn.
        return frame.allVertices();
    }

    @Test
    void tableCraftsAndShowsTheFinishedHilt() {
        GameHost host = GameHost.start();
        host.fill(Blocks.f_50069_.m_49966_(), -5, -1, -5, 5, -1, 5);
        ServerPlayer player = host.join("Steve");
        host.tick();
        // Yaw 90 points the player west, which the facing check below depends on.
        player.m_146922_(90.0F);
        BlockPos table = new BlockPos(0, 0, 2);
        // Clicking the top of the block below (0, 0, 2) places the table at (0, 0, 2), resting on
        // the floor.
        rightClick(host, player, table.m_7495_(), new ItemStack(galaxyunderchaos.LIGHTSABER_CRAFTING_TABLE_ITEM.get()));
        assertEquals(Direction.EAST, host.client().f_91073_.m_8055_(table).m_61143_(LightsaberCraftingTableBlock.FACING),
                "a player looking west places the table facing east, back at them");

        // Three of the four parts go in, from two families; the hilt must stay undrawn until the
        // fourth arrives.
        rightClick(host, player, table, part("hooligan", LightsaberPartType.EMITTER));
        rightClick(host, player, table, part("hooligan", LightsaberPartType.SWITCH_SECTION));
        rightClick(host, player, table, part("inquisitorius", LightsaberPartType.GRIP));
        assertTrue(hiltVertices(host.renderFrame()).isEmpty(), "no hilt while the pommel is missing");
        // An empty-hand click before the pommel is placed must hand nothing back.
        rightClick(host, player, table, ItemStack.f_41583_);
        assertTrue(player.m_21205_().m_41619_(), "nothing to take yet");

        rightClick(host, player, table, part("scavenger", LightsaberPartType.POMMEL));
        List<BufferBuilder.Vertex> hilt = hiltVertices(host.renderFrame());
        assertFalse(hilt.isEmpty());
        Vec3 camera = host.client().f_91060_.camera(0.0F);
        // Extents along X and Z are differences, so the camera offset cancels and the raw vertex
        // coordinates suffice.
        double minX = hilt.stream().mapToDouble(BufferBuilder.Vertex::x).min().orElseThrow();
        double maxX = hilt.stream().mapToDouble(BufferBuilder.Vertex::x).max().orElseThrow();
        double minZ = hilt.stream().mapToDouble(BufferBuilder.Vertex::z).min().orElseThrow();
        double maxZ = hilt.stream().mapToDouble(BufferBuilder.Vertex::z).max().orElseThrow();
        assertTrue(maxZ - minZ > maxX - minX, "an east-facing table lays the hilt along Z");
        // World y above 0.8 puts every vertex near the top of the block spanning y 0 to 1, and
        // world z within 0.5 of 2.5 keeps it inside the table's block from z 2 to 3.
        assertTrue(hilt.stream().allMatch(v -> v.y() + camera.f_82480_ > 0.8 && Math.abs(v.z() + camera.f_82481_ - 2.5) < 0.5),
                "on top of the table");
        // A fresh frame is searched for the pommel part's own texture, showing the hilt is built
        // from the parts' models.
        assertFalse(host.renderFrame().vertices(RenderType.m_110458_(new ResourceLocation("galaxyunderchaos",
                "interactivelibrary/lightsabers/scavenger/pommel.png"))).isEmpty(), "drawn from the parts' models");

        // With all four parts in, an empty-hand click takes the finished saber into the main hand.
        rightClick(host, player, table, ItemStack.f_41583_);
        ItemStack saber = player.m_21205_();
        assertTrue(saber.m_150930_(galaxyunderchaos.LIGHTSABER.get()));
        // Families come back in enum order, emitter to pommel; a "none" would mean the saber
        // recorded no family for that part.
        assertEquals(List.of("hooligan", "hooligan", "inquisitorius", "scavenger"), List.of(LightsaberPartType.values()).stream()
                .map(type -> ModularLightsaberData.getPartFamily(saber, type, "none")).toList());
        assertTrue(hiltVertices(host.renderFrame()).isEmpty(), "the parts are used up");
    }

    /**
     * The owner is set through saved data: the clone is saved, given an Owner UUID and loaded
     * back, and a null owner leaves no Owner entry.
     */
    private static ForceProjectionCloneEntity spawnClone(GameHost host, UUID owner, double x, double z) {
        ForceProjectionCloneEntity clone = galaxyunderchaos.FORCE_PROJECTION_CLONE.get().m_20615_(host.level());
        CompoundTag data = clone.m_20240_(new CompoundTag());
        if (owner != null) {
            data.m_128362_("Owner", owner);
        }
        clone.m_20258_(data);
        // Placed at (x, 0, z) with zero yaw and pitch, standing on the floor.
        clone.m_7678_(x, 0.0, z, 0.0F, 0.0F);
        host.level().m_7967_(clone);
        return clone;
    }

    private static boolean near(BufferBuilder.Vertex vertex, Vec3 camera, double x, double z) {
        // True when the vertex, moved back into world coordinates, lies within one block of (x, z)
        // on both axes.
        return Math.abs(vertex.x() + camera.f_82479_ - x) < 1.0 && Math.abs(vertex.z() + camera.f_82481_ - z) < 1.0;
    }

    @Test
    void cloneIsDrawnAsItsOwner() {
        GameHost host = GameHost.start();
        host.fill(Blocks.f_50069_.m_49966_(), -5, -1, -5, 5, -1, 5);
        host.join("Viewer");
        ServerPlayer owner = host.join("Owner");
        owner.m_6034_(-3.0, 0.0, 0.0);
        // Puts a saber in the owner's inventory, which the belt check below expects to see drawn.
        owner.m_150109_().m_6836_(1, new ItemStack(galaxyunderchaos.LIGHTSABER.get()));
        ForceProjectionCloneEntity present = spawnClone(host, owner.m_20148_(), 3.0, 0.0);
        // A UUID that belongs to no joined player, so this clone's owner is absent.
        UUID absentId = UUID.nameUUIDFromBytes("Absent".getBytes());
        ForceProjectionCloneEntity absent = spawnClone(host, absentId, 0.0, 3.0);
        host.tick(3);
        // The owner UUID must survive the trip to the client copy, while the absent owner is
        // checked in the server clone's saved data.
        assertEquals(owner.m_20148_(), host.<ForceProjectionCloneEntity>clientCopy(present).getOwnerUuid());
        assertEquals(absentId, absent.m_20240_(new CompoundTag()).m_128342_("Owner"), "saved with the clone");

        MultiBufferSource.BufferSource frame = host.renderFrame();
        Vec3 camera = host.client().f_91060_.camera(0.0F);
        // The owner's renderer draws the owner's model and belt at the clone's place too.
        List<BufferBuilder.Vertex> ownerSkin = frame.vertices(RenderType.m_110458_(DefaultPlayerSkin.m_118627_(owner.m_20148_())));
        assertTrue(ownerSkin.stream().anyMatch(v -> near(v, camera, 3.0, 0.0)));
        List<ItemRenderer.RenderedItem> ownerBelt = HiltAndBeltRenderTest.beltItems(host, owner);
        // One belt saber is drawn at the owner near x -3 and one at the clone near x 3.
        assertEquals(2, ownerBelt.size(), "the belt saber at the owner and at the clone");
        // The pose's x translation plus the camera x gives the item's world x, which must be
        // within one block of the clone at 3.
        assertTrue(ownerBelt.stream().anyMatch(item -> Math.abs(item.pose().m30() + camera.f_82479_ - 3.0) < 1.0));
        // A clone of an absent owner is a humanoid with the owner's skin.
        List<BufferBuilder.Vertex> absentSkin = frame.vertices(RenderType.m_110458_(DefaultPlayerSkin.m_118627_(absentId)));
        assertTrue(absentSkin.stream().anyMatch(v -> near(v, camera, 0.0, 3.0)));
    }

    @Test
    void cloneWithoutOwnerIsDrawnInTheDefaultSkin() {
        GameHost host = GameHost.start();
        host.fill(Blocks.f_50069_.m_49966_(), -5, -1, -5, 5, -1, 5);
        host.join("Viewer");
        // A null owner writes no Owner entry, so this clone has no UUID to pick a skin from.
        spawnClone(host, null, 3.0, 0.0);
        host.tick(3);

        MultiBufferSource.BufferSource frame = host.renderFrame();
        Vec3 camera = host.client().f_91060_.camera(0.0F);
        // The shared default skin, not a per-UUID one, must appear at the clone near (3, 0).
        List<BufferBuilder.Vertex> skin = frame.vertices(RenderType.m_110458_(DefaultPlayerSkin.m_118626_()));
        assertTrue(skin.stream().anyMatch(v -> near(v, camera, 3.0, 0.0)));
    }

    /** A mob of the type standing still at (x, 0, z). */
    private static <T extends Mob> T spawnMob(GameHost host, EntityType<T> type, double x, double z) {
        T mob = type.m_20615_(host.level());
        // Set so the mob stays where it is put, keeping the position checks valid.
        mob.m_21557_(true);
        mob.m_7678_(x, 0.0, z, 0.0F, 0.0F);
        host.level().m_7967_(mob);
        return mob;
    }

    private static List<Float> rightArm(GameHost host, Mob mob) {
        ModelPart arm = ((HumanoidModel<?>) ((LivingEntityRenderer<?, ?>) host.client().m_91290_()
                .m_114382_(host.clientCopy(mob))).m_7200_()).f_102811_;
        // The arm's three rotation angles, so two mobs' poses can be compared as lists.
        return List.of(arm.f_104203_, arm.f_104204_, arm.f_104205_);
    }

    @Test
    void forceUsersAndAcidSpiderAreDrawnAndAnEntityWithoutRendererFailsTheFrame() {
        GameHost host = GameHost.start();
        host.fill(Blocks.f_50069_.m_49966_(), -5, -1, -5, 5, -1, 5);
        host.join("Viewer");
        Mob sith = spawnMob(host, galaxyunderchaos.SITH_FORCE_USER.get(), 3.0, 0.0);
        ItemStack saber = new ItemStack(galaxyunderchaos.LIGHTSABER.get());
        // Lit through its NBT flag so the Sith holds an active blade; the Jedi is given no item.
        saber.m_41784_().m_128379_("LightsaberActive", true);
        sith.m_21008_(InteractionHand.MAIN_HAND, saber);
        Mob jedi = spawnMob(host, galaxyunderchaos.JEDI_FORCE_USER.get(), -3.0, 0.0);
        spawnMob(host, galaxyunderchaos.ACID_SPIDER.get(), 0.0, 3.0);
        host.tick(2);

        MultiBufferSource.BufferSource frame = host.renderFrame();
        Vec3 camera = host.client().f_91060_.camera(0.0F);
        // Both Force users share one texture, so one vertex list must show both, near x 3 and x
        // -3.
        List<BufferBuilder.Vertex> npcs = frame.vertices(RenderType.m_110458_(
                new ResourceLocation("galaxyunderchaos", "textures/entity/force_user.png")));
        assertTrue(npcs.stream().anyMatch(v -> near(v, camera, 3.0, 0.0)) && npcs.stream().anyMatch(v -> near(v, camera, -3.0, 0.0)));
        assertTrue(frame.vertices(RenderType.m_110458_(new ResourceLocation("galaxyunderchaos", "textures/entity/acid_spider.png")))
                .stream().anyMatch(v -> near(v, camera, 0.0, 3.0)));
        assertNotEquals(rightArm(host, jedi), rightArm(host, sith), "the lit saber takes a stance; the Jedi's arm rests");

        // The stand-in has no renderers for the game's own mobs.
        spawnMob(host, EntityType.f_20501_, 0.0, -3.0);
        host.tick();
        // With a mob in view that has no renderer, drawing the frame must throw.
        assertThrows(RuntimeException.class, host::renderFrame, "no renderer for the zombie");
    }
}
