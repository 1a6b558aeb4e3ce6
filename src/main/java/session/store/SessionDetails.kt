/*
 * Holds one session identifier, compared by value as a data class.
 */
package session.store

internal data class SessionDetails(
    val sessionId: String
)
