/*
 * As a fun interface it can be given as a Kotlin lambda.
 */
package app.ads.listener

/** Told when a full-screen ad has closed (or could not show), so the screen can go on. */
fun interface AdCloseListener {
    fun onClose()
}
