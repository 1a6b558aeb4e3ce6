/*
 * Passes status-bar colouring through unchanged to AppLog.setStatusBarColor.
 */
package statusbar

import android.app.Activity
import app.filetype.AppLog

object StatusBarUtils {
    fun setStatusBarColor(activity: Activity, color: Int) = AppLog.setStatusBarColor(activity, color)
}
