// Stand-in for Google Data Transport's bundled Dagger: a provider of one fixed instance.
package com.google.android.datatransport.runtime.dagger.internal;

public final class InstanceFactory<T> {
    private final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    public static <T> InstanceFactory<T> create(T instance) {
        return new InstanceFactory<>(instance);
    }

    public T get() {
        return instance;
    }
}
