// Stand-ins for Firebase Sessions' settings source and preferences store under the shrunk names this
// tree uses (not the real SDK).
package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.time.Duration

interface SessionConfigSource {
    val sessionsEnabled: Boolean?
    val restartTimeout: Duration?
    val samplingRate: Double?
    suspend fun refresh()
}

/** Writes whole preference sets into a preferences DataStore. */
class DataStoreWrapper(private val store: DataStore<*>) {
    @Suppress("UNCHECKED_CAST")
    suspend fun save(preferences: MutablePreferences) {
        (store as DataStore<Preferences>).updateData { preferences.toPreferences() }
    }
}
