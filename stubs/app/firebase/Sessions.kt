// Stand-ins for Firebase Sessions' internals under the shrunk names this tree uses (not the real SDK).
package app.firebase

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import session.store.SessionDetails

typealias ProcessDetails = processes.ProcessDetails

internal typealias StatusState = SessionDetails

enum class LogEnvironment { LOG_ENVIRONMENT_PROD }

/** Something that hands out the Firebase app. */
interface FirebaseProvider

/** The stored session flow and the latest session read from it. */
class StatusViewModel(val flow: Flow<Any?>) {
    internal val state = AtomicReference<StatusState?>()
}

data class InstallationIdResult(val fid: String, val authToken: String)

/** Looked up by type through the Firebase app. */
class SessionGenerator
