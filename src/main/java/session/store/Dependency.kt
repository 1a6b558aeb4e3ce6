/*
 * Pairs a Mutex with an optional, replaceable Subscriber that starts as null.
 */
package session.store

import kotlinx.coroutines.sync.Mutex
import subscribers.Subscriber

internal data class Dependency(
    val mutex: Mutex,
    var subscriber: Subscriber? = null
)
