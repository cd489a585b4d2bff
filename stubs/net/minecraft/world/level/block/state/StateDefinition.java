// Stand-in for the host: the properties a block declares; each starts at its first value.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    public static class Builder<O, S> {
        private final Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();

        public Builder<O, S> m_61104_(Property<?>... properties) {
            for (Property<?> property : properties) {
                // A repeated property is just overwritten here. Minecraft throws for a duplicate
                // property name.
                defaults.put(property, property.m_6908_().iterator().next());
            }
            return this;
        }

        public Map<Property<?>, Comparable<?>> defaults() {
            return Collections.unmodifiableMap(defaults);
        }
    }
}
