// Stand-in for Crashlytics' session settings under the shrunk name this tree uses (not the real SDK).
package app.report

data class SessionData(val maxCustomExceptionEvents: Int)
