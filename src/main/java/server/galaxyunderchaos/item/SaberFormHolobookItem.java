/*
 * Turns an item bound to one lightsaber form into a one-time unlock, and shows a tooltip preview
 * of that form. The form is fixed when the item is built. Its display name is passed to
 * LightsaberFormCapabilityManager when the item is used, and to LightsaberFormEffects when the
 * tooltip is built. The use path acts only on the server-side player branch, and the tooltip code
 * only reads values.
 */
package server.galaxyunderchaos.item;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import server.galaxyunderchaos.lightsaber.LightsaberForm;
import server.galaxyunderchaos.lightsaber.LightsaberFormCapabilityManager;
import server.galaxyunderchaos.lightsaber.LightsaberFormEffects;

/**
 * Holobook bound to one lightsaber form. Right-clicking it unlocks that form for the player
 * and consumes one item; the tooltip lists the form's attack and defense multipliers.
 */
public class SaberFormHolobookItem extends Item {
    /**
     * Never null after the constructor, so the use and tooltip code call its getters without
     * checks.
     */
    private final LightsaberForm form;

    public SaberFormHolobookItem(String formDisplayName, Properties pProperties) {
        super(pProperties);
        // Unknown form names fall back to Shii-Cho.
        LightsaberForm resolved = LightsaberForm.fromDisplayNameOrNull(formDisplayName);
        this.form = resolved != null ? resolved : LightsaberForm.SHII_CHO;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        // The unlock, message and stack change run only when pLevel.f_46443_ is false and the
        // player is a ServerPlayer; in any other case the method falls through to PASS with the
        // hand's stack untouched.
        if (!pLevel.f_46443_ && pPlayer instanceof ServerPlayer serverPlayer) {
            LightsaberFormCapabilityManager.unlockForm(serverPlayer, form.getDisplayName());
            pPlayer.m_5661_(Component.m_237113_("You have unlocked " + form.getDisplayName() + "!"), true);
            pPlayer.m_21120_(pHand).m_41774_(1);
            // The hand's stack is read again after the shrink call, so the SUCCESS result carries
            // its current state.
            return new InteractionResultHolder<>(InteractionResult.SUCCESS, pPlayer.m_21120_(pHand));
        }
        return new InteractionResultHolder<>(InteractionResult.PASS, pPlayer.m_21120_(pHand));
    }

    @Override
    public void m_7373_(ItemStack pStack, Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        pTooltipComponents.add(Component.m_237113_("Form: " + form.getDisplayName()).m_130940_(ChatFormatting.AQUA));
        pTooltipComponents.add(Component.m_237113_("Combat cadence: " + form.getCombatCadence().name())
                .m_130940_(ChatFormatting.GRAY));
        pTooltipComponents.add(Component.m_237113_(form.getCombatSummary()).m_130940_(ChatFormatting.DARK_GRAY));
        pTooltipComponents.add(Component.m_237119_());
        // Adds one line per configuration, always in the order SINGLE, DUAL, DOUBLE.
        addConfigurationLine(pTooltipComponents, LightsaberFormEffects.SaberConfiguration.SINGLE);
        addConfigurationLine(pTooltipComponents, LightsaberFormEffects.SaberConfiguration.DUAL);
        addConfigurationLine(pTooltipComponents, LightsaberFormEffects.SaberConfiguration.DOUBLE);
        pTooltipComponents.add(Component.m_237113_("Right-click to learn this form.").m_130940_(ChatFormatting.YELLOW));
    }

    private void addConfigurationLine(List<Component> pTooltipComponents, LightsaberFormEffects.SaberConfiguration configuration) {
        // Both multipliers are keyed by the same display name used for unlocking, paired with the
        // given configuration.
        float attack = LightsaberFormEffects.getAttackMultiplier(form.getDisplayName(), configuration);
        float defense = LightsaberFormEffects.getDefenseMultiplier(form.getDisplayName(), configuration);
        // Shows each multiplier as a whole percentage, so 1.5 prints as 150 and 0.75 as 75.
        // Locale.ROOT keeps the number format the same whatever the default locale is.
        pTooltipComponents.add(Component.m_237113_(String.format(Locale.ROOT, "%s  ATK %.0f%%  DEF %.0f%%",
                configuration.getDisplayName(), attack * 100.0F, defense * 100.0F))
                .m_130940_(ChatFormatting.GRAY));
    }
}
