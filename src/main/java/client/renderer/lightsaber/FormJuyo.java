package client.renderer.lightsaber;

/**
 * Form VII, Juyo: an aggressive, strongly rolled grip with the blade turned out.
 */
public final class FormJuyo {
    static final LightsaberAnimData.ItemProfile ITEM = new LightsaberAnimData.ItemProfile(
            -6.0F, -14.0F, -14.0F, 0.022F, 0.025F, -0.012F, 0.97F);
    static final LightsaberAnimData.ItemProfile BLOCK_ITEM = new LightsaberAnimData.ItemProfile(
            -5.0F, -10.0F, -12.0F, 0.016F, 0.050F, -0.018F, 0.96F);

    private FormJuyo() {
    }
}
