/*
 * Wraps a Provider so the delegate's get runs once. Double-checked locking on the volatile value
 * lets the first caller compute and cache the result, even null, and the delegate is dropped
 * afterwards. of returns an existing MemoizedProvider unchanged.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MemoizedProvider<T> implements Provider<T> {
    private static final Object UNINITIALIZED = new Object();
    private volatile Provider<T> provider;
    private volatile Object value = UNINITIALIZED;

    private MemoizedProvider(Provider<T> delegate) {
        this.provider = delegate;
    }

    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        Preconditions.checkNotNull(delegate);
        return (delegate instanceof MemoizedProvider) ? delegate : new MemoizedProvider<>(delegate);
    }

    /**
     * Example: if the delegate's get re-enters on the same thread and the inner call stores A
     * while the outer call gets B, then first is A, not UNINITIALIZED and not B, so this throws.
     */
    private static Object checkResult(Object first, Object second) {
        boolean firstIsInitialized = (first != UNINITIALIZED);
        if (!firstIsInitialized || first == second) {
            return second;
        }
        throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: " + first + " & " + second + ". This is likely due to a circular dependency."
        );
    }

    @Override
    public T get() {
        Object result = value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = value;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    value = checkResult(value, result);
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
