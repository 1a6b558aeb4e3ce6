/*
 * Not declared as a fun interface, so Kotlin callers implement it with an object expression.
 */
package app.registry

/**
 * Told by FileScanner.notifyScanDone when a scan has finished.
 */
interface IScanListener {
    fun onScanFinished()
}
