/*
 * Reads session settings from the app's manifest meta-data, which is loaded once when the object
 * is built. Each property returns null when its key is absent, so callers can tell an unset value
 * from a Bundle default such as false or 0.
 */
package app.prefs

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class ManifestSessionConfig(context: Context) : SessionConfigSource {
    /**
     * A missing meta-data bundle becomes an empty one, so every getter below reports null.
     */
    private val metaData =
            context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    .metaData
                    ?: Bundle.EMPTY

    override val sessionsEnabled: Boolean?
        get() =
                if (metaData.containsKey("firebase_sessions_enabled")) {
                    metaData.getBoolean("firebase_sessions_enabled")
                } else {
                    null
                }

    override val restartTimeout: Duration?
        get() =
                if (metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
                    // The stored integer counts seconds, e.g. 1800 becomes a 30-minute Duration.
                    metaData.getInt("firebase_sessions_sessions_restart_timeout").toDuration(DurationUnit.SECONDS)
                } else {
                    null
                }

    override val samplingRate: Double?
        get() =
                if (metaData.containsKey("firebase_sessions_sampling_rate")) {
                    metaData.getDouble("firebase_sessions_sampling_rate")
                } else {
                    null
                }

    /**
     * Does nothing; the bundle is read once at construction and never reloaded.
     */
    override suspend fun refresh() {
    }
}
