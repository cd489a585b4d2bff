package client.renderer.lightsaber;

/**
 * Form VI, Niman: a balanced middle stance between the other forms.
 */
public final class FormNiman {
    static final LightsaberAnimData.ItemProfile ITEM = new LightsaberAnimData.ItemProfile(
            -10.0F, -6.0F, -5.0F, 0.015F, 0.040F, 0.000F, 0.96F);
    static final LightsaberAnimData.ItemProfile BLOCK_ITEM = new LightsaberAnimData.ItemProfile(
            -8.0F, -4.0F, -4.0F, 0.010F, 0.060F, -0.010F, 0.95F);

    private FormNiman() {
    }
}
