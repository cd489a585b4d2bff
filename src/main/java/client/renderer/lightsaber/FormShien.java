package client.renderer.lightsaber;

/**
 * Form V, Shien: the blade held high and upright over a low grip.
 */
public final class FormShien {
    static final LightsaberAnimData.ItemProfile ITEM = new LightsaberAnimData.ItemProfile(
            -2.0F, -14.0F, -7.0F, 0.025F, 0.020F, 0.005F, 0.97F);
    static final LightsaberAnimData.ItemProfile BLOCK_ITEM = new LightsaberAnimData.ItemProfile(
            -4.0F, -8.0F, -6.0F, 0.018F, 0.055F, -0.005F, 0.96F);

    private FormShien() {
    }
}
