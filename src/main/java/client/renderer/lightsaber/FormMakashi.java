package client.renderer.lightsaber;

/**
 * Form II, Makashi: the blade points forward, wrist turned in, held close and light.
 */
public final class FormMakashi {
    static final LightsaberAnimData.ItemProfile ITEM = new LightsaberAnimData.ItemProfile(
            -18.0F, -4.0F, -10.0F, 0.010F, 0.030F, -0.015F, 0.95F);
    static final LightsaberAnimData.ItemProfile BLOCK_ITEM = new LightsaberAnimData.ItemProfile(
            -6.0F, -2.0F, -8.0F, 0.008F, 0.055F, -0.015F, 0.95F);

    private FormMakashi() {
    }
}
