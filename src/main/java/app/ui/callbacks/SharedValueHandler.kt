/*
 * Receives one value per invocation and routes it by kind: app-usage results fill the details
 * list, a tick advances the battery sampler or the rating animation, an action string from
 * MainActivity is dispatched, or the virus list is tidied after a deletion. kind is fixed at
 * construction, and value must have the type its branch casts to, or invoke throws
 * ClassCastException. The two private tick extensions keep their running state (counts, sums, the
 * lit star) on the screen objects, so every call builds on the previous one.
 */
package app.ui.callbacks

import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import app.dialog.NoticeDialog
import app.dialog.RateDialog
import app.filetype.AppContext
import app.filetype.AppLog
import app.ids.LayoutRes
import app.main.MainActionCallback
import model.RateItem
import app.virus.VirusInfoFilter
import kit.clean.quick.toolful.app.MyApp
import kit.clean.quick.toolful.data.bean.AppUsageInfo
import kit.clean.quick.toolful.ui.battery.AppDetailsAc
import kit.clean.quick.toolful.ui.battery.AppDetailsViewModel
import kit.clean.quick.toolful.ui.battery.BatteryAc
import kit.clean.quick.toolful.ui.battery.BatteryViewModel
import kit.clean.quick.toolful.ui.main.MainActivity
import kit.clean.quick.toolful.ui.virus.KillVirusAc
import kit.clean.quick.toolful.ui.virus.VirusModel
import kit.clean.quick.toolful.ui.wifi.WifiAc
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs

/**
 * kind picks the branch: 0 AppDetailsAc list, 1 BatteryAc tick, 2 RateDialog tick, 3 MainActivity
 * action, anything else KillVirusAc.
 */
class SharedValueHandler(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, kotlin.Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The unchecked cast only fixes the static type; a list with other element types
                // fails later, where an element is read.
                val list = value as MutableList<AppUsageInfo>
                val activity = target as AppDetailsAc
                activity.pendingPermission = false
                (activity.viewModel as AppDetailsViewModel)
                    .isScanning.set(true)

                activity.adapter.setNewInstance(list)

                // The adapter holds the list itself, while appList or checkedList, chosen by mode,
                // gets a copy of its contents.
                if (activity.mode == 0) {
                    activity.appList.apply {
                        clear()
                        addAll(list)
                    }
                } else {
                    activity.checkedList.apply {
                        clear()
                        addAll(list)
                    }
                }

                // usageMode is set before notifyDataSetChanged so that the redraw binds the rows
                // under the current mode.
                activity.adapter.usageMode = activity.mode
                activity.adapter.notifyDataSetChanged()

                // Inflated with attachToRoot false, so setEmptyView decides where it is placed.
                val empty = LayoutInflater.from(activity)
                    .inflate(
                        LayoutRes.layout_empty,
                        activity.adapter.recyclerView,
                        false
                    )
                // A fresh empty view is inflated for every result and replaces any earlier one.
                activity.adapter.setEmptyView(empty)
            }

            // The converted number is discarded: the cast only requires value to be a Number, and
            // each tick reads its own data source.
            1 -> {
                (value as Number).toInt()
                (target as BatteryAc).tick()
            }

            2 -> {
                (value as Number).toInt()
                (target as RateDialog).tick()
            }

            3 -> {
                val action = value as String
                val activity = target as MainActivity
                // targetPage is stored before the dispatch, so it holds the action even when a
                // screen opens and the branch returns early.
                activity.targetPage = action
                AppLog.log(
                    activity,
                    "Message Notification Bod ---action $action"
                )

                // Each known action opens its screen and returns; any other action falls through
                // to the storage permission check.
                if (action == "wifi_scan") {
                    AppLog.startActivity(activity, WifiAc::class.java)
                    return
                }
                if (action == "battery_info") {
                    AppLog.startActivity(activity, BatteryAc::class.java)
                    return
                }
                if (action == "app_details") {
                    AppLog.startActivity(activity, AppDetailsAc::class.java)
                    return
                }
                if (action == "anti_virus") {
                    val virusFirstHint: Boolean =
                        AppContext.getInstance().prefs.getBoolean("virus_first_hint", false)
                    // The "0" default covers an absent key, so a first run compares 0 with the
                    // current version code; a stored value that is not an integer string makes
                    // toInt throw NumberFormatException.
                    val versionCode: Int =
                        AppContext.getInstance().prefs.getString("version_code", "0")!!.toInt()

                    // The notice shows when the hint flag is unset or the stored version code is
                    // below the current one; otherwise the permission check runs directly.
                    if (!virusFirstHint || versionCode < AppLog.getVersionCode(activity)) {
                        MyApp.notificationBlocked = true
                        NoticeDialog(2, activity, MainActionCallback(activity, 1)).show()
                    } else {
                        MainActivity.checkStoragePermission(activity)
                    }
                    return
                }

                // Any action not matched above, including a misspelled one, ends at the permission
                // check.
                MainActivity.checkStoragePermission(activity)
            }

            else -> {
                // The Boolean is only cast and never read; a non-Boolean value throws before the
                // list is touched.
                value as Boolean
                val activity = target as KillVirusAc
                // The deleted files are already gone from the list; rows matching VirusInfoFilter
                // (the file group's header and footer) are removed in place once no file row is
                // left, so a file that could not be deleted keeps its row. Emptiness is then
                // judged by virusList, not the adapter data.
                if (activity.virusList.none { it.dataType == 0 && VirusInfoFilter.UNFLAGGED_FILTER_A(it) })
                    activity.adapter.data.removeIf(VirusInfoFilter.UNFLAGGED_FILTER_A::invoke)
                activity.adapter.notifyDataSetChanged()

                // isUIReady is set only once virusList is empty; a non-empty list leaves it as it
                // was rather than clearing it.
                if (activity.virusList.size == 0) {
                    (activity.viewModel as VirusModel)
                        .isUIReady.set(true)
                }
            }
        }
    }

    /**
     * Runs once per kind-1 value. It samples current and temperature, folds them into the
     * activity's running sums, and publishes instantaneous and averaged values to
     * BatteryViewModel. Example: after two ticks reading 300.0 and 500.0, currentSum is 800.0 and
     * capacity shows 400.0.
     */
    private fun BatteryAc.tick() {
        // tickCount counts ticks and is the divisor for both averages below.
        this.tickCount++
        // A fixed "." separator, so the formatted values parse back under any locale.
        val decimalFormat = DecimalFormat("#.0", DecimalFormatSymbols(Locale.ROOT))
        val currentPerHour = com.bumptech.glide.c.batteryCurrentNow(this).toDouble()
        // Divided by 1000: a reading of 350000 becomes 350.0.
        val current = currentPerHour / 1000.0
        this.currentSum += current

        // Only a new peak above 200 updates peakCurrent; the shown temperature adds 200 to it.
        if (abs(current) > this.peakCurrent && abs(current) > 200.0) {
            this.peakCurrent = abs(current).toFloat()
            (this.viewModel as BatteryViewModel).temperature
                .set(this.peakCurrent + 200)
        }

        var mA: Double
        var capacity: Double
        try {
            mA = decimalFormat.format(current).toDouble()
            capacity = decimalFormat.format(this.currentSum / this.tickCount).toDouble()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            mA = 0.0
            capacity = 0.0
        }

        (this.viewModel as BatteryViewModel).currentMa
            .set(mA)
        (this.viewModel as BatteryViewModel)
            .capacity.set(capacity)

        // Every 60th tick sets level to 1.
        if (this.tickCount % 60 == 0) {
            (this.viewModel as BatteryViewModel).level.set(1)
        }

        // registerReceiver returns the sticky ACTION_BATTERY_CHANGED intent; temperature is in
        // tenths of a degree, so 315 becomes 31.5. Any failure, including a null intent, yields
        // 0.0.
        val t = try {
            this.registerReceiver(
                batteryStatusReceiver,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )!!
                .getIntExtra("temperature", 0) / 10.0
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
        com.bumptech.glide.e.debugLog("getBatteryTemperature--$t")
        // temperatureSum accumulates readings; the shown value is their average over tickCount
        // ticks.
        temperatureSum += t

        // realCapacity is only logged and feeds no view-model field. For the average, two ticks
        // reading 31.5 and 32.5 give a temperatureSum of 64.0 and an averageTemp of 32.0; a tick
        // whose read failed adds 0.0 and still counts, which lowers the average.
        val realCapacity = t / 1000.0
        AppLog.log(this, "realCapacity----  --${realCapacity}")
        (this.viewModel as BatteryViewModel).averageTemp
            .set(decimalFormat.format(temperatureSum / tickCount).toFloat())
        (this.viewModel as BatteryViewModel).currentTemp.set(t.toFloat())
    }

    /**
     * Moves the highlight one star per call: the previously lit star gets back its unselected
     * icon, star count is lit, and count moves past it. Trace from count 0 with 3 stars: calls
     * light 0, 1 and 2; on the fourth call count equals 3 and wraps to 0, so star 0 lights again
     * while star 2 reverts.
     */
    private fun RateDialog.tick() {
        // -1 means no star is lit yet; otherwise the previous star reverts first.
        if (selectedStar != -1) {
            (adapter.data[selectedStar] as RateItem).icon =
                unselectedStarIcons[selectedStar]
            // The payloads "item" and "isScale" reach the adapter's bind, which lets a revert be
            // told apart from a new highlight.
            adapter.notifyItemChanged(selectedStar, "item")
        }

        // Wraps so the highlight cycles: with 5 items, count runs 0 to 4, then back to 0.
        if (count == adapter.data.size) {
            count = 0
        }

        (adapter.data[count] as RateItem).icon =
            selectedStarIcons[count]
        adapter.notifyItemChanged(count, "isScale")
        // selectedStar records the star to revert on the next call, and count, one past it, is the
        // next star to light.
        selectedStar = count
        count = selectedStar + 1
    }
}
