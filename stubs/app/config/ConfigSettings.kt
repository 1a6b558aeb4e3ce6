// Stand-ins for Crashlytics' settings and log store under the shrunk names this tree uses (not the
// real SDK).
package app.config

import app.core.FeatureFlags
import app.report.SessionData

data class ConfigSettings(
    val expiresAtMillis: Long,
    val sessionData: SessionData,
    val featureFlags: FeatureFlags,
    val onDemandUploadRatePerMinute: Double,
    val onDemandBackoffBase: Double,
    val onDemandBackoffStepDurationSeconds: Int
)

interface LogStore {
    fun closeLog()
    fun getLogAsString(): String?
    fun writeToLog(message: String?, timestamp: Long)
}
