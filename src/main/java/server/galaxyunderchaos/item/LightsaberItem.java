package server.galaxyunderchaos.item;

import client.renderer.lightsaber.LightsaberStanceController;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import server.galaxyunderchaos.lightsaber.LightsaberDamageState;
import server.galaxyunderchaos.lightsaber.ModularLightsaberData;
import server.galaxyunderchaos.sound.ModSounds;

/**
 * A single-bladed lightsaber. Whether the blade is lit is kept in the stack's NBT boolean
 * "LightsaberActive"; the hilt families come from ModularLightsaberData, with this item's own
 * hilt id as the fallback.
 */
public class LightsaberItem extends Item {
    private static final String ACTIVE_TAG = "LightsaberActive";

    private final String hiltId;

    public LightsaberItem(String hiltId, Properties pProperties) {
        super(pProperties);
        this.hiltId = hiltId;
    }

    public boolean isActive(ItemStack stack) {
        return stack.m_41783_() != null && stack.m_41783_().m_128471_(ACTIVE_TAG);
    }

    /**
     * Lights or puts out the blade. A saber that LightsaberDamageState says cannot ignite stays
     * off; putting a blade out always works.
     */
    public void setActive(ItemStack stack, boolean active, Level level, Player player) {
        if (active && !LightsaberDamageState.canIgnite(stack)) {
            return;
        }
        stack.m_41784_().m_128379_(ACTIVE_TAG, active);
    }

    /** The stored primary hilt id, else the hilt id this item was registered with. */
    public String getHiltId(ItemStack stack) {
        return ModularLightsaberData.getPrimaryHiltId(stack, hiltId);
    }

    /**
     * Holding use with a lit saber raises a guard: the saber is used until the key is let go,
     * which is what the combat code reads as a player guard. An unlit saber does nothing.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!isActive(stack)) {
            return InteractionResultHolder.m_19098_(stack);
        }
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    /** A guard lasts as long as use is held, as a shield's does. */
    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    /**
     * The saber's own effect on a target its swept blade has just hurt (the damage is already
     * dealt): the blade's hit sound at the target's body.
     */
    public void onSweptBladeHit(ItemStack saber, LivingEntity target, LivingEntity attacker) {
        target.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D, target.m_20189_(),
                ModSounds.LIGHTSABER_HIT.get(), SoundSource.PLAYERS, 0.9F, 1.0F);
    }

    /**
     * In first person a lit saber is held in its stance instead of the vanilla hand transform.
     */
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand,
                                                   float partialTick, float equipProcess, float swingProcess) {
                return LightsaberStanceController.applyForgeFirstPersonTransform(poseStack, player, arm, itemInHand,
                        partialTick, equipProcess, swingProcess);
            }
        });
    }

    @Override
    public void m_7373_(ItemStack pStack, Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        LightsaberDamageState.appendTooltip(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
