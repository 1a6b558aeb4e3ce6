/*
 * A marker subtype of javax.inject Provider that declares no methods of its own.
 */
package inject;

import javax.inject.Provider;

public interface ScopedProvider extends Provider {
}
