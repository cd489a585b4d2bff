// Stand-in for the host: a capability value resolved on first use.
package net.minecraftforge.common.util;

import java.util.Optional;

public final class LazyOptional<T> {
    private static final LazyOptional<?> EMPTY = new LazyOptional<>(null);

    private final NonNullSupplier<T> supplier;
    private T resolved;

    private LazyOptional(NonNullSupplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    private T value() {
        if (supplier == null) {
            return null;
        }
        // A null from the supplier just reads as empty here and is asked again on the next call;
        // Forge's LazyOptional throws IllegalStateException for it and resolves under a lock.
        if (resolved == null) {
            resolved = supplier.get();
        }
        return resolved;
    }

    public boolean isPresent() {
        return value() != null;
    }

    public void ifPresent(NonNullConsumer<? super T> consumer) {
        T value = value();
        if (value != null) {
            consumer.accept(value);
        }
    }

    /** Forge: Optional.of the mapped value, so a mapper returning null throws. */
    public <U> Optional<U> map(NonNullFunction<? super T, ? extends U> mapper) {
        T value = value();
        return value == null ? Optional.empty() : Optional.of(mapper.apply(value));
    }

    public T orElse(T other) {
        T value = value();
        return value != null ? value : other;
    }

    public T orElseThrow() {
        T value = value();
        if (value == null) {
            throw new IllegalStateException("LazyOptional is empty");
        }
        return value;
    }

    public Optional<T> resolve() {
        return Optional.ofNullable(value());
    }

}
