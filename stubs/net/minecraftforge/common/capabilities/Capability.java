// Stand-in for the host: a capability, one per interface type name.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

public final class Capability<T> {
    Capability() {
    }

    public <R> LazyOptional<R> orEmpty(Capability<R> requested, LazyOptional<T> instance) {
        return this == requested ? instance.cast() : LazyOptional.empty();
    }
}
