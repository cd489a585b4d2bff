package client.renderer.lightsaber;

/**
 * Item profiles used when the holder has no lightsaber form selected.
 */
public final class FormDefaults {
    /**
     * The single-saber profile without a form: rotations in degrees, translations in blocks.
     */
    static final LightsaberAnimData.ItemProfile DEFAULT_SINGLE_ITEM = new LightsaberAnimData.ItemProfile(
            -10.0F, -8.0F, -6.0F, 0.015F, 0.040F, 0.000F, 0.96F);

    private FormDefaults() {
    }
}
