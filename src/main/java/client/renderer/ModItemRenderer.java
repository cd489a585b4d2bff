package client.renderer;

import client.model.lightsaber.legacy.ModelBodyHooligan;
import client.model.lightsaber.legacy.ModelBodyInquisitorius;
import client.model.lightsaber.legacy.ModelEmitterInquisitorius;
import client.model.lightsaber.legacy.ModelPommelHooligan;
import client.model.lightsaber.legacy.ModelPommelScavenger;
import client.model.lightsaber.legacy.ModelSwitchSectionHooligan;
import client.model.lightsaber.legacy.ModelSwitchSectionInquisitorius;
import client.renderer.lightsaber.legacy.LegacyModelBase;
import client.renderer.lightsaber.legacy.LegacyRenderSession;
import client.renderer.lightsaber.legacy.LegacyTabulaLightsaberModels;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import server.galaxyunderchaos.item.DoubleLightsaberItem;
import server.galaxyunderchaos.item.LightsaberItem;
import server.galaxyunderchaos.lightsaber.DoubleLightsaberData;
import server.galaxyunderchaos.lightsaber.LightsaberPartType;
import server.galaxyunderchaos.lightsaber.ModularLightsaberData;

/**
 * Draws lightsaber hilts from their legacy part models, for the double saber on a player's back
 * and the crafting table.
 */
public final class ModItemRenderer {
    private static final float PIXEL = 0.0625F;
    /**
     * The parts that have a Java model, by family, each with its texture; every other part is
     * drawn from its Tabula archive.
     */
    private static final Map<String, Map<LightsaberPartType, JavaModel>> JAVA_MODELS = withTextures(Map.of(
            "hooligan", Map.of(
                    LightsaberPartType.SWITCH_SECTION, new ModelSwitchSectionHooligan(),
                    LightsaberPartType.GRIP, new ModelBodyHooligan(),
                    LightsaberPartType.POMMEL, new ModelPommelHooligan()),
            "inquisitorius", Map.of(
                    LightsaberPartType.EMITTER, new ModelEmitterInquisitorius(),
                    LightsaberPartType.SWITCH_SECTION, new ModelSwitchSectionInquisitorius(),
                    LightsaberPartType.GRIP, new ModelBodyInquisitorius()),
            "scavenger", Map.of(
                    LightsaberPartType.POMMEL, new ModelPommelScavenger())));

    /** A part's Java model and the texture it is drawn with. */
    private record JavaModel(LegacyModelBase model, ResourceLocation texture) {
    }

    private ModItemRenderer() {
    }

    /**
     * Pairs each model with its part's texture, from the same place as the part's Tabula archive.
     */
    private static Map<String, Map<LightsaberPartType, JavaModel>> withTextures(
            Map<String, Map<LightsaberPartType, LegacyModelBase>> models) {
        Map<String, Map<LightsaberPartType, JavaModel>> resolved = new HashMap<>();
        models.forEach((family, parts) -> {
            Map<LightsaberPartType, JavaModel> familyModels = new EnumMap<>(LightsaberPartType.class);
            parts.forEach((type, model) -> familyModels.put(type, new JavaModel(model, new ResourceLocation(
                    "galaxyunderchaos",
                    "interactivelibrary/lightsabers/" + family + "/" + type.getSerializedName() + ".png"))));
            resolved.put(family, familyModels);
        });
        return resolved;
    }

    /**
     * Draws the hilt of a saber stack, centred on the current pose with the emitter up. A double
     * saber is drawn as its two halves joined at the pommels, the lower half turned over. Other
     * stacks draw nothing.
     */
    public static void renderForgePreview(ItemStack stack, PoseStack poseStack, MultiBufferSource bufferSource,
                                          int packedLight, int packedOverlay) {
        poseStack.m_85836_();
        // Legacy models are built Y-down like entity models, so they are flipped the same way.
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        if (stack.m_41720_() instanceof DoubleLightsaberItem) {
            renderDoubleHalf(stack, true, poseStack, bufferSource, packedLight, packedOverlay);
            poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
            renderDoubleHalf(stack, false, poseStack, bufferSource, packedLight, packedOverlay);
        } else if (stack.m_41720_() instanceof LightsaberItem saber) {
            String fallback = saber.getHiltId(stack);
            String[] families = new String[LightsaberPartType.values().length];
            float total = 0.0F;
            for (LightsaberPartType type : LightsaberPartType.values()) {
                families[type.ordinal()] = ModularLightsaberData.getPartFamily(stack, type, fallback);
                total += ModularLightsaberData.getLegacyHeight(families[type.ordinal()], type);
            }
            renderParts(families, -total / 2.0F, poseStack, bufferSource, packedLight, packedOverlay);
        }
        poseStack.m_85849_();
    }

    /** A half runs from its emitter down to its pommel, which ends at the centre. */
    private static void renderDoubleHalf(ItemStack stack, boolean upper, PoseStack poseStack,
                                         MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        String fallback = DoubleLightsaberData.getPrimaryHiltId(stack, upper, "mauler");
        String[] families = new String[LightsaberPartType.values().length];
        float total = 0.0F;
        for (LightsaberPartType type : LightsaberPartType.values()) {
            families[type.ordinal()] = DoubleLightsaberData.getPartFamily(stack, upper, type, fallback);
            total += ModularLightsaberData.getLegacyHeight(families[type.ordinal()], type);
        }
        renderParts(families, -total, poseStack, bufferSource, packedLight, packedOverlay);
    }

    /**
     * Draws the parts from the emitter down, starting at top (model pixels, Y down) and moving
     * down by each part's legacy height.
     */
    private static void renderParts(String[] families, float top, PoseStack poseStack, MultiBufferSource bufferSource,
                                    int packedLight, int packedOverlay) {
        poseStack.m_85836_();
        poseStack.m_252880_(0.0F, top * PIXEL, 0.0F);
        for (LightsaberPartType type : LightsaberPartType.values()) {
            String family = families[type.ordinal()];
            Map<LightsaberPartType, JavaModel> familyModels = JAVA_MODELS.get(family);
            JavaModel model = familyModels == null ? null : familyModels.get(type);
            if (model != null) {
                renderJavaModel(model, poseStack, bufferSource, packedLight, packedOverlay);
            } else {
                LegacyTabulaLightsaberModels.renderPart(family, type, poseStack, bufferSource, packedLight,
                        packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
            }
            poseStack.m_252880_(0.0F, ModularLightsaberData.getLegacyHeight(family, type) * PIXEL, 0.0F);
        }
        poseStack.m_85849_();
    }

    private static void renderJavaModel(JavaModel model, PoseStack poseStack, MultiBufferSource bufferSource,
                                        int packedLight, int packedOverlay) {
        poseStack.m_85836_();
        LegacyRenderSession.begin(poseStack, bufferSource.m_6299_(RenderType.m_110458_(model.texture())),
                packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
        try {
            model.model().render(null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, PIXEL);
        } finally {
            LegacyRenderSession.end();
            poseStack.m_85849_();
        }
    }
}
