package client.renderer.lightsaber;

/**
 * Form I, Shii-Cho: the plain wide stance, blade held out at mid height. Rotations in degrees,
 * translations in blocks, as LightsaberAnimData.ItemProfile reads them.
 */
public final class FormShiiCho {
    static final LightsaberAnimData.ItemProfile ITEM = new LightsaberAnimData.ItemProfile(
            -12.0F, -8.0F, -6.0F, 0.015F, 0.040F, 0.000F, 0.96F);
    static final LightsaberAnimData.ItemProfile BLOCK_ITEM = new LightsaberAnimData.ItemProfile(
            -8.0F, -4.0F, -5.0F, 0.010F, 0.060F, -0.010F, 0.95F);

    private FormShiiCho() {
    }
}
