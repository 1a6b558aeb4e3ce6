/*
 * Builds a per-package launch list from the system usage event stream over the last durationMillis
 * and posts it to the view model. load walks the events in order and counts only activity-resumed
 * events from non-system packages other than this app. It keeps one AppUsageInfo per package and
 * replaces it with a copy on each repeat. The foreground marker lastFg and the isFirstOpen flag
 * are shared across every package in the walk. The finished list is sorted, or posted as is when
 * empty.
 */
package app.ui.callbacks

import android.app.ActivityManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import com.bumptech.glide.d
import kit.clean.quick.toolful.data.bean.AppUsageInfo
import kit.clean.quick.toolful.ui.battery.AppDetailsViewModel
import util.SortComparator

class AppUsageEventsLoader(
    val context: Context,
    val durationMillis: Long,
    val viewModel: AppDetailsViewModel
) {
    fun load() {
        val usageInfoList = mutableListOf<AppUsageInfo>()
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val packageManager: PackageManager = context.packageManager
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val endTime = System.currentTimeMillis()
        // The window ends now and reaches back durationMillis; for example, 3600000 covers the
        // last hour.
        val startTime = endTime - durationMillis
        val usageEvents = usageStatsManager.queryEvents(startTime, endTime)
        // One Event instance is reused: getNextEvent overwrites its fields on each step, so values
        // must be read before the next call.
        val event = UsageEvents.Event()

        var lastFg: Long = 0
        var isFirstOpen = true

        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event)
            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                val packageName = event.packageName
                // Skips packages for which d.isSystemApp is true, and this app's own package.
                if (!d.isSystemApp(context, event.packageName) && "kit.clean.quick.toolful" != event.packageName) {
                    // Packages that are no longer installed throw NameNotFoundException and fall
                    // back to the raw package name as their label.
                    val appName = try {
                        packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString()
                    } catch (e: PackageManager.NameNotFoundException) {
                        packageName
                    }

                    val existing = usageInfoList.find { it.packageName == packageName }
                    // A repeat resume removes the old entry and adds a copy with launchCount
                    // raised by one, so three resumes of one package give launchCount 3. The
                    // re-add moves the entry to the end of the list, which the later sort
                    // overrides.
                    if (existing != null) {
                        usageInfoList.remove(existing)
                        var currentTotal: Long = 0
                        when (event.eventType) {
                            UsageEvents.Event.ACTIVITY_RESUMED -> {
                                if (lastFg == 0L) {
                                    lastFg = event.timeStamp
                                }
                                isFirstOpen = false
                            }
                            UsageEvents.Event.ACTIVITY_STOPPED -> {
                                if (lastFg != 0L) {
                                    currentTotal = event.timeStamp - lastFg
                                } else if (event.eventType == UsageEvents.Event.ACTIVITY_PAUSED && isFirstOpen) {
                                    currentTotal = event.timeStamp - startTime
                                    isFirstOpen = false
                                }
                            }
                        }
                        usageInfoList.add(
                            existing.copy(launchCount = existing.launchCount + 1, totalTimeInForeground = currentTotal)
                        )
                    } else {
                        // The first resume of a package records its running flag from
                        // d.isAppRunning at load time, with a foreground time of zero.
                        val running = d.isAppRunning(context, packageName)
                        val usageInfo = AppUsageInfo(appName = appName, packageName = packageName, launchCount = 1, running = running, totalTimeInForeground = 0L
                        )
                        usageInfoList.add(usageInfo)
                    }
                }
            }
        }
        // Both branches post the list; only a non-empty list goes through SortComparator(6), and
        // an empty one is still posted so observers get a result.
        if (usageInfoList.isNotEmpty()) {
            val sortedList = usageInfoList.sortedWith(SortComparator(6))
            viewModel.dataEvent.postValue(sortedList)
        } else {
            viewModel.dataEvent.postValue(usageInfoList)
        }
    }
}
