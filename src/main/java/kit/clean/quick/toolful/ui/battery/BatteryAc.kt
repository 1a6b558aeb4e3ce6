package kit.clean.quick.toolful.ui.battery

import kit.clean.quick.toolful.BR
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.util.Log
import app.ads.AdType
import app.binding.BatteryFragmentBinding
import app.ids.LayoutRes
import app.ui.callbacks.SharedValueHandler
import app.ui.callbacks.BatteryStatusReceiver
import app.ui.callbacks.DetailActions
import ads.revenue.AdPlacement
import app.model.BatteryInfo
import kit.clean.quick.toolful.base.BaseBindAdActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BatteryAc : BaseBindAdActivity<BatteryViewModel,BatteryFragmentBinding>(){
    private lateinit var job: Job
    lateinit var batteryStatusReceiver: BatteryStatusReceiver

    override val fromScreen: AdPlacement
        get() = AdPlacement.BATTER_INFO

    override val adId: AdType
        get() = AdType.AD_UNIT_INT_BATTERY_INFO
    var isCharging = false

    /**
     * batteryStatusReceiver and job are only assigned in onDataReady, so these lateinit reads
     * throw if it never ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(batteryStatusReceiver)
        job.cancel()
    }
    companion object {
        const val initialState: Int = 0
    }
var tickCount:Int = initialState
    var currentSum:Double = 0.0
    var peakCurrent: Float = 0f
    var temperatureSum: Double = 0.0

    override fun onInitViews() {
        setBindingParam(BR.onClick, DetailActions(this))
    }


    override fun onDataReady() {
        countUsage(AdPlacement.BATTER_INFO)
        adShown = true
        // A null receiver makes this return the sticky ACTION_BATTERY_CHANGED intent at once. The
        // !! below throws if none is returned.
        val batteryStatus = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val batteryInfo = batteryStatus!!.let {
            val health = it.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)
            val healthString = when (health) {
                BatteryManager.BATTERY_HEALTH_GOOD -> "Good"
                BatteryManager.BATTERY_HEALTH_DEAD -> "Dead"
                BatteryManager.BATTERY_HEALTH_OVERHEAT -> "Overheat"
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "Over Voltage"
                BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "Unspecified Failure"
                else -> "Unknown"
            }
            val level = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            // Design capacity in mAh, read through the hidden PowerProfile API
            val designCapacity = try {
                val powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context::class.java)
                    .newInstance(this)
                Class.forName("com.android.internal.os.PowerProfile").getMethod("getBatteryCapacity")
                    .invoke(powerProfile) as Double
            } catch (e: Exception) {
                e.printStackTrace()
                1.0
            }
            val capacity = designCapacity.toInt()
            // Remaining charge in mAh, with integer division: level 80 and capacity 4000 give 80 *
            // 4000 / 100 = 3200.
            val cap = level * capacity / 100
            val techno = it.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY) ?: "Unknown"
            val voltage = it.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)
            val status = it.getIntExtra(BatteryManager.EXTRA_STATUS, -1)


            Log.i("","getBatteryInfo----$status")

            // A full battery also counts as charging.
            val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
            BatteryInfo(isCharging, healthString, level, cap, capacity, techno, voltage)
        }
        viewModel.batteryInfo.set(batteryInfo)

        viewModel.isHealthy.set(viewModel.batteryInfo.get()?.health=="Good")
        batteryStatusReceiver = BatteryStatusReceiver(this,batteryInfo)
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        registerReceiver(batteryStatusReceiver, intentFilter)

        // Every second on the main thread, until onDestroy cancels the job: the tick takes a new
        // reading, then isCharging and tickCount are pushed to the view.
        job = GlobalScope.launch(Dispatchers.Main)   {
            while (true) {
                SharedValueHandler(this@BatteryAc, 1)(tickCount)
                viewModel.isPlugged.set(isCharging)
                viewModel.level.set(tickCount)
                delay(1000L)
            } }



    }
    override fun getLayoutId(): Int {
            loadInterstitial()

            return LayoutRes.activity_battery
        }
    override fun onInitData() {

    }
}
