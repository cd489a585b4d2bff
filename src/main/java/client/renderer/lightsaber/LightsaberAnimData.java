package client.renderer.lightsaber;

/**
 * Client-side data shared by the saber pose code.
 */
public final class LightsaberAnimData {
    private LightsaberAnimData() {
    }

    /**
     * How the sabers are held: one single saber, a single saber in each hand, or a double-bladed
     * saber. Mirrors SaberCombatMoveSelector.WieldStyle constant for constant.
     */
    public enum WieldStyle { SINGLE, DUAL, STAFF }

    /**
     * How a held saber sits in the hand: rotations in degrees, translations in blocks, then a
     * uniform scale.
     */
    public record ItemProfile(float rotateX, float rotateY, float rotateZ,
                              float translateX, float translateY, float translateZ,
                              float scale) {
    }
}
