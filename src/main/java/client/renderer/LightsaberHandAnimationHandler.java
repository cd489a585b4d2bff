package client.renderer;

/**
 * Has only a private constructor, so no instance can ever be created.
 */
public final class LightsaberHandAnimationHandler {

    private LightsaberHandAnimationHandler() {
    }
}
