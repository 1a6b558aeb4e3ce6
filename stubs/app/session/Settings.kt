// Stand-ins for Crashlytics' settings parser and rollouts writer under the shrunk names this tree uses
// (not the real SDK).
package app.session

import app.config.ConfigSettings
import crashlytics.rollout.CrashLog
import metadata.CrashMetadata
import org.json.JSONObject

interface SettingsTransform {
    fun parseSettings(timeProvider: CurrentTimeProvider?, json: JSONObject?): ConfigSettings
}

/** Records the rollouts snapshot; there is no crash report store here, so it goes to the debug log. */
class RolloutsUpdateTask(private val metadata: CrashMetadata, private val snapshot: Any?, private val kind: Int) : Runnable {
    override fun run() {
        CrashLog.logger.debug("Rollouts state: $snapshot", null)
    }
}
