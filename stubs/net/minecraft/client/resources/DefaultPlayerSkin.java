// Stand-in for the host: the default skins, Steve or Alex, picked from a player id (Steve without one).
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
    private static final ResourceLocation STEVE_SKIN_LOCATION = new ResourceLocation("textures/entity/steve.png");
    private static final ResourceLocation ALEX_SKIN_LOCATION = new ResourceLocation("textures/entity/alex.png");

    public static ResourceLocation m_118626_() {
        return STEVE_SKIN_LOCATION;
    }

    public static ResourceLocation m_118627_(UUID playerId) {
        return (playerId.hashCode() & 1) == 1 ? ALEX_SKIN_LOCATION : STEVE_SKIN_LOCATION;
    }
}
