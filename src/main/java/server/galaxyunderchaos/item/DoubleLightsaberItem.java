package server.galaxyunderchaos.item;

/**
 * A double-bladed lightsaber (saber staff). Its two hilts are read through DoubleLightsaberData;
 * lighting and damage work as for a single saber.
 */
public class DoubleLightsaberItem extends LightsaberItem {
    public DoubleLightsaberItem(String hiltId, Properties pProperties) {
        super(hiltId, pProperties);
    }
}
