// Stand-in for the host: builds model roots from their layer definitions (here the player's humanoid mesh and the
// spider's).
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EntityModelSet {
    public ModelPart m_171103_(ModelLayerLocation layer) {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        // Only the player and spider layers exist here; the game's set bakes any registered layer,
        // and its player layer also has ear, cloak, sleeve, jacket and trouser parts.
        if (ModelLayers.f_171162_.equals(layer)) {
            parts.put("head", part(0, 0, -4, -8, -4, 8, 8, 8, 0.0F, 0, 0, 0, 64));
            parts.put("hat", part(32, 0, -4, -8, -4, 8, 8, 8, 0.5F, 0, 0, 0, 64));
            parts.put("body", part(16, 16, -4, 0, -2, 8, 12, 4, 0.0F, 0, 0, 0, 64));
            parts.put("right_arm", part(40, 16, -3, -2, -2, 4, 12, 4, 0.0F, -5, 2, 0, 64));
            parts.put("left_arm", part(32, 48, -1, -2, -2, 4, 12, 4, 0.0F, 5, 2, 0, 64));
            parts.put("right_leg", part(0, 16, -2, 0, -2, 4, 12, 4, 0.0F, -1.9F, 12, 0, 64));
            parts.put("left_leg", part(16, 48, -2, 0, -2, 4, 12, 4, 0.0F, 1.9F, 12, 0, 64));
        } else if (ModelLayers.f_171245_.equals(layer)) {
            parts.put("head", part(32, 4, -4, -4, -8, 8, 8, 8, 0.0F, 0, 15, -3, 32));
            parts.put("body0", part(0, 0, -3, -3, -3, 6, 6, 6, 0.0F, 0, 15, 0, 32));
            parts.put("body1", part(0, 12, -5, -4, -6, 10, 8, 12, 0.0F, 0, 15, 9, 32));
            String[] legs = {"hind_leg", "middle_hind_leg", "middle_front_leg", "front_leg"};
            for (int i = 0; i < legs.length; i++) {
                parts.put("right_" + legs[i], part(18, 0, -15, -1, -1, 16, 2, 2, 0.0F, -4, 15, 2 - i, 32));
                parts.put("left_" + legs[i], part(18, 0, -1, -1, -1, 16, 2, 2, 0.0F, 4, 15, 2 - i, 32));
            }
        } else {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return new ModelPart(List.of(), parts);
    }

    private static ModelPart part(int u, int v, float x, float y, float z, float w, float h, float d, float grow,
                                  float pivotX, float pivotY, float pivotZ, float textureHeight) {
        ModelPart part = new ModelPart(List.of(new ModelPart.Cube(u, v, x, y, z, w, h, d, grow, 64, textureHeight)), Map.of());
        part.m_104227_(pivotX, pivotY, pivotZ);
        return part;
    }
}
