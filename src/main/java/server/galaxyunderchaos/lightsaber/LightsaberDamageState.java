package server.galaxyunderchaos.lightsaber;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;

import server.galaxyunderchaos.galaxyunderchaos;
import server.galaxyunderchaos.item.DoubleLightsaberItem;
import server.galaxyunderchaos.item.LightsaberItem;

public final class LightsaberDamageState {
    /**
     * Key for the tier id; getTier passes the stored int through byId, so any value outside 1 to 3
     * reads as NONE.
     */
    private static final String TIER_TAG = "RecoveredSaberDamageTier";
    /**
     * Key for the counter; markDamaged resets it to 0 and consumeCombatUse increments it.
     */
    private static final String USES_TAG = "RecoveredSaberCombatUses";
    /**
     * The counter may reach this value; the swing that would make it 11 is the one that breaks the
     * saber.
     */
    public static final int TIER_I_MAX_COMBAT_USES = 10;

    private LightsaberDamageState() {
    }

    public enum Tier {
        NONE(0),
        TIER_I(1),
        TIER_II(2),
        TIER_III(3);

        private final int id;

        Tier(int id) {
            this.id = id;
        }

        public int id() {
            return id;
        }

        /**
         * Linear search over the constants; an unknown id, including 0, falls back to NONE instead
         * of throwing.
         */
        public static Tier byId(int id) {
            for (Tier tier : values()) {
                if (tier.id == id) {
                    return tier;
                }
            }
            return NONE;
        }
    }

    /**
     * A null stack, an empty stack, a non-lightsaber item or a stack without a tag all count as
     * undamaged.
     */
    public static Tier getTier(ItemStack stack) {
        if (stack == null || stack.m_41619_() || !(stack.m_41720_() instanceof LightsaberItem)) {
            return Tier.NONE;
        }
        return stack.m_41783_() == null ? Tier.NONE : Tier.byId(stack.m_41783_().m_128451_(TIER_TAG));
    }

    public static boolean isDamaged(ItemStack stack) {
        return getTier(stack) != Tier.NONE;
    }

    /**
     * Always the exact opposite of canCombat, since Tier II and III are the only tiers outside
     * NONE and Tier I.
     */
    public static boolean blocksCombatUse(ItemStack stack) {
        Tier tier = getTier(stack);
        return tier == Tier.TIER_II || tier == Tier.TIER_III;
    }

    /**
     * Only Tier III forbids ignition, so a Tier II saber can still be lit even though it cannot
     * fight.
     */
    public static boolean canIgnite(ItemStack stack) {
        return getTier(stack) != Tier.TIER_III;
    }

    public static boolean canCombat(ItemStack stack) {
        Tier tier = getTier(stack);
        return tier == Tier.NONE || tier == Tier.TIER_I;
    }

    /**
     * NONE is ignored here, so undoing damage needs clearDamageState. LightsaberActive is forced
     * false so a newly damaged saber starts unlit.
     */
    public static void markDamaged(ItemStack stack, Tier tier) {
        if (stack == null || stack.m_41619_() || !(stack.m_41720_() instanceof LightsaberItem) || tier == Tier.NONE) {
            return;
        }
        stack.m_41784_().m_128405_(TIER_TAG, tier.id());
        stack.m_41784_().m_128405_(USES_TAG, 0);
        stack.m_41784_().m_128379_("LightsaberActive", false);
    }

    /**
     * Unlike markDamaged, this does not check the item type and leaves LightsaberActive as it is.
     * It removes both keys so getTier returns NONE afterwards.
     */
    public static void clearDamageState(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return;
        }
        if (stack.m_41783_() != null) {
            stack.m_41783_().m_128473_(TIER_TAG);
            stack.m_41783_().m_128473_(USES_TAG);
        }

}

    public static int getCombatUses(ItemStack stack) {
        // With no tag the count is 0, and a negative stored value is clamped to 0.
        return stack.m_41783_() == null ? 0 : Math.max(0, stack.m_41783_().m_128451_(USES_TAG));
    }

    public static int getRemainingTierIUses(ItemStack stack) {
        // For example, a counter of 7 leaves 3; a counter above 10 clamps to 0 rather than going
        // negative.
        return Math.max(0, TIER_I_MAX_COMBAT_USES - getCombatUses(stack));
    }

    /** Counts one combat use against the saber in each hand. */
    public static void consumeAcceptedCombatSwing(ServerPlayer player) {
        if (player == null) return;
        // Main hand and off hand are counted independently, and the results are ignored, so a
        // break in one hand does not stop the other from counting.
        consumeCombatUse(player, player.m_21205_());
        consumeCombatUse(player, player.m_21206_());
    }

    /**
     * Returns false only when the saber broke. It returns true both when a use was counted and
     * when nothing was counted: wrong tier, an empty stack or an unlit saber.
     */
    public static boolean consumeCombatUse(ServerPlayer player, ItemStack stack) {
        if (player == null || stack.m_41619_() || getTier(stack) != Tier.TIER_I) {
            return true;
        }
        if (!(stack.m_41720_() instanceof LightsaberItem saber) || !saber.isActive(stack)) {
            return true;
        }
        // A stored counter of 9 becomes 10 and is saved; a stored 10 becomes 11, which exceeds the
        // limit and triggers the break.
        int uses = getCombatUses(stack) + 1;
        if (uses > TIER_I_MAX_COMBAT_USES) {
            breakIntoParts(player, stack);
            return false;
        }
        stack.m_41784_().m_128405_(USES_TAG, uses);
        return true;
    }

    /**
     * A double saber drops one set of parts for each half. A single saber drops one part per part
     * type, using its hilt id as the fallback family.
     */
    private static void breakIntoParts(ServerPlayer player, ItemStack saberStack) {
        if (saberStack.m_41720_() instanceof DoubleLightsaberItem) {
            dropDoubleParts(player, saberStack, true);
            dropDoubleParts(player, saberStack, false);
        } else if (saberStack.m_41720_() instanceof LightsaberItem saber) {
            String fallback = saber.getHiltId(saberStack);
            for (LightsaberPartType type : LightsaberPartType.values()) {
                String family = ModularLightsaberData.getPartFamily(saberStack, type, fallback);
                dropPart(player, family, type);
            }
        }
        // The parts were already handed over above, so shrinking by one removes the broken saber
        // itself.
        saberStack.m_41774_(1);
        player.m_150109_().m_6596_();
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12018_, SoundSource.PLAYERS, 0.9F, 0.82F);
        player.m_5661_(Component.m_237113_("The damaged lightsaber breaks apart.").m_130940_(ChatFormatting.RED), true);
    }

    private static void dropDoubleParts(ServerPlayer player, ItemStack saberStack, boolean upper) {
        // "mauler" is used as the fallback family when the half has no primary hilt id.
        String fallback = DoubleLightsaberData.getPrimaryHiltId(saberStack, upper, "mauler");
        for (LightsaberPartType type : LightsaberPartType.values()) {
            String family = DoubleLightsaberData.getPartFamily(saberStack, upper, type, fallback);
            dropPart(player, family, type);
        }
    }

    private static void dropPart(ServerPlayer player, String family, LightsaberPartType type) {
        // The part is looked up as family, an underscore and the type's serialized name; a
        // combination with no registered part drops nothing.
        RegistryObject<Item> registered = galaxyunderchaos.LIGHTSABER_PARTS.get(family + "_" + type.getSerializedName());
        if (registered != null) {
            player.m_19983_(new ItemStack(registered.get()));
        }
    }

    public static void appendTooltip(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        Tier tier = getTier(stack);
        // NONE adds no lines, so undamaged sabers show no damage text.
        switch (tier) {
            case TIER_I -> {
                tooltip.add(Component.m_237113_("Damaged Saber — Tier I").m_130940_(ChatFormatting.GOLD));
                tooltip.add(Component.m_237113_("Very low durability").m_130940_(ChatFormatting.RED));
                tooltip.add(Component.m_237113_("Combat uses remaining: " + getRemainingTierIUses(stack) + " / " + TIER_I_MAX_COMBAT_USES).m_130940_(ChatFormatting.YELLOW));
                // This matches consumeCombatUse, where only the swing after the tenth counted use
                // breaks the saber.
                tooltip.add(Component.m_237113_("The next combat swing after " + TIER_I_MAX_COMBAT_USES + " uses breaks it into hilt pieces.").m_130940_(ChatFormatting.GRAY));
                tooltip.add(Component.m_237113_("Can ignite, fight, and be displayed on saber stands.").m_130940_(ChatFormatting.GRAY));
            }
            case TIER_II -> {
                tooltip.add(Component.m_237113_("Damaged Saber — Tier II").m_130940_(ChatFormatting.RED));
                tooltip.add(Component.m_237113_("Very damaged").m_130940_(ChatFormatting.DARK_RED));
                tooltip.add(Component.m_237113_("Can only be ignited or displayed on saber stands.").m_130940_(ChatFormatting.GRAY));
                tooltip.add(Component.m_237113_("Cannot attack or block.").m_130940_(ChatFormatting.DARK_GRAY));
            }
            case TIER_III -> {
                tooltip.add(Component.m_237113_("Damaged Saber — Tier III").m_130940_(ChatFormatting.DARK_RED));
                tooltip.add(Component.m_237113_("Extremely damaged").m_130940_(ChatFormatting.DARK_RED));
                tooltip.add(Component.m_237113_("Display only — cannot ignite, attack, or block.").m_130940_(ChatFormatting.GRAY));
            }
            default -> {
            }
        }
    }
}
