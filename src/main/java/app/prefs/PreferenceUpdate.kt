package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class PreferenceUpdate(
    private val key: Preferences.Key<Any>,
    private val store: DataStoreWrapper,
    private val value: Any?
) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        // A null value deletes the key rather than storing null; the preferences are saved either
        // way.
        if (value != null) {
            preferences[key] = value
        } else {
            preferences.remove(key)
        }
        store.save(preferences)
    }
}
