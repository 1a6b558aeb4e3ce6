/*
 * Base for plain AppCompat activities, without ads, that ask for notification access. Each
 * onResume with notifications off sets MyApp.notificationBlocked and shows a notice dialog built
 * once, whose confirm path requests the permission through the launcher from onCreate. Back
 * presses always reach the default handling.
 */
package kit.clean.quick.toolful.base

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import app.analytics.MultiCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.registry.Callback
import com.bumptech.glide.f
import app.filetype.AppLog
import app.dialog.NoticeDialog
import kit.clean.quick.toolful.app.MyApp
import utils.Analytics

abstract class BaseAppCompatActivity : AppCompatActivity() {

    companion object {
        const val REQUEST_NONE = 0
    }

    var dialog: NoticeDialog? = null
    private var notifyDialog: NoticeDialog? = null
    private lateinit var notifyPermissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here because result launchers must be registered before the activity starts;
        // the dialog's confirm path hands it on.
        notifyPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), MultiCallback(8)::onActivityResult)
    }

    override fun onDestroy() {
        super.onDestroy()
        // dialog is cancelled along with notifyDialog so that neither outlives the activity; a
        // null field is skipped.
        dialog?.cancel()
        notifyDialog?.cancel()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onBackPressed() {

        // Logs a fixed false where the ad base logs allowBack; nothing blocks back here.
        AppLog.log(this, "onBackPressed----" + false)

        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppLog.log(this, "onNewIntent -----base BaseAppCompatActivity")
    }

    override fun onResume() {
        super.onResume()

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        AppLog.log(this, "requestNotificationAccess---" + notificationManager.areNotificationsEnabled())
        val isNotificationGranted = notificationManager.areNotificationsEnabled()
        // Re-checked on each resume, so the dialog comes back for as long as notifications stay
        // off.
        if (!isNotificationGranted) {
            MyApp.notificationBlocked = true
            if (notifyDialog == null) {
                // start logs a cancel. reset logs a confirm and requests the permission
                // through f.requestNotificationPermission.
                notifyDialog = NoticeDialog(0, this, object : Callback {
                    override fun start() {
                        Analytics.logEvent("noti_popup_cancel")
                    }

                    override fun stop() {

                    }

                    override fun reset() {
                        Analytics.logEvent("noti_popup_confirm")
                        f.requestNotificationPermission(this@BaseAppCompatActivity, notifyPermissionLauncher)
                    }
                })
            }
            Analytics.logEvent("noti_popup_show")
            notifyDialog?.show()
        }
    }

    /**
     * Empty hook that PermissionsDialogCallback calls on reset.
     */
    open fun onSetupViews() {
    }

    /**
     * Only reset does anything, calling onSetupViews; start and stop are empty.
     */
    class PermissionsDialogCallback(private val activity: BaseAppCompatActivity) : Callback {
        override fun start() {
        }

        override fun stop() {
        }

        override fun reset() {
            activity.onSetupViews()
        }

    }
}
