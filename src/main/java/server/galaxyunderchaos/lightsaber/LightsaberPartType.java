package server.galaxyunderchaos.lightsaber;

/**
 * The four sections a modular hilt is built from, from the blade end down. The serialized names
 * are the ones used in part item ids and legacy model paths, e.g. "switch_section".
 */
public enum LightsaberPartType {
    EMITTER("emitter"),
    SWITCH_SECTION("switch_section"),
    GRIP("grip"),
    POMMEL("pommel");

    private final String serializedName;

    LightsaberPartType(String serializedName) {
        this.serializedName = serializedName;
    }

    public String getSerializedName() {
        return serializedName;
    }
}
