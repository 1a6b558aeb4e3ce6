package inject;

import providers.Provider;

/**
 * Marker for providers that MemoizedProvider.of accepts for wrapping.
 */
public interface ScopedProvider extends Provider {
}
