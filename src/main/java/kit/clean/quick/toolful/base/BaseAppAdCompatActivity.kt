/*
 * Base for ad activities that prompt for notification access and for permissions. On every resume
 * with notifications off, it raises MyApp.notificationBlocked and shows one lazily created notice
 * dialog, whose confirm path requests the permission through the launcher registered in onCreate.
 * A second notice dialog reports back through PermissionsDialogCallback to the overridable granted
 * and denied hooks. It also blocks back presses while allowBack is set and keeps a usage count in
 * preferences.
 */
package kit.clean.quick.toolful.base

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.graphics.Color
import android.view.View
import app.ads.ui.AdActivity
import app.analytics.MultiCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.registry.Callback
import com.bumptech.glide.f
import app.filetype.AppContext
import app.filetype.AppLog
import app.dialog.NoticeDialog
import app.dialog.RateDialog
import kit.clean.quick.toolful.app.MyApp
import ads.revenue.AdPlacement
import utils.Analytics

abstract class BaseAppAdCompatActivity : AdActivity() {

    companion object {
        const val REQUEST_NONE = 0
    }

    var permissionsDialog: NoticeDialog? = null
    /** True while a scan runs: back is then ignored. */
    var allowBack = false
    /**
     * Alias for allowBack; it reads and writes the same field.
     */
    var enableBack: Boolean
        get() = allowBack
        set(value) { allowBack = value }
    private var notifyDialog: NoticeDialog? = null
    private lateinit var notifyPermissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because a result launcher must be registered before the activity
        // starts. The notification dialog later hands it to f.requestNotificationPermission.
        notifyPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), MultiCallback(7)::onActivityResult)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the dialogs so they do not outlive the activity.
        permissionsDialog?.cancel()
        notifyDialog?.cancel()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onBackPressed() {

        AppLog.log(this, "onBackPressed----$allowBack")

        // When allowBack is true, the press is only logged and the activity stays.
        if (!allowBack) {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        AppLog.log(this, "onNewIntent -----base BaseAppCompatActivity")
    }

    /**
     * Increments the stored clean_number count on each call; on even counts it logs and sets
     * RateDialog.lastTag to the placement name. Example: a stored 3 becomes 4, which is even, so
     * the tag is set; a stored 4 becomes 5 and the tag is left as is. A fresh install reads 0, so
     * the first call stores 1.
     */
    fun countUsage(from: AdPlacement) {
        val prefs = AppContext.prefsStore()
        var useNumber = prefs.getInt("clean_number", 0)
        useNumber++
        if (useNumber % 2 == 0) {
            AppLog.log(this, "useFunction-----" + useNumber + "---" + from)
            RateDialog.lastTag = from.name
        }
        prefs.putInt(useNumber, "clean_number")
    }

    override fun onResume() {
        super.onResume()

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        AppLog.log(this, "requestNotificationAccess---" + notificationManager.areNotificationsEnabled())
        val isNotificationGranted = notificationManager.areNotificationsEnabled()
        // Checked on every resume, so while notifications stay off the dialog is shown again each
        // time the activity comes back.
        if (!isNotificationGranted) {
            MyApp.notificationBlocked = true
            // Created once per activity and reused, so its callback keeps pointing at this
            // activity and its launcher.
            if (notifyDialog == null) {
                // start logs a cancel. reset logs a confirm and launches the permission
                // request through f.requestNotificationPermission. stop does nothing.
                notifyDialog = NoticeDialog(0, this, object : Callback {
                    override fun start() {
                        Analytics.logEvent("noti_popup_cancel")
                    }

                    override fun stop() {

                    }

                    override fun reset() {
                        Analytics.logEvent("noti_popup_confirm")
                        f.requestNotificationPermission(this@BaseAppAdCompatActivity, notifyPermissionLauncher)
                    }
                })
            }
            Analytics.logEvent("noti_popup_show")
            notifyDialog?.show()
        }
    }

    /** The usage-access prompt: NoticeDialog(1) answering through PermissionsDialogCallback. */
    fun showPermissionsDialog() {
        // Reuses one dialog per activity instead of building a new one on each call.
        if (permissionsDialog == null) {
            permissionsDialog = NoticeDialog(1, this, PermissionsDialogCallback(this))
        }
        permissionsDialog?.show()
    }

    /** Lets the layout draw behind a transparent status bar. */
    fun initWindow() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    fun initStatusBar() = initWindow()

    open fun onPermissionsGranted() {
    }

    open fun onPermissionsDenied() {
    }

    /**
     * Maps the dialog callbacks: start to onPermissionsGranted and reset to onPermissionsDenied;
     * stop does nothing.
     */
    class PermissionsDialogCallback(private val activity: BaseAppAdCompatActivity) : Callback {
        override fun start() {
            activity.onPermissionsGranted()
        }

        override fun stop() {
        }

        override fun reset() {
            activity.onPermissionsDenied()
        }

    }
}
