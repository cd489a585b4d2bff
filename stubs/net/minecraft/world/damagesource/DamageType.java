// Stand-in for the host: a kind of damage with its message id and the damage-type tags it is in.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;

public record DamageType(String f_268677_, float f_268484_, Set<TagKey<DamageType>> tags) {
    public DamageType(String msgId, float exhaustion) {
        this(msgId, exhaustion, Set.of());
    }
}
