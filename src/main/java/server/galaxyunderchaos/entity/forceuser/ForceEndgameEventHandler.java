/*
 * Connects game events to the council record on the logical server. When a Force-user NPC dies,
 * its seat is released and its killer is credited through handleForceUserDeath. When a player logs
 * in, their seat is checked against their current side and their title is refreshed.
 */
package server.galaxyunderchaos.entity.forceuser;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "galaxyunderchaos", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ForceEndgameEventHandler {

    private ForceEndgameEventHandler() {
    }

    @SubscribeEvent
    public static void onForceUserDeath(LivingDeathEvent event) {
        // Client-side copies of the entity are ignored so the shared record changes only once.
        if (!(event.getEntity() instanceof ForceUserEntity forceUser) || forceUser.m_9236_().f_46443_) {
            return;
        }
        if (!(forceUser.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        // The killer passed on is the entity the damage source credits, which may be null or a
        // non-player; handleForceUserDeath handles both.
        ForceCouncilSavedData.get(serverLevel).handleForceUserDeath(forceUser, event.getSource().m_7639_());
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ForceCouncilSavedData.get(player).validatePlayerSeat(player);
            // Applied on every login, even when validatePlayerSeat made no change, so the title
            // always reflects the stored record.
            PlayerForceIdentity.applyTitle(player);
        }
    }
}
