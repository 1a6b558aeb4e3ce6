/*
 * Sums foreground time per package from daily usage-stats buckets over the last durationMillis and
 * posts the result to the view model. Each bucket entry for a non-system package other than this
 * app is merged into a single AppUsageInfo per package, counted in seconds. Packages that total
 * zero seconds are dropped before sorting with SortComparator(7).
 */
package app.ui.callbacks

import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import com.bumptech.glide.d
import kit.clean.quick.toolful.data.bean.AppUsageInfo
import kit.clean.quick.toolful.ui.battery.AppDetailsViewModel
import util.SortComparator

class AppUsageStatsLoader(
    val context: Context,
    val durationMillis: Long,
    val viewModel: AppDetailsViewModel
) {
    fun load() {
        val usageInfoList = mutableListOf<AppUsageInfo>()
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // Daily buckets can yield several entries for one package over a multi-day window, which
        // is why entries are merged by package below.
        val usageStatsList: List<UsageStats>? = usageStatsManager.queryUsageStats(
            UsageStatsManager.INTERVAL_DAILY,
            System.currentTimeMillis() - durationMillis,
            System.currentTimeMillis()
        )
        val packageManager: PackageManager = context.packageManager

        // A null result from queryUsageStats skips the loop, so an empty list is posted.
        usageStatsList?.let { stats ->
            for (usageStats in stats) {
                val packageName = usageStats.packageName
                if (d.isSystemApp(context, usageStats.packageName) || "kit.clean.quick.toolful" == packageName) continue

                val appName = try {
                    packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString()
                } catch (e: PackageManager.NameNotFoundException) {
                    packageName
                }

                val existingUsage = usageInfoList.find { it.packageName == packageName }
                if (existingUsage != null) {
                    // Milliseconds are cut to whole seconds per entry before adding, so two 1500
                    // ms entries total 2 s, not 3.
                    val total = usageStats.totalTimeInForeground / 1000 + existingUsage.totalTimeInForeground
                    usageInfoList.remove(existingUsage)
                    usageInfoList.add(existingUsage.copy(totalTimeInForeground = total))
                } else {
                    val usageInfo = AppUsageInfo(
                        appName = appName,
                        packageName = packageName,
                        totalTimeInForeground = usageStats.totalTimeInForeground / 1000,  // Convert to seconds
                        dataType = 1,
                        running = true,
                    )
                    usageInfoList.add(usageInfo)
                }
            }
        }
        // Drops packages whose summed time is 0 s, which includes any package whose every entry
        // was under 1000 ms.
        val filteredList = usageInfoList.filter {
            it.totalTimeInForeground > 0
        }
        // An empty result is still posted, so observers always receive a list.
        if (filteredList.isNotEmpty()) {
            val sortedList = filteredList.sortedWith(SortComparator(7))
            viewModel.dataEvent.postValue(sortedList)
        } else {
            viewModel.dataEvent.postValue(filteredList)
        }
    }
}
