package server.galaxyunderchaos.lightsaber;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.host.GameHost;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import server.galaxyunderchaos.galaxyunderchaos;
import server.galaxyunderchaos.item.LightsaberItem;

class LightsaberDamageStateTest {
    /** Ids of the items dropped around the player, sorted, then removed from the world. */
    private static List<String> collectDrops(GameHost host, ServerPlayer player) {
        List<ItemEntity> drops = host.level().m_45976_(ItemEntity.class, player.m_20191_().m_82400_(2.0D));
        // The drops are removed before returning so that a later call does not count them again;
        // the double-saber check expects only its own eight parts, not the single saber's four.
        drops.forEach(ItemEntity::m_146870_);
        // Sorting makes the result independent of spawn order, so the assertions compare against
        // alphabetical lists, and duplicates are kept.
        return drops.stream().map(e -> ForgeRegistries.ITEMS.getKey(e.m_32055_().m_41720_()).m_135815_()).sorted().toList();
    }

    private static ItemStack litTierISaber(ServerPlayer player, ItemStack stack) {
        LightsaberDamageState.markDamaged(stack, LightsaberDamageState.Tier.TIER_I);
        ((LightsaberItem) stack.m_41720_()).setActive(stack, true, player.m_9236_(), player);
        player.m_150109_().m_6836_(0, stack);
        return stack;
    }

    @Test
    void damageTiersTooltipsAndBreakingIntoParts() {
        GameHost host = GameHost.start();
        ServerPlayer player = host.join("Steve");
        host.tick();

        ItemStack saber = new ItemStack(galaxyunderchaos.LIGHTSABER.get());
        // tooltip skips the first line, so an empty list means an undamaged saber adds no lines of
        // its own.
        assertEquals(List.of(), LightsaberFormTest.tooltip(saber));
        LightsaberDamageState.markDamaged(saber, LightsaberDamageState.Tier.TIER_II);
        assertEquals(LightsaberDamageState.Tier.TIER_II, LightsaberDamageState.getTier(saber));
        // Tier II gives four lines and, unlike Tier I, has no combat-uses line at index 2.
        assertEquals(List.of("Damaged Saber — Tier II", "Very damaged", "Can only be ignited or displayed on saber stands.",
                "Cannot attack or block."), LightsaberFormTest.tooltip(saber));
        // Marking again overwrites the stored tier; only the heading line is checked here.
        LightsaberDamageState.markDamaged(saber, LightsaberDamageState.Tier.TIER_III);
        assertEquals("Damaged Saber — Tier III", LightsaberFormTest.tooltip(saber).get(0));
        LightsaberDamageState.clearDamageState(saber);
        // After clearing, getTier gives NONE rather than a missing value, which is what the later
        // loop over Tier.values() relies on.
        assertEquals(LightsaberDamageState.Tier.NONE, LightsaberDamageState.getTier(saber));

        // Single: ten swings are counted, the eleventh breaks it into its graflex parts.
        litTierISaber(player, saber);
        // The stack is always read back through the main hand, because the breaking swing empties
        // that slot rather than the saber object.
        for (int swing = 0; swing < 10; swing++) {
            LightsaberDamageState.consumeAcceptedCombatSwing(player);
        }
        assertEquals("Combat uses remaining: 0 / 10", LightsaberFormTest.tooltip(player.m_21205_()).get(2));
        // The eleventh swing breaks it, and a saber with no stored hilt data drops the four
        // graflex parts.
        LightsaberDamageState.consumeAcceptedCombatSwing(player);
        assertTrue(player.m_21205_().m_41619_());
        assertEquals(List.of("graflex_emitter", "graflex_grip", "graflex_pommel", "graflex_switch_section"),
                collectDrops(host, player));
        // The overlay text reaches the client only after ticks run, so two are run before it is
        // read.
        host.tick(2);
        assertEquals("The damaged lightsaber breaks apart.", host.client().overlayMessage.getString());

        // Double: both halves drop, each from its stored families or the "mauler" fallback.
        ItemStack staff = new ItemStack(galaxyunderchaos.DOUBLE_LIGHTSABER.get());
        // The upper half names a whole hilt id, so all four of its parts come back as hooligan.
        // The lower half names only its grip, so its other three parts fall back to mauler.
        CompoundTag upper = new CompoundTag();
        upper.m_128359_("HiltId", "hooligan");
        CompoundTag lowerParts = new CompoundTag();
        lowerParts.m_128359_("grip", "scavenger");
        CompoundTag lower = new CompoundTag();
        lower.m_128365_("HiltParts", lowerParts);
        staff.m_41784_().m_128365_("UpperHilt", upper);
        staff.m_41784_().m_128365_("LowerHilt", lower);
        litTierISaber(player, staff);
        // Eleven swings in one loop: the ten that are counted plus the one that breaks the staff.
        for (int swing = 0; swing < 11; swing++) {
            LightsaberDamageState.consumeAcceptedCombatSwing(player);
        }
        assertTrue(player.m_21205_().m_41619_());
        assertEquals(List.of("hooligan_emitter", "hooligan_grip", "hooligan_pommel", "hooligan_switch_section",
                "mauler_emitter", "mauler_pommel", "mauler_switch_section", "scavenger_grip"), collectDrops(host, player));

        // An unlit Tier I saber is not worn down.
        ItemStack dark = litTierISaber(player, new ItemStack(galaxyunderchaos.LIGHTSABER.get()));
        ((LightsaberItem) dark.m_41720_()).setActive(dark, false, player.m_9236_(), player);
        // Once put out, the saber is neither counted nor broken, so getCombatUses stays at 0 and
        // the hand keeps it.
        LightsaberDamageState.consumeAcceptedCombatSwing(player);
        assertEquals(0, LightsaberDamageState.getCombatUses(dark));
        assertFalse(player.m_21205_().m_41619_());
    }

    @Test
    void eachTierDecidesIgnitionAndCombatAndOddStoredValuesReadSafely() {
        GameHost host = GameHost.start();
        ServerPlayer player = host.join("Steve");
        // For every tier, only Tier III refuses to light, and canCombat must be true exactly when
        // the tier's id is 1 or less; the tier name labels any failure.
        for (LightsaberDamageState.Tier tier : LightsaberDamageState.Tier.values()) {
            ItemStack saber = new ItemStack(galaxyunderchaos.LIGHTSABER.get());
            LightsaberDamageState.markDamaged(saber, tier);
            ((LightsaberItem) saber.m_41720_()).setActive(saber, true, host.level(), player);
            assertEquals(tier != LightsaberDamageState.Tier.TIER_III, ((LightsaberItem) saber.m_41720_()).isActive(saber), tier.name());
            assertEquals(tier.id() <= 1, LightsaberDamageState.canCombat(saber), tier.name());
        }

        // Marking again puts the saber out and starts the count afresh; NONE and non-sabers are left alone.
        ItemStack saber = litTierISaber(player, new ItemStack(galaxyunderchaos.LIGHTSABER.get()));
        // Five uses are written straight into the tag so the next steps can show whether marking
        // resets the count.
        saber.m_41783_().m_128405_("RecoveredSaberCombatUses", 5);
        // Marking with NONE changes nothing: the tier, the lit state and the count of 5 all stay.
        LightsaberDamageState.markDamaged(saber, LightsaberDamageState.Tier.NONE);
        assertEquals(LightsaberDamageState.Tier.TIER_I, LightsaberDamageState.getTier(saber));
        assertTrue(((LightsaberItem) saber.m_41720_()).isActive(saber));
        assertEquals(5, LightsaberDamageState.getCombatUses(saber));
        LightsaberDamageState.markDamaged(saber, LightsaberDamageState.Tier.TIER_I);
        assertFalse(((LightsaberItem) saber.m_41720_()).isActive(saber));
        assertEquals(0, LightsaberDamageState.getCombatUses(saber));
        // A stack that is not a lightsaber is left untouched, not even given a tag.
        ItemStack eye = new ItemStack(Items.f_42591_);
        LightsaberDamageState.markDamaged(eye, LightsaberDamageState.Tier.TIER_II);
        assertNull(eye.m_41783_());

        // Stored counts out of range show as full or spent; an unknown tier id reads as undamaged.
        saber.m_41783_().m_128405_("RecoveredSaberCombatUses", -4);
        // A count of -4 shows as no uses spent, so the line reads 10 / 10 rather than 14.
        assertEquals("Combat uses remaining: 10 / 10", LightsaberFormTest.tooltip(saber).get(2));
        // A count of 13, past the limit of ten, shows as 0 / 10 rather than a negative remainder.
        saber.m_41783_().m_128405_("RecoveredSaberCombatUses", 13);
        assertEquals("Combat uses remaining: 0 / 10", LightsaberFormTest.tooltip(saber).get(2));
        // An unknown tier id of 7 reads as undamaged: there are no tooltip lines and combat is
        // allowed.
        saber.m_41783_().m_128405_("RecoveredSaberDamageTier", 7);
        assertEquals(List.of(), LightsaberFormTest.tooltip(saber));
        assertTrue(LightsaberDamageState.canCombat(saber));
    }
}
