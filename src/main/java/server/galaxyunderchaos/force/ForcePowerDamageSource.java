/*
 * Builds damage sources that record which force power did the damage and produce custom death
 * text. Three static factories take a damage type holder from a base source obtained from the
 * entity and store the power. Each also derives a variant index from the entity's f_19797_ value
 * plus the power's ordinal times a multiplier specific to that factory. When the text is
 * requested, m_6157_ resolves the names and passes them to deathLine, which picks one of three
 * phrasings per power group.
 */
package server.galaxyunderchaos.force;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public final class ForcePowerDamageSource extends DamageSource {

    /**
     * Power that caused the damage; m_6157_ and deathLine still handle null, falling back to "the
     * Force" wording.
     */
    private final ForcePower power;
    /**
     * Always 0, 1 or 2 after construction; deathLine treats 0 as the plain phrasing, 1 as the
     * second and anything else as the third.
     */
    private final int messageVariant;

    private ForcePowerDamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity, ForcePower power, int messageVariant) {
        super(type, directEntity, causingEntity);
        this.power = power;
        // floorMod rather than % keeps the index non-negative even if the seed sum overflows to a
        // negative int: floorMod(-4, 3) is 2, where -4 % 3 would be -1.
        this.messageVariant = Math.floorMod(messageVariant, 3);
    }

    /**
     * Uses the caster as both direct and causing entity. Example seed: f_19797_ of 100 and a power
     * ordinal of 2 give 100 + 34 = 134, and floorMod(134, 3) selects variant 2.
     */
    public static DamageSource direct(LivingEntity caster, ForcePower power) {
        DamageSource base = caster.m_269291_().m_269425_();
        return new ForcePowerDamageSource(base.m_269150_(), caster, caster, power, caster.f_19797_ + power.ordinal() * 17);
    }

    /**
     * Same shape as direct, but the base source comes from m_269104_ with the caster passed twice,
     * and the ordinal is weighted by 31, so the same tick and power can select a different line
     * than direct does.
     */
    public static DamageSource indirect(LivingEntity caster, ForcePower power) {
        DamageSource base = caster.m_269291_().m_269104_(caster, caster);
        return new ForcePowerDamageSource(base.m_269150_(), caster, caster, power, caster.f_19797_ + power.ordinal() * 31);
    }

    /**
     * Credits the defender as both entities, so when the victim is someone else the message ends
     * with " cast by" and the defender's name; the weight of 43 again separates its variant choice
     * from the other factories.
     */
    public static DamageSource reflected(LivingEntity defender, ForcePower power) {
        DamageSource base = defender.m_269291_().m_269104_(defender, defender);
        return new ForcePowerDamageSource(base.m_269150_(), defender, defender, power, defender.f_19797_ + power.ordinal() * 43);
    }

    public ForcePower power() {
        return this.power;
    }

    @Override
    public Component m_6157_(LivingEntity victim) {
        // The attacker name is dropped when there is no entity or the entity is the victim itself,
        // so self-inflicted deaths omit the cast-by suffix.
        Entity attacker = m_7639_();
        String victimName = victim.m_5446_().getString();
        String attackerName = attacker == null || attacker == victim ? null : attacker.m_5446_().getString();
        String powerName = this.power == null ? "the Force" : this.power.displayName();
        String text = deathLine(victimName, attackerName, powerName, this.power, this.messageVariant);
        return Component.m_237113_(text);
    }

    /**
     * Example: victim Steve, attacker Alex, a DRAIN power and variant 1 yield "Steve was drained
     * dry by ", then the power name, then " cast by Alex".
     */
    private static String deathLine(String victim, @Nullable String attacker, String powerName, @Nullable ForcePower power, int variant) {
        String by = attacker == null ? "" : " cast by " + attacker;
        if (power == null) {
            return victim + " was killed by the Force" + by;
        }

        // Each case groups the tiers of one power, and variant 0 is the generic killed-by line in
        // every case; powers without a case fall to default, which ignores the variant.
        return switch (power) {
            case STUN1, STUN2, STUN3 -> variant == 0 ? victim + " was killed by " + powerName + by
                    : variant == 1 ? victim + " never moved again after " + powerName + by
                    : victim + " was locked in place one last time by " + powerName + by;
            case ELECTRIC_JUDGMENT1, ELECTRIC_JUDGMENT2, ELECTRIC_JUDGMENT3 -> variant == 0 ? victim + " was killed by " + powerName + by
                    : variant == 1 ? victim + " was judged by " + powerName + by
                    : victim + " could not withstand " + powerName + by;
            case DRAIN1, DRAIN2, DRAIN3 -> variant == 0 ? victim + " was killed by " + powerName + by
                    : variant == 1 ? victim + " was drained dry by " + powerName + by
                    : powerName + " left nothing in " + victim + by;
            case LIGHTNING1, LIGHTNING2, LIGHTNING3 -> variant == 0 ? victim + " was killed by " + powerName + by
                    : variant == 1 ? victim + " became a lightning rod for " + powerName + by
                    : victim + " was consumed by " + powerName + by;
            case WOUND1, WOUND2, WOUND3 -> variant == 0 ? victim + " was killed by " + powerName + by
                    : variant == 1 ? victim + " collapsed under " + powerName + by
                    : victim + " was broken by " + powerName + by;
            case FORCE_SCREAM1, FORCE_SCREAM2, FORCE_SCREAM3 -> variant == 0 ? victim + " was killed by " + powerName + by
                    : variant == 1 ? victim + " was torn down by " + powerName + by
                    : victim + " could not silence " + powerName + by;
            case FORCE_DESTRUCTION1, FORCE_DESTRUCTION2, FORCE_DESTRUCTION3 -> variant == 0 ? victim + " was killed by " + powerName + by
                    : variant == 1 ? victim + " was annihilated by " + powerName + by
                    : victim + " disappeared into " + powerName + by;
            case PUSH1, PUSH2, PUSH3 -> variant == 0 ? victim + " was killed by " + powerName + by
                    : variant == 1 ? victim + " was blasted aside by " + powerName + by
                    : victim + " lost an argument with " + powerName + by;
            case PULL1, PULL2, PULL3 -> variant == 0 ? victim + " was killed by " + powerName + by
                    : variant == 1 ? victim + " was dragged to their end by " + powerName + by
                    : victim + " got far too close to " + powerName + by;
            case THROW1, THROW2 -> variant == 0 ? victim + " was killed by " + powerName + by
                    : variant == 1 ? victim + " failed to duck " + powerName + by
                    : victim + " was cut down by a returning " + powerName + by;
            case TUTAMINIS -> variant == 0 ? victim + " was killed by reflected " + powerName + by
                    : variant == 1 ? victim + " had their own power returned by " + powerName + by
                    : victim + " learned why you do not challenge " + powerName + by;
            case REBOUND -> variant == 0 ? victim + " was killed by " + powerName + by
                    : variant == 1 ? victim + " had the Force thrown back at them by " + powerName + by
                    : victim + " was undone by " + powerName + by;
            default -> victim + " was killed by " + powerName + by;
        };
    }
}
