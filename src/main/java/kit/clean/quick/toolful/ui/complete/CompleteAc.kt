/*
 * Shows the screen reached after a tool finishes. The ad placement and ad unit are read from the
 * "report_function" and "mob_type" intent extras. initView loads a fixed list of five further
 * tools into FunctionAdapter and routes item clicks to ResultCallback(this, 17). getLayoutId
 * starts the interstitial load, and onInitViews binds the click handler and the adapter.
 */
package kit.clean.quick.toolful.ui.complete

import kit.clean.quick.toolful.BR
import android.util.Log
import app.binding.CompleteActivityBinding
import app.complete.ActionHandler
import app.ads.AdType
import app.ids.DrawableRes
import app.ids.StringRes
import app.ids.LayoutRes
import ads.revenue.AdPlacement
import kit.clean.quick.toolful.base.BaseBindAdActivity
import kit.clean.quick.toolful.data.bean.FunctionInfo
import kit.clean.quick.toolful.ui.adapter.FunctionAdapter
import kit.clean.quick.toolful.ui.main.MainViewModel
import callbacks.ResultCallback

class CompleteAc : BaseBindAdActivity<MainViewModel, CompleteActivityBinding>() {
    /**
     * This getter is evaluated on every read. The "report_function" extra must be present, or the
     * !! throws NullPointerException, and it must exactly match an AdPlacement constant name, or
     * valueOf throws IllegalArgumentException.
     */
    override val fromScreen: AdPlacement get() {
        val function = intent.extras?.getString("report_function")!!
        Log.i("", "getConfigMobType----" + function)
        return AdPlacement.valueOf(function)
    }

    override val adId: AdType get() {
        // Same rule as fromScreen: the extra must be present and must exactly match an AdType name.
        val mobType = intent.extras?.getString("mob_type")!!
        Log.i("", "getConfigMobType----" + mobType)
        return AdType.valueOf(mobType)
    }

    var reportFunction: String? = null
    val functionAdapter = FunctionAdapter()

    override fun initData() = Unit

    override fun initView() {
        isAdEnabled = true
        // Nullable here, although fromScreen already requires the same extra.
        reportFunction = intent.getStringExtra("report_function")
        // Array order is display order; each entry pairs a localized title and icon with the value
        // 1 and a key string such as "large_file".
        val functions = arrayOf(
            FunctionInfo(
                getString(StringRes.large_file_scan), DrawableRes.big_file_icon, 1, "large_file"
            ),
            FunctionInfo(
                getString(StringRes.similar_file), DrawableRes.similar_icon, 1, "similar_file"
            ),
            FunctionInfo(
                getString(StringRes.kill_virus), DrawableRes.antivitus_icon, 1, "anti_virus"
            ),
            FunctionInfo(
                getString(StringRes.battery_information), DrawableRes.battery_icon, 1, "battery_info"
            ),
            FunctionInfo(
                getString(StringRes.wifi_scanner), DrawableRes.wifi_icon, 1, "wifi_scan"
            )
        )
        // setList receives a new mutable list copied from the array, and the adapter is then told
        // that the whole data set changed.
        functionAdapter.setList(functions.toMutableList())
        functionAdapter.notifyDataSetChanged()
        functionAdapter.setOnItemClickListener(ResultCallback(this, 17))
    }

    override fun getLayoutId(): Int {
        loadInterstitial()
        return LayoutRes.activity_complete
    }

    override fun onInitViews() {
        setBindingVariable(BR.onClick, ActionHandler(this))
        setBindingVariable(BR.adapter, functionAdapter)
    }
}
