package server.galaxyunderchaos.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import server.galaxyunderchaos.lightsaber.LightsaberFormCapability;
import server.galaxyunderchaos.lightsaber.LightsaberFormCapabilityManager;
import server.galaxyunderchaos.lightsaber.LightsaberFormProvider;
import server.galaxyunderchaos.lightsaber.combat.SaberCombatHitboxSystem;

/**
 * Joins player saber combat to the game: runs each server player's swing every tick, keeps the
 * vanilla melee out while a lit saber fights, and pays guarded blade contacts from guard stamina.
 */
@Mod.EventBusSubscriber(modid = "galaxyunderchaos", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class LightsaberCombatEventHandler {
    /** How long the stamina stays shown after a guard pays, in ticks (3 seconds). */
    private static final int STAMINA_VISIBLE_TICKS = 60;

    private LightsaberCombatEventHandler() {
    }

    /**
     * Pays a blocked blade contact of the given pressure from the defender's guard stamina and
     * sends the new stamina to its client. False, with nothing paid, when the stamina is short,
     * which lets the blade through.
     */
    public static boolean tryConsumeBladeContactGuard(ServerPlayer defender, int pressure) {
        LightsaberFormCapability capability = defender.getCapability(LightsaberFormProvider.LIGHTSABER_FORM_CAPABILITY).resolve().orElse(null);
        if (capability == null || capability.getGuardStamina() < pressure) {
            return false;
        }
        capability.setGuardStamina(capability.getGuardStamina() - pressure);
        capability.setStaminaVisibleTicks(STAMINA_VISIBLE_TICKS);
        LightsaberFormCapabilityManager.sync(defender);
        return true;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
            SaberCombatHitboxSystem.tick(player);
        }
    }

    /**
     * A player's own melee hit is cancelled while its lit saber fights with swept blades; the
     * swept hit itself, made through the same kind of damage, passes.
     */
    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        DamageSource source = event.getSource();
        if (source.m_7639_() instanceof ServerPlayer player && isMelee(source, player)
                && SaberCombatHitboxSystem.isUsingPreciseSaberCombat(player)
                && !SaberCombatHitboxSystem.isApplyingSweptSaberDamage()) {
            event.setCanceled(true);
        }
    }

    /**
     * The player's own hand hit: struck directly by the player, with the player-attack damage
     * type (message id "player"), not e.g. Force damage it deals directly.
     */
    private static boolean isMelee(DamageSource source, ServerPlayer player) {
        return source.m_7640_() == player && "player".equals(source.m_19385_());
    }
}
