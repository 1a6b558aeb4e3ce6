/*
 * Detects a return from the background by counting started activities. A stop that brings the
 * count to zero marks the app as backgrounded, unless the activity is only being recreated for a
 * configuration change. The next start that brings the count back to one clears that mark. That
 * start may then open LoadAdActivity, unless the flag, the kind of activity or the remote config
 * rules it out.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import config.RemoteConfig
import kit.clean.quick.toolful.app.MyApp
import kit.clean.quick.toolful.ui.splash.BaseSplashActivity
import kit.clean.quick.toolful.ui.splash.LoadAdActivity
import kit.clean.quick.toolful.ui.splash.SplashActivity

/**
 * Counts the started activities; when the app comes back to the foreground it opens LoadAdActivity,
 * which shows the app-open ad. The splash screens show their own ad. MyApp.notificationBlocked marks
 * a trip the app itself sent the user on (permission or settings screens): that return shows no ad
 * and clears the flag.
 */
class NavigationPresenter(private val kind: Int) : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0
    private var inBackground = false

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount != 1 || !inBackground) return
        inBackground = false
        if (MyApp.notificationBlocked) {
            MyApp.notificationBlocked = false
            return
        }
        // inBackground is already cleared here, so a return onto one of these screens is used up
        // without an ad.
        if (activity is SplashActivity || activity is BaseSplashActivity || activity is LoadAdActivity) return
        if (RemoteConfig.getInstance().isOpenAdEnabled()) {
            activity.startActivity(Intent(activity, LoadAdActivity::class.java))
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // A stop during a configuration change still lowers the count but does not mark the app as
        // backgrounded.
        startedCount--
        if (startedCount == 0 && !activity.isChangingConfigurations) inBackground = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
