/*
 * Lazily creates one shared FirebaseAnalytics from the default app's context, using a volatile
 * field with double-checked locking so concurrent first callers build it only once.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import firebase.DefaultApp

object FirebaseAnalyticsHolder {

    @Volatile
    @JvmField
    var analytics: FirebaseAnalytics? = null
    val lock = Any()

    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics {
        if (analytics == null) {
            synchronized(lock) {
                // Checked again inside the lock so a thread that waited on it does not create a
                // second instance.
                if (analytics == null) {
                    val firebaseApp = DefaultApp.getInstance()
                    firebaseApp.checkState()
                    analytics = FirebaseAnalytics.getInstance(firebaseApp.context)
                }
            }
        }
        return analytics!!
    }
}
