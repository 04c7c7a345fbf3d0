/*
 * Lazily computes a value once from a supplier and caches it, including a null result.
 */
package com.pelleno.mods.bhmenu.utils;

import java.util.Optional;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

public class Singleton<T> {
    private final Supplier<T> supplier;
    private T object;
    /**
     * Tracks whether the supplier has run, so a null result is cached instead of recomputed.
     */
    private boolean initialized;

    public Singleton(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    @Nullable
    public T get() {
        if(!initialized) {
            this.object = supplier.get();
            this.initialized = true;
        }
        return this.object;
    }

    public Optional<T> tryGet() {
        return Optional.ofNullable(get());
    }
}
