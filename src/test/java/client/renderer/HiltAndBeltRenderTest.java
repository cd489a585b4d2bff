/*
 * Checks how the client draws modular lightsaber hilts, sabers worn on other players, and hilt
 * parts loaded from Tabula archives. Each test starts a game host and joins players. It then sets
 * inventories or hilt NBT and inspects either the items the item renderer recorded or the vertices
 * buffered under a part's texture. Helpers build hilt NBT from one family name per part type,
 * render a stack through the forge preview path into a fresh buffer source, and pack a model.json
 * string into an in-memory zip. The Tabula tests swap the client's resource manager to serve such
 * archives, then put a fresh MultiPackResourceManager back.
 */
package client.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import client.renderer.lightsaber.legacy.LegacyRenderSession;
import client.renderer.lightsaber.legacy.LegacyTabulaLightsaberModels;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.ToDoubleFunction;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.host.GameHost;

import org.junit.jupiter.api.Test;

import server.galaxyunderchaos.galaxyunderchaos;
import server.galaxyunderchaos.item.LightsaberItem;
import server.galaxyunderchaos.lightsaber.LightsaberPartType;

class HiltAndBeltRenderTest {
    /**
     * Light value passed to every draw here; the Java-model test requires each emitted vertex to
     * carry exactly this value, so it must match what the preview is given.
     */
    private static final int LIGHT = 15728880;

    /**
     * Builds the render type for one family's part texture. Buffered vertices are looked up by
     * this key, so the path must match the one the renderers use, or every lookup comes back
     * empty.
     */
    private static RenderType texture(String family, String part) {
        return RenderType.m_110458_(new ResourceLocation("galaxyunderchaos",
                "interactivelibrary/lightsabers/" + family + "/" + part + ".png"));
    }

    /** Hilt NBT as ModularLightsaberData reads it: one family per part, in emitter..pommel order. */
    private static CompoundTag hilt(String... families) {
        CompoundTag parts = new CompoundTag();
        // Families are indexed by part ordinal, so callers must pass at least as many names as
        // LightsaberPartType has values, or the array access throws; every call here passes four.
        for (LightsaberPartType type : LightsaberPartType.values()) {
            parts.m_128359_(type.getSerializedName(), families[type.ordinal()]);
        }
        CompoundTag hilt = new CompoundTag();
        hilt.m_128365_("HiltParts", parts);
        return hilt;
    }

    /**
     * Puts the hilt tag built above on a new single-saber stack.
     */
    private static ItemStack single(String... families) {
        ItemStack saber = new ItemStack(galaxyunderchaos.LIGHTSABER.get());
        saber.m_41751_(hilt(families));
        return saber;
    }

    /**
     * Renders one stack through ModItemRenderer's preview path with the shared light and the plain
     * overlay, into a new buffer source the caller inspects by texture.
     */
    private static MultiBufferSource.BufferSource preview(ItemStack stack) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        ModItemRenderer.renderForgePreview(stack, new PoseStack(), buffers, LIGHT, OverlayTexture.f_118083_);
        return buffers;
    }

    /**
     * Renders a frame first so the item renderer's record is current. It then keeps only items
     * drawn for an entity whose UUID equals the owner's, which drops items with no entity.
     */
    static List<ItemRenderer.RenderedItem> beltItems(GameHost host, ServerPlayer owner) {
        host.renderFrame();
        return host.client().m_91291_().rendered.stream()
                .filter(item -> item.entity() != null && item.entity().m_20148_().equals(owner.m_20148_())).toList();
    }

    @Test
    void beltShowsHotbarSabersToAnotherClient() {
        // Two players join so the belt is checked as drawn for a player other than the viewer.
        GameHost host = GameHost.start();
        host.join("Viewer");
        ServerPlayer owner = host.join("Owner");
        ItemStack lit = single("hooligan", "hooligan", "hooligan", "hooligan");
        ((LightsaberItem) lit.m_41720_()).setActive(lit, true, owner.m_9236_(), owner);
        // The double saber keeps its two hilts under UpperHilt and LowerHilt in the stack's tag,
        // each built with the same hilt helper.
        ItemStack staff = new ItemStack(galaxyunderchaos.DOUBLE_LIGHTSABER.get());
        staff.m_41784_().m_128365_("UpperHilt", hilt("inquisitorius", "inquisitorius", "inquisitorius", "inquisitorius"));
        staff.m_41784_().m_128365_("LowerHilt", hilt("inquisitorius", "inquisitorius", "inquisitorius", "inquisitorius"));
        // Per the assertions below, the selected slot matters: with slot 0 selected, the lit
        // saber, the stack of two sabers and the staff all sit in other hotbar slots.
        owner.m_150109_().f_35977_ = 0;
        owner.m_150109_().m_6836_(1, lit);
        owner.m_150109_().m_6836_(3, new ItemStack(galaxyunderchaos.LIGHTSABER.get(), 2));
        owner.m_150109_().m_6836_(5, staff);
        host.tick(3);

        List<ItemRenderer.RenderedItem> items = beltItems(host, owner);
        // The staff is checked separately below through its grip vertices on the back, not among
        // these hip items.
        assertEquals(2, items.size(), "one saber on each hip");
        for (ItemRenderer.RenderedItem item : items) {
            assertEquals(ItemDisplayContext.FIXED, item.context());
            // The stack of two is still drawn as a single item, and the lit saber is drawn unlit.
            assertEquals(1, item.stack().m_41613_());
            assertFalse(((LightsaberItem) item.stack().m_41720_()).isActive(item.stack()), "belt sabers are unlit");
        }
        List<BufferBuilder.Vertex> back = host.renderFrame().vertices(texture("inquisitorius", "grip"));
        assertFalse(back.isEmpty(), "the double saber's hilt is drawn on the back");
        // Vertices are relative to the camera, so the owner's world X minus the camera X is the X
        // each back vertex must lie within one block of.
        double ownerX = owner.m_20185_() - host.client().f_91060_.camera(0.0F).f_82479_;
        assertTrue(back.stream().allMatch(v -> Math.abs(v.x() - ownerX) < 1.0), "drawn at the owner");

        // Selecting slot 1 picks the lit saber, which must drop off the belt and leave one hip
        // item.
        owner.m_150109_().f_35977_ = 1;
        host.tick(3);
        assertEquals(1, beltItems(host, owner).size(), "the selected saber leaves the belt");

        // Clearing all nine hotbar slots must remove both hip items and the staff drawn on the
        // back.
        for (int slot = 0; slot < 9; slot++) {
            owner.m_150109_().m_6836_(slot, ItemStack.f_41583_);
        }
        host.tick(3);
        assertTrue(beltItems(host, owner).isEmpty());
        assertTrue(host.renderFrame().vertices(texture("inquisitorius", "grip")).isEmpty());
    }

    @Test
    void hiltPartsDrawFromJavaAndTabulaModels() throws IOException {
        GameHost host = GameHost.start();
        host.join("Steve");
        host.tick();

        // Hooligan switch section and inquisitorius grip have Java models; their vertices carry the session's light.
        MultiBufferSource.BufferSource buffers = preview(single("hooligan", "hooligan", "inquisitorius", "inquisitorius"));
        assertFalse(buffers.vertices(texture("hooligan", "switch_section")).isEmpty());
        assertFalse(buffers.vertices(texture("inquisitorius", "grip")).isEmpty());
        // The check covers every vertex from both families, not just one texture.
        assertTrue(buffers.allVertices().stream().allMatch(v -> v.light() == LIGHT && v.overlay() == OverlayTexture.f_118083_));
        assertNull(LegacyRenderSession.get(), "the session is closed afterwards");
        // The shipped Tabula placeholders load and hold no cubes.
        assertTrue(LegacyTabulaLightsaberModels.renderPart("princess", LightsaberPartType.GRIP, new PoseStack(),
                buffers, LIGHT, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F));

        // A Tabula archive with one cube is read once and then drawn from the cache.
        AtomicInteger opens = new AtomicInteger();
        // A single 2x3x2 cube gives six faces of four vertices, hence the 24 expected below.
        byte[] archive = tabula("{\"cubes\":[{\"dimensions\":[2,3,2],\"position\":[0,0,0]}]}");
        ResourceLocation emitter = new ResourceLocation("galaxyunderchaos", "interactivelibrary/lightsabers/princess/emitter.tbl");
        // The stub answers only the princess emitter path and counts each stream it opens, so a
        // second read of the archive would show as two opens.
        host.client().setResourceManager(location -> location.equals(emitter) ? Optional.of(new Resource(() -> {
            opens.incrementAndGet();
            return new ByteArrayInputStream(archive);
        })) : Optional.empty());
        // Only the emitter is princess; the other parts are graflex, which is shown further down
        // to draw nothing, so vertices appear only under the princess emitter texture.
        ItemStack princess = single("princess", "graflex", "graflex", "graflex");
        assertEquals(24, preview(princess).vertices(texture("princess", "emitter")).size());
        assertEquals(24, preview(princess).vertices(texture("princess", "emitter")).size());
        // Two previews but one open: the parsed model is served from the cache on the second draw.
        assertEquals(1, opens.get());

        // An unknown family draws nothing.
        assertFalse(LegacyTabulaLightsaberModels.renderPart("graflex", LightsaberPartType.EMITTER, new PoseStack(),
                buffers, LIGHT, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F));
        // With all four parts in the unknown family, the preview emits no vertices at all.
        assertTrue(preview(single("graflex", "graflex", "graflex", "graflex")).allVertices().isEmpty());
        // Puts a fresh resource manager back so the stub does not answer for later tests.
        host.client().setResourceManager(new MultiPackResourceManager());
    }

    /**
     * Serves one archive (or none) as princess/emitter.tbl through a fresh resource manager, so no
     * earlier model is cached, and draws that part alone: its vertices, or null when not drawn.
     */
    private static List<BufferBuilder.Vertex> drawTabula(GameHost host, byte[] archive) {
        ResourceLocation emitter = new ResourceLocation("galaxyunderchaos", "interactivelibrary/lightsabers/princess/emitter.tbl");
        // A null archive makes the stub answer empty for every location, which is how a missing
        // file is simulated.
        host.client().setResourceManager(location -> archive != null && location.equals(emitter)
                ? Optional.of(new Resource(() -> new ByteArrayInputStream(archive))) : Optional.empty());
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        boolean drawn = LegacyTabulaLightsaberModels.renderPart("princess", LightsaberPartType.EMITTER, new PoseStack(),
                buffers, LIGHT, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        // Returns null rather than an empty list when renderPart reports nothing drawn, so callers
        // can tell a failed load from a model whose faces all fell away.
        return drawn ? buffers.vertices(texture("princess", "emitter")) : null;
    }

    /** Every face (four vertices in a row) points away from the centre of the vertices given. */
    private static boolean facesOutward(List<BufferBuilder.Vertex> box) {
        // The centre is the mean of all vertices, which for a closed box is the box's centre.
        double cx = box.stream().mapToDouble(BufferBuilder.Vertex::x).average().orElseThrow();
        double cy = box.stream().mapToDouble(BufferBuilder.Vertex::y).average().orElseThrow();
        double cz = box.stream().mapToDouble(BufferBuilder.Vertex::z).average().orElseThrow();
        // The list is treated as whole quads in order; a size not divisible by four makes subList
        // throw on the last step.
        for (int i = 0; i < box.size(); i += 4) {
            List<BufferBuilder.Vertex> face = box.subList(i, i + 4);
            double fx = face.stream().mapToDouble(BufferBuilder.Vertex::x).average().orElseThrow() - cx;
            double fy = face.stream().mapToDouble(BufferBuilder.Vertex::y).average().orElseThrow() - cy;
            double fz = face.stream().mapToDouble(BufferBuilder.Vertex::z).average().orElseThrow() - cz;
            BufferBuilder.Vertex v = face.get(0);
            // The first vertex's normal dotted with the vector from the centre to the face centre
            // must be positive; zero, a face through the centre, counts as inward.
            if (v.normalX() * fx + v.normalY() * fy + v.normalZ() * fz <= 0.0) return false;
        }
        return true;
    }

    /** Smallest and largest value of the vertices on each axis given, to 1/10000. */
    @SafeVarargs
    private static List<Double> bounds(List<BufferBuilder.Vertex> vertices, ToDoubleFunction<BufferBuilder.Vertex>... axes) {
        // Holds the min then the max for each axis in the order given, so two axes give four
        // values.
        List<Double> out = new ArrayList<>();
        for (ToDoubleFunction<BufferBuilder.Vertex> axis : axes) {
            // Rounding to four decimals lets float coordinates such as 0.3125 compare equal to the
            // double literals the tests use.
            out.add(Math.round(vertices.stream().mapToDouble(axis).min().orElseThrow() * 1.0E4) / 1.0E4);
            out.add(Math.round(vertices.stream().mapToDouble(axis).max().orElseThrow() * 1.0E4) / 1.0E4);
        }
        return out;
    }

    @Test
    void tabulaCubesUnwrapMirrorNestAndSkipWhatHasNoFaces() throws IOException {
        GameHost host = GameHost.start();
        host.join("Steve");
        host.tick();
        // The finally block restores a fresh resource manager even when an assertion fails.
        try {
            // A 2x3x1 box unwraps from its texture offset over the project's 32x16 texture: 2*(d+w) by d+h pixels.
            List<BufferBuilder.Vertex> box = drawTabula(host, tabula("{\"textureWidth\":32,\"textureHeight\":16,"
                    + "\"cubes\":[{\"dimensions\":[2,3,1],\"txOffset\":[4,2]}]}"));
            assertEquals(24, box.size());
            // Worked numbers for w=2, h=3, d=1 and offset (4,2): u runs from 4 to 4+2*(1+2)=10,
            // giving 4/32=0.125 to 10/32=0.3125. v runs from 2 to 2+1+3=6, giving 2/16=0.125 to
            // 6/16=0.375.
            assertEquals(List.of(0.125, 0.3125, 0.125, 0.375), bounds(box, BufferBuilder.Vertex::u, BufferBuilder.Vertex::v));
            assertTrue(facesOutward(box));
            // Its first d columns texture the face at -X; mirrored, the face at +X, still facing out.
            assertTrue(box.stream().filter(v -> v.u() == 4 / 32.0F).allMatch(v -> v.x() == 0.0F));
            List<BufferBuilder.Vertex> mirrored = drawTabula(host, tabula("{\"textureWidth\":32,\"textureHeight\":16,"
                    + "\"cubes\":[{\"dimensions\":[2,3,1],\"txOffset\":[4,2],\"txMirror\":true}]}"));
            // Model units are sixteenths of a block, so the +X side of a 2-wide box sits at 2/16 =
            // 0.125.
            assertTrue(mirrored.stream().filter(v -> v.u() == 4 / 32.0F).allMatch(v -> v.x() == 2 / 16.0F));
            assertTrue(facesOutward(mirrored));

            // Hidden parts (with their children) and faces without area draw nothing: a flat 2x4x0 box has two faces.
            List<BufferBuilder.Vertex> flat = drawTabula(host, tabula("{\"cubes\":[{\"dimensions\":[2,2,2],\"hidden\":true,"
                    + "\"children\":[{\"dimensions\":[1,1,1]}]},{\"dimensions\":[0,0,0]},{\"dimensions\":[2,4,0]}]}"));
            // Of the three root cubes, the hidden one draws nothing with its child, and the 0x0x0
            // one has no face with area. The 2x4x0 box keeps only its front and back, 8 vertices
            // with normals along Z.
            assertEquals(8, flat.size());
            assertTrue(flat.stream().allMatch(v -> Math.abs(v.normalZ()) == 1.0F));

            // A child is drawn in its parent's frame: from the parent's point (16,0,0) turned 90 degrees
            // about Z, the child's point (0,8,0) lands at (8,0,0). Cubes in nested groups are drawn as roots.
            List<BufferBuilder.Vertex> nested = drawTabula(host, tabula("{\"cubes\":[{\"position\":[16,0,0],"
                    + "\"rotation\":[0,0,90],\"children\":[{\"position\":[0,8,0],\"dimensions\":[1,1,1]}]}],"
                    + "\"cubeGroups\":[{\"cubeGroups\":[{\"cubes\":[{\"position\":[0,0,32],\"dimensions\":[1,1,1]}]}]}]}"));
            // Two 1x1x1 cubes of 24 vertices each. The child comes first in the list and the cube
            // from the nested groups second, which the subLists rely on.
            assertEquals(48, nested.size());
            List<BufferBuilder.Vertex> child = nested.subList(0, 24);
            // Worked numbers: the child sits at (8,0,0) pixels, 0.5 blocks, and its turned unit
            // cube spans x from 7/16=0.4375 to 0.5 and y from 0 to 1/16=0.0625.
            assertEquals(List.of(0.4375, 0.5, 0.0, 0.0625), bounds(child, BufferBuilder.Vertex::x, BufferBuilder.Vertex::y),
                    "child at the turned point");
            // The grouped cube at z=32 pixels spans 32/16=2.0 to 33/16=2.0625 blocks.
            assertEquals(List.of(2.0, 2.0625), bounds(nested.subList(24, 48), BufferBuilder.Vertex::z));

            // A missing archive, one that is not a zip, one without model.json and a model.json that is not
            // JSON are each not drawn, without throwing.
            assertNull(drawTabula(host, null));
            assertNull(drawTabula(host, "not a zip".getBytes(StandardCharsets.UTF_8)));
            // This zip's only entry is under models/, not model.json at the root, so it counts as
            // an archive without a model.
            ByteArrayOutputStream other = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(other)) {
                zip.putNextEntry(new ZipEntry("models/model.json"));
                zip.write("{}".getBytes(StandardCharsets.UTF_8));
            }
            assertNull(drawTabula(host, other.toByteArray()));
            // Truncated JSON must also come back as not drawn.
            assertNull(drawTabula(host, tabula("{\"cubes\":[")));
        } finally {
            host.client().setResourceManager(new MultiPackResourceManager());
        }
    }

    /**
     * Packs the text as one root entry named model.json; the zip stream is closed before the bytes
     * are taken, so the archive is complete.
     */
    private static byte[] tabula(String modelJson) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("model.json"));
            zip.write(modelJson.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }
}
