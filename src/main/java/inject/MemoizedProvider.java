/*
 * Caches the first result of a wrapped provider so that later get calls return the same object. It
 * uses double-checked locking on volatile fields, and UNINITIALIZED marks the not-yet-computed
 * state. The factory reference is cleared once a value is stored.
 */
package inject;

import javax.inject.Provider;

public final class MemoizedProvider implements Provider {

    public static final Object UNINITIALIZED = new Object();

    public static Provider of(ScopedProvider provider) {
        // Already memoized providers are returned as they are.
        if ((Object) provider instanceof MemoizedProvider) {
            return provider;
        }
        MemoizedProvider memoized = new MemoizedProvider();
        memoized.value = UNINITIALIZED;
        memoized.factory = provider;
        return memoized;
    }

    public volatile Provider factory;
    public volatile Object value;

    @Override
    public Object get() {
        Object result = value;
        // Fast path: the volatile value is read once without locking, and only callers that find
        // it unset take the lock.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = value;
                if (result == UNINITIALIZED) {
                    // If factory.get throws, value stays UNINITIALIZED and factory stays set, so a
                    // later call tries again.
                    result = factory.get();
                    // A reentrant get from inside factory.get may already have stored a value; a
                    // different object then means two results for one scope.
                    Object current = value;
                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning "
                                + "different results: "
                                + current
                                + " & "
                                + result
                                + ". This is likely due to a circular dependency.");
                    }
                    value = result;
                    // Clearing the factory lets it be garbage collected once the value is fixed.
                    factory = null;
                }
            }
        }
        return result;
    }
}
