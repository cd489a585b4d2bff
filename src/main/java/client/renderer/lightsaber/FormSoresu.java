package client.renderer.lightsaber;

/**
 * Form III, Soresu: a compact guard with the blade raised before the body.
 */
public final class FormSoresu {
    static final LightsaberAnimData.ItemProfile ITEM = new LightsaberAnimData.ItemProfile(
            -4.0F, -10.0F, -2.0F, 0.020F, 0.050F, 0.010F, 0.96F);
    static final LightsaberAnimData.ItemProfile BLOCK_ITEM = new LightsaberAnimData.ItemProfile(
            -2.0F, -6.0F, 2.0F, 0.015F, 0.065F, 0.005F, 0.95F);

    private FormSoresu() {
    }
}
