/*
 * Loads and draws lightsaber hilt parts stored as Tabula models, for four fixed families and four
 * part types. A static table maps each family and part type to a model archive and a texture under
 * the galaxyunderchaos namespace. renderPart looks up that pair, loads and caches the model on
 * first use, and renders it through a LegacyRenderSession opened around the call. The cache is
 * emptied whenever the client's resource manager instance changes, so models are rebuilt from the
 * current resources. The nested RuntimeTabulaModel reads model.json from the archive into a tree
 * of LegacyModelRenderer nodes.
 */
package client.renderer.lightsaber.legacy;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

import server.galaxyunderchaos.galaxyunderchaos;
import server.galaxyunderchaos.lightsaber.LightsaberPartType;

public final class LegacyTabulaLightsaberModels {
    /**
     * One sixteenth, passed as the render scale for every part.
     */
    private static final float PIXEL = 0.0625F;
    /**
     * Built once when the class initialises; families not listed in createParts have no entry
     * here.
     */
    private static final Map<String, EnumMap<LightsaberPartType, PartAsset>> PARTS = createParts();
    /**
     * Cache of parsed models keyed by model location; only successful loads are stored, so a
     * failed or missing model is retried and logged again on each later renderPart call.
     */
    private static final Map<ResourceLocation, RuntimeTabulaModel> MODELS = new HashMap<>();
    /**
     * Starts null, so the first renderPart call always clears the cache and records the current
     * manager.
     */
    private static ResourceManager loadedFrom;

    private LegacyTabulaLightsaberModels() {
    }

    /**
     * Checks only the static table, not whether the files exist, so renderPart can still return
     * false for a pair reported here as present.
     */
    public static boolean hasModel(String familyId, LightsaberPartType partType) {
        EnumMap<LightsaberPartType, PartAsset> familyParts = PARTS.get(familyId);
        return familyParts != null && familyParts.containsKey(partType);
    }

    public static boolean renderPart(
            String familyId,
            LightsaberPartType partType,
            PoseStack poseStack,
            MultiBufferSource collector,
            int packedLight,
            int packedOverlay,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        // Runs before the cache lookup so a model parsed from an earlier resource manager is never
        // reused.
        ensureResourceManager();
        EnumMap<LightsaberPartType, PartAsset> familyParts = PARTS.get(familyId);
        PartAsset asset = familyParts == null ? null : familyParts.get(partType);
        if (asset == null) {
            return false;
        }

        RuntimeTabulaModel model = MODELS.get(asset.model());
        if (model == null) {
            model = loadModel(asset.model());
            if (model == null) {
                return false;
            }
            MODELS.put(asset.model(), model);
        }

        // Paired with the call in the outer finally so the caller's pose stack is left as it was
        // even when rendering throws.
        poseStack.m_85836_();
        try {
            // The vertex consumer is requested from a render type built from this part's texture.
            VertexConsumer consumer = collector.m_6299_(RenderType.m_110458_(asset.texture()));
            // The model's render reads the pose stack, consumer, light, overlay and colour from
            // this session rather than from parameters; end() in the inner finally closes it even
            // if rendering fails.
            LegacyRenderSession.begin(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
            try {
                // The entity and animation arguments are placeholders that
                // RuntimeTabulaModel.render ignores; only the 0.0625 scale is passed on to each
                // root node.
                model.render(null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, PIXEL);
            } finally {
                LegacyRenderSession.end();
            }
        } finally {
            poseStack.m_85849_();
        }
        return true;
    }

    private static Map<String, EnumMap<LightsaberPartType, PartAsset>> createParts() {
        Map<String, EnumMap<LightsaberPartType, PartAsset>> families = new HashMap<>();
        putFamily(families, "hooligan");
        putFamily(families, "inquisitorius");
        putFamily(families, "princess");
        putFamily(families, "scavenger");
        return families;
    }

    private static void putFamily(Map<String, EnumMap<LightsaberPartType, PartAsset>> families, String family) {
        EnumMap<LightsaberPartType, PartAsset> parts = new EnumMap<>(LightsaberPartType.class);
        putAsset(parts, family, "emitter", LightsaberPartType.EMITTER);
        putAsset(parts, family, "switch_section", LightsaberPartType.SWITCH_SECTION);
        putAsset(parts, family, "grip", LightsaberPartType.GRIP);
        putAsset(parts, family, "pommel", LightsaberPartType.POMMEL);
        families.put(family, parts);
    }

    private static void putAsset(
            EnumMap<LightsaberPartType, PartAsset> parts,
            String family,
            String partName,
            LightsaberPartType partType
    ) {
        // For family "hooligan" and part "grip" this gives
        // galaxyunderchaos:interactivelibrary/lightsabers/hooligan/grip.tbl for the model and
        // grip.png for the texture.
        String base = "interactivelibrary/lightsabers/" + family + "/" + partName;
        parts.put(partType, new PartAsset(
                new ResourceLocation("galaxyunderchaos", base + ".tbl"),
                new ResourceLocation("galaxyunderchaos", base + ".png")
        ));
    }

    // Drops cached models whenever the resource manager changes (e.g. after a resource reload).
    private static void ensureResourceManager() {
        // Compared by identity, so only a new manager instance, not changed contents, triggers a
        // clear.
        ResourceManager current = Minecraft.m_91087_().m_91098_();
        if (current != loadedFrom) {
            MODELS.clear();
            loadedFrom = current;
        }
    }

    private static RuntimeTabulaModel loadModel(ResourceLocation assetPath) {
        ResourceManager resourceManager = Minecraft.m_91087_().m_91098_();
        Optional<Resource> resource = resourceManager.m_213713_(assetPath);
        if (resource.isEmpty()) {
            galaxyunderchaos.LOGGER.warn("Missing IL lightsaber model {}", assetPath);
            return null;
        }

        // Parse errors from Gson are runtime exceptions and a missing or malformed model.json
        // raises IOException; both are logged and turned into null so renderPart returns false
        // instead of throwing.
        try (InputStream stream = resource.get().m_215507_()) {
            return RuntimeTabulaModel.load(stream);
        } catch (RuntimeException | IOException exception) {
            galaxyunderchaos.LOGGER.error("Failed to load IL lightsaber model {}", assetPath, exception);
            return null;
        }
    }

    private static JsonArray array(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
    }

    /**
     * Returns the fallback when the key is absent, not a primitive, or not convertible, such as
     * the text "abc".
     */
    private static float floatValue(JsonObject object, String name, float fallback) {
        JsonElement element = object.get(name);
        try {
            return element != null && element.isJsonPrimitive() ? element.getAsFloat() : fallback;
        } catch (RuntimeException ignored) {
            return fallback;
        }
    }

    private static int intValue(JsonObject object, String name, int fallback) {
        JsonElement element = object.get(name);
        try {
            return element != null && element.isJsonPrimitive() ? element.getAsInt() : fallback;
        } catch (RuntimeException ignored) {
            return fallback;
        }
    }

    private static boolean boolValue(JsonObject object, String name, boolean fallback) {
        JsonElement element = object.get(name);
        try {
            return element != null && element.isJsonPrimitive() ? element.getAsBoolean() : fallback;
        } catch (RuntimeException ignored) {
            return fallback;
        }
    }

    /**
     * Reads up to three elements; missing or unconvertible entries keep the default, so [2] with
     * default 0 gives [2, 0, 0] and [1, "x", 3] gives [1, 0, 3].
     */
    private static float[] vector3(JsonElement element, float defaultValue) {
        float[] result = new float[] {defaultValue, defaultValue, defaultValue};
        if (element == null || !element.isJsonArray()) return result;
        JsonArray array = element.getAsJsonArray();
        for (int i = 0; i < Math.min(3, array.size()); i++) {
            try {
                result[i] = array.get(i).getAsFloat();
            } catch (RuntimeException ignored) {
            }
        }
        return result;
    }

    /**
     * Like vector3 but for two integers, defaulting each missing or bad entry to 0.
     */
    private static int[] vector2i(JsonElement element) {
        int[] result = new int[] {0, 0};
        if (element == null || !element.isJsonArray()) return result;
        JsonArray array = element.getAsJsonArray();
        for (int i = 0; i < Math.min(2, array.size()); i++) {
            try {
                result[i] = array.get(i).getAsInt();
            } catch (RuntimeException ignored) {
            }
        }
        return result;
    }

    private record PartAsset(ResourceLocation model, ResourceLocation texture) {
    }

    /**
     * Model rebuilt from a Tabula project: a flat list of root nodes plus a project-wide scale
     * applied around all of them.
     */
    private static final class RuntimeTabulaModel extends LegacyModelBase {
        private final List<LegacyModelRenderer> roots = new ArrayList<>();
        /**
         * All three factors default to 1, meaning no extra scaling when the project has no "scale"
         * array.
         */
        private float modelScaleX = 1.0F;
        private float modelScaleY = 1.0F;
        private float modelScaleZ = 1.0F;

        static RuntimeTabulaModel load(InputStream stream) throws IOException {
            JsonObject project = readTabulaJson(stream);
            RuntimeTabulaModel model = new RuntimeTabulaModel();
            // Texture size falls back to 64 by 32 when the project omits it.
            model.textureWidth = LegacyTabulaLightsaberModels.intValue(project, "textureWidth", 64);
            model.textureHeight = LegacyTabulaLightsaberModels.intValue(project, "textureHeight", 32);

            float[] scale = LegacyTabulaLightsaberModels.vector3(project.get("scale"), 1.0F);
            model.modelScaleX = scale[0];
            model.modelScaleY = scale[1];
            model.modelScaleZ = scale[2];

            // Top-level cubes become roots first, then cubes found in groups are appended, so
            // drawing order follows this reading order.
            JsonArray cubes = LegacyTabulaLightsaberModels.array(project, "cubes");
            if (cubes != null) {
                for (JsonElement element : cubes) {
                    if (element.isJsonObject()) {
                        model.roots.add(model.readNode(element.getAsJsonObject()));
                    }
                }
            }

            JsonArray groups = LegacyTabulaLightsaberModels.array(project, "cubeGroups");
            if (groups != null) {
                for (JsonElement element : groups) {
                    if (element.isJsonObject()) {
                        model.readGroup(element.getAsJsonObject());
                    }
                }
            }

            return model;
        }

        @Override
        public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
            LegacyRenderSession session = LegacyRenderSession.get();
            // Without an open session there is nowhere to draw, so the call does nothing.
            if (session == null) return;
            PoseStack poseStack = session.poseStack();
            poseStack.m_85836_();
            try {
                // The scale step is skipped when all factors are 1, leaving the pose unchanged.
                if (modelScaleX != 1.0F || modelScaleY != 1.0F || modelScaleZ != 1.0F) {
                    poseStack.m_85841_(modelScaleX, modelScaleY, modelScaleZ);
                }
                for (LegacyModelRenderer root : roots) {
                    root.render(scale);
                }
            } finally {
                poseStack.m_85849_();
            }
        }

        private LegacyModelRenderer readNode(JsonObject object) {
            // Missing txOffset gives texture offset 0, 0.
            int[] textureOffset = LegacyTabulaLightsaberModels.vector2i(object.get("txOffset"));
            LegacyModelRenderer renderer = new LegacyModelRenderer(this, textureOffset[0], textureOffset[1]);

            float[] position = LegacyTabulaLightsaberModels.vector3(object.get("position"), 0.0F);
            float[] rotation = LegacyTabulaLightsaberModels.vector3(object.get("rotation"), 0.0F);
            float[] scale = LegacyTabulaLightsaberModels.vector3(object.get("scale"), 1.0F);
            float[] offset = LegacyTabulaLightsaberModels.vector3(object.get("offset"), 0.0F);
            float[] dimensions = LegacyTabulaLightsaberModels.vector3(object.get("dimensions"), 0.0F);

            // The Tabula position is used as the node's pivot; the box itself is placed relative
            // to it by "offset".
            renderer.setRotationPoint(position[0], position[1], position[2]);
            // Tabula stores angles in degrees, converted here; for example 90 becomes about 1.5708
            // radians.
            renderer.rotateAngleX = (float) Math.toRadians(rotation[0]);
            renderer.rotateAngleY = (float) Math.toRadians(rotation[1]);
            renderer.rotateAngleZ = (float) Math.toRadians(rotation[2]);
            renderer.scaleX = scale[0];
            renderer.scaleY = scale[1];
            renderer.scaleZ = scale[2];
            renderer.mirror = LegacyTabulaLightsaberModels.boolValue(object, "txMirror", false);
            renderer.hidden = LegacyTabulaLightsaberModels.boolValue(object, "hidden", false);

            // Sizes are rounded and clamped at zero, so [2.4, 6, 0.6] gives a 2 by 6 by 1 box and
            // negative values become 0.
            int width = Math.max(0, Math.round(dimensions[0]));
            int height = Math.max(0, Math.round(dimensions[1]));
            int depth = Math.max(0, Math.round(dimensions[2]));
            // A node whose sizes all round to zero gets no box but still carries its transform to
            // its children.
            if (width > 0 || height > 0 || depth > 0) {
                // The final argument comes from "mcScale", defaulting to 0 when absent.
                renderer.addBox(offset[0], offset[1], offset[2], width, height, depth,
                        LegacyTabulaLightsaberModels.floatValue(object, "mcScale", 0.0F));
            }

            JsonArray children = LegacyTabulaLightsaberModels.array(object, "children");
            if (children != null) {
                for (JsonElement child : children) {
                    if (child.isJsonObject()) {
                        // Recurses once per nesting level, so children inherit this node as their
                        // parent.
                        renderer.addChild(readNode(child.getAsJsonObject()));
                    }
                }
            }
            return renderer;
        }

        /**
         * Only the cubes and nested groups inside a group are read; every cube found at any depth
         * is added as a separate root.
         */
        private void readGroup(JsonObject object) {
            JsonArray cubes = LegacyTabulaLightsaberModels.array(object, "cubes");
            if (cubes != null) {
                for (JsonElement element : cubes) {
                    if (element.isJsonObject()) {
                        roots.add(readNode(element.getAsJsonObject()));
                    }
                }
            }

            JsonArray groups = LegacyTabulaLightsaberModels.array(object, "cubeGroups");
            if (groups != null) {
                for (JsonElement element : groups) {
                    if (element.isJsonObject()) {
                        readGroup(element.getAsJsonObject());
                    }
                }
            }
        }

        // A Tabula .tbl file is a zip archive holding the project as model.json.
        private static JsonObject readTabulaJson(InputStream input) throws IOException {
            // Closing the zip stream also closes the stream passed in.
            try (ZipInputStream zipInput = new ZipInputStream(input, StandardCharsets.UTF_8)) {
                ZipEntry entry;
                while ((entry = zipInput.getNextEntry()) != null) {
                    // The first non-directory entry named exactly model.json is used; an entry
                    // with that name inside a folder does not match.
                    if (!entry.isDirectory() && "model.json".equals(entry.getName())) {
                        String json = new String(zipInput.readAllBytes(), StandardCharsets.UTF_8);
                        JsonElement parsed = JsonParser.parseString(json);
                        if (!parsed.isJsonObject()) throw new IOException("Tabula model.json root is not an object");
                        return parsed.getAsJsonObject();
                    }
                }
            }
            // Reached when the archive has no matching entry.
            throw new IOException("Tabula archive does not contain model.json");
        }
    }
}
