// Stand-in for Crashlytics' feature flags under the shrunk name this tree uses (not the real SDK).
package app.core

data class FeatureFlags(val collectReports: Boolean, val collectAnrs: Boolean, val collectBuildIds: Boolean)
