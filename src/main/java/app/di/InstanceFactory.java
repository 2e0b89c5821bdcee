/*
 * Holds one instance fixed at creation and returns that reference from every get.
 */
package app.di;

import dagger.internal.Preconditions;

/**
 * 常に同じインスタンスを返すプロバイダ
 */
public final class InstanceFactory<T> implements InstanceProvider<T> {
    private static final InstanceFactory<Object> NULL_INSTANCE = new InstanceFactory<>(null);

    private final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    /**
     * Rejects null, so providers built here never return null.
     */
    public static <T> InstanceProvider<T> of(T instance) {
        return new InstanceFactory<>(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    @Override
    public T get() {
        return instance;
    }
}
