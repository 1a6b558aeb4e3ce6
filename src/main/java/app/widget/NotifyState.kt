/*
 * A single shared holder, so every caller sees the same id and manager.
 */
package app.widget

import android.app.NotificationManager

/** Process-wide notification state of AppReceiver: the last id posted and the manager. */
object NotifyState {
    var notifyId = 0
    var notificationManager: NotificationManager? = null
}
