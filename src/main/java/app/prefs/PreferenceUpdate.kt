package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class PreferenceUpdate(
    private val key: Preferences.Key<Any>,
    private val store: DataStoreWrapper,
    private val value: Any?
) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        // A NULL VALUE DELETES THE KEY RATHER THAN STORING NULL; THE PREFERENCES ARE SAVED EITHER
        // WAY.
        if (value != null) {
            preferences[key] = value
        } else {
            preferences.remove(key)
        }
        store.save(preferences)
    }
}
