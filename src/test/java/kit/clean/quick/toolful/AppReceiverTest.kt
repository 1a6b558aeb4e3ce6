/*
 * Sends system broadcasts to the application under Robolectric and checks the notifications
 * AppReceiver posts and the intent behind each tap. The tap intent is read back by asking
 * PendingIntent, with FLAG_NO_CREATE, for one that targets SplashActivity under
 * NotifyState.notifyId. That lookup only works when the posted notification used the same request
 * code and target. The power test follows the tap through SplashActivity and MainActivity to
 * BatteryAc. The Wi-Fi test swaps out the receivers registered at start, so it controls the sticky
 * connectivity broadcast seen at registration.
 */
package kit.clean.quick.toolful

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import app.widget.NotifyState
import kit.clean.quick.toolful.receiver.AppReceiver
import kit.clean.quick.toolful.ui.battery.BatteryAc
import kit.clean.quick.toolful.ui.main.MainActivity
import kit.clean.quick.toolful.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/** System events posted as one notification each; a tap goes through SplashActivity to the feature. */
@RunWith(RobolectricTestRunner::class)
class AppReceiverTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // The receiver keeps its NotificationManager for the process; each test has a new application.
        NotifyState.notificationManager = null
    }

    private fun broadcast(intent: Intent) {
        app.sendBroadcast(intent)
        // Runs the receiver's work queued on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun posted() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** The intent a tap on the last notification starts. */
    private fun tapIntent(): Intent {
        val probe = Intent().setClassName(app, "kit.clean.quick.toolful.ui.splash.SplashActivity")
        // FLAG_NO_CREATE returns the existing PendingIntent instead of making a new one. Matching
        // ignores extras, so the probe needs only the class.
        val pending = PendingIntent.getActivity(app, NotifyState.notifyId, probe,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
        // The saved intent carries the extras the poster set.
        return shadowOf(pending).savedIntent
    }

    @Test
    fun powerConnectedPostsOneNotificationWhoseTapOpensBatteryInfo() {
        broadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        assertEquals(1, posted().size)
        assertEquals("kit.clean.quick.toolful.CHANNEL_ID_FAST_SERVICE", posted()[0].channelId)

        val tap = tapIntent()
        assertEquals("normal", tap.getStringExtra("type"))
        assertEquals("battery_info", tap.getStringExtra("click_action"))

        // SplashActivity hands the extras on to MainActivity, which opens the battery screen.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
        // Advances the main looper's clock by ten seconds so SplashActivity's scheduled work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val toMain = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        assertEquals("battery_info", toMain.getStringExtra("click_action"))
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Collects, in order, every activity MainActivity started.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(true, BatteryAc::class.java.name in opened)
    }

    @Test
    fun startingOnWifiPostsNothingThenAPackageAndASwitchToWifiPostOneEach() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network reports Wi-Fi as connected before the receiver registers.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // A start on Wi-Fi: the system holds the sticky connectivity broadcast when the app registers.
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<AppReceiver>().distinct()
            .forEach { app.unregisterReceiver(it) }
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Registering now delivers the sticky connectivity broadcast as the starting state.
        AppReceiver.register(app)
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing is posted for the network the app started on.
        assertEquals(0, posted().size)

        broadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.demo")))
        assertEquals(1, posted().size)
        // Each tapIntent call reads whatever pending intent is stored under notifyId at that
        // moment.
        assertEquals("package", tapIntent().getStringExtra("type"))
        assertEquals("com.example.demo", tapIntent().getStringExtra("packageName"))

        // A later connectivity change while on Wi-Fi posts one more notification, whose tap leads
        // to the Wi-Fi scan.
        broadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertEquals(2, posted().size)
        assertEquals("wifi_scan", tapIntent().getStringExtra("click_action"))
    }
}
