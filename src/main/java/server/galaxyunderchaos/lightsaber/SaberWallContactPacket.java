/*
 * Defines an empty final class that other classes cannot instantiate.
 */
package server.galaxyunderchaos.lightsaber;

public final class SaberWallContactPacket {
    private SaberWallContactPacket() {}
}
