package app.firebase

import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/**
 * Handles a corrupted sessions DataStore by logging the exception and producing empty
 * preferences.
 */
object SessionsCorruptionHandler : (CorruptionException) -> Preferences {
    /**
     * Returns empty preferences instead of rethrowing. The process name is used only in the
     * warning.
     */
    override fun invoke(ex: CorruptionException): Preferences {
        val processName = com.bumptech.glide.f.currentProcessName()
        Log.w(
            "FirebaseSessionsRepo",
            "CorruptionException in sessions DataStore in $processName.",
            ex
        )
        return emptyPreferences()
    }
}
