package client.renderer.lightsaber;

/**
 * Form IV, Ataru: a low, rolled grip ready to spring into a swing.
 */
public final class FormAtaru {
    static final LightsaberAnimData.ItemProfile ITEM = new LightsaberAnimData.ItemProfile(
            -8.0F, -12.0F, -12.0F, 0.020F, 0.025F, -0.010F, 0.97F);
    static final LightsaberAnimData.ItemProfile BLOCK_ITEM = new LightsaberAnimData.ItemProfile(
            -6.0F, -8.0F, -10.0F, 0.015F, 0.055F, -0.015F, 0.96F);

    private FormAtaru() {
    }
}
