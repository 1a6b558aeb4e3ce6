/*
 * Reacts to battery-changed broadcasts by updating the battery screen's charging flag and
 * time-left text. Work is done only when the charging state flips, so repeated broadcasts in the
 * same state leave the view model untouched. The estimate uses the capacities held in batteryInfo
 * and the current read at the moment of the flip.
 */
package app.ui.callbacks

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import app.model.BatteryInfo
import com.bumptech.glide.c
import app.filetype.AppLog
import app.ids.StringRes
import kit.clean.quick.toolful.ui.battery.BatteryAc
import kit.clean.quick.toolful.ui.battery.BatteryViewModel

class BatteryStatusReceiver(
    val batteryActivity: BatteryAc,
    val batteryInfo: BatteryInfo
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BATTERY_CHANGED) {
            // A missing status extra reads as -1, which counts as not charging; both the charging
            // and the full status count as charging.
            val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
            if (batteryActivity.isCharging != isCharging) {
                AppLog.i(batteryActivity, "batteryStatusReceiver-----" + batteryActivity.isCharging)
                batteryActivity.isCharging = isCharging
                batteryActivity.getViewModel<BatteryViewModel>().isPlugged.set(isCharging)
                var currentNow = c.batteryCurrentNow(batteryActivity)
                // The reading from c.batteryCurrentNow is divided by 1000 before use, and its sign
                // is ignored below through Math.abs.
                currentNow /= 1000.0
                if (isCharging) {
                    // Time left to full in seconds: mAh over mA is hours. For example, a 1800 mAh
                    // gap at 500 mA gives 1800 / (500 / 3600) = 12960 s.
                    val t = (batteryInfo.capacity - batteryInfo.realCapacity) / (Math.abs(currentNow) / 3600)
                    // Hours and minutes are split from seconds: 12960 s gives 12960 / 3600 = 3
                    // hours and 2160 / 60 = 36 minutes.
                    batteryActivity.getViewModel<BatteryViewModel>().timeLeftText.set(
                        batteryActivity.getString(
                            StringRes.hour_or_min_txt, (t / 3600).toInt(), (t % 3600 / 60).toInt()
                        )
                    )
                } else {
                    // Discharging divides the remaining charge instead: 3000 at a scaled current
                    // of 1000 gives 10800 s, which is passed on as 3 and 0.
                    val t = batteryInfo.realCapacity / (Math.abs(currentNow) / 3600)
                    batteryActivity.getViewModel<BatteryViewModel>().timeLeftText.set(
                        batteryActivity.getString(
                            StringRes.hour_or_min_txt, (t / 3600).toInt(), (t % 3600 / 60).toInt()
                        )
                    )
                }
            }
        }
    }
}
