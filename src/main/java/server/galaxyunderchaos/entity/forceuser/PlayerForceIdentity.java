package server.galaxyunderchaos.entity.forceuser;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import server.galaxyunderchaos.force.ForceSide;

/**
 * A player's council seat shown as a title in front of its displayed name.
 */
@Mod.EventBusSubscriber(modid = "galaxyunderchaos", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PlayerForceIdentity {

    private PlayerForceIdentity() {
    }

    /**
     * Rebuilds the displayed name, so a seat just gained or lost shows at once.
     */
    public static void applyTitle(ServerPlayer player) {
        player.refreshDisplayName();
    }

    /**
     * Only a seat on the player's committed side gives a title; no seat, no title.
     */
    @SubscribeEvent
    public static void onNameFormat(PlayerEvent.NameFormat event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        ForceCouncilSavedData council = ForceCouncilSavedData.get(player);
        if (!council.isPlayerCouncilMember(player)) {
            return;
        }
        Component title = council.isPlayerCouncilMember(player.m_20148_(), ForceSide.LIGHT)
                ? Component.m_237113_("[Jedi Council] ").m_130940_(ChatFormatting.AQUA)
                : Component.m_237113_("[Sith Council] ").m_130940_(ChatFormatting.DARK_RED);
        event.setDisplayname(Component.m_237119_().m_7220_(title).m_7220_(event.getDisplayname()));
    }
}
