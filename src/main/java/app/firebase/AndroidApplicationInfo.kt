/*
 * Groups package, version and manufacturer strings with current and per-process details of the
 * app.
 */
package app.firebase

data class AndroidApplicationInfo constructor(
    val packageName: String,
    val versionName: String,
    val appBuildVersion: String,
    val deviceManufacturer: String,
    val currentProcessDetails: ProcessDetails,
    val appProcessDetails: List<ProcessDetails>,
)
