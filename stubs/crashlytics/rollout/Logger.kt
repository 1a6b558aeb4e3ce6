// Stand-in for the Crashlytics logger under the shrunk names this tree uses (not the real SDK): writes
// to the Android log.
package crashlytics.rollout

import android.util.Log

/**
 * Both methods always write to the log in this stub, while Crashlytics' Logger first checks
 * Log.isLoggable for the level.
 */
object Logger {
    fun log(message: String, error: Throwable?) {
        Log.e("FirebaseCrashlytics", message, error)
    }

    fun debug(message: String, error: Throwable?) {
        Log.d("FirebaseCrashlytics", message, error)
    }
}

object CrashLog {
    @JvmField
    val logger = Logger
}
