// Stand-in for Forge's LazyOptional over a held value.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public class LazyOptional<T> {
    private final T value;

    private LazyOptional(T value) { this.value = value; }
    /**
     * Takes the value itself; Forge's of takes a supplier that is resolved lazily.
     */
    public static <T> LazyOptional<T> of(T value) { return new LazyOptional<>(value); }
    public static <T> LazyOptional<T> empty() { return new LazyOptional<>(null); }
    public boolean isPresent() { return value != null; }
    public Optional<T> resolve() { return Optional.ofNullable(value); }

    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
        return new LazyOptional<>(value != null ? mapper.apply(value) : null);
    }

    public T orElse(T other) { return value != null ? value : other; }
    public void ifPresent(Consumer<? super T> consumer) { if (value != null) consumer.accept(value); }
}
