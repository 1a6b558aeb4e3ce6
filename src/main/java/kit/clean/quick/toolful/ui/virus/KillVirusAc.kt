/*
 * Runs a cloud virus scan and lists what it finds in a data-bound adapter, with an interstitial ad
 * tied to the anti-virus placement. getLayoutId starts the ad load, onInitViews binds the click
 * handler and adapter, and onDataReady registers the uninstall launcher, wires row clicks and
 * starts the scan, whose listener reports back to this activity. virusList is the shared state:
 * removeVirus trims it, and updateVirusList either shows it or, once it is empty, opens the
 * completion screen and closes this one.
 */
package kit.clean.quick.toolful.ui.virus

import kit.clean.quick.toolful.BR
import androidx.activity.result.contract.ActivityResultContracts
import app.ads.AdType
import app.binding.BaseBinding
import app.ids.DrawableRes
import app.ids.LayoutRes
import app.session.SessionHelper.Companion.openCompleteActivity
import app.results.UninstallResultCallback
import app.ui.callbacks.SharedValueHandler
import app.ui.callbacks.FunctionObserver
import app.virus.KillVirusClickHandler
import app.virus.VirusScanListener
import com.trustlook.sdk.cloudscan.CloudScanClient
import com.trustlook.sdk.data.Region
import ads.revenue.AdPlacement
import kit.clean.quick.toolful.base.BaseBindAdActivity
import kit.clean.quick.toolful.data.bean.virus.VirusInfo
import kit.clean.quick.toolful.ui.adapter.virus.VirusAdapter
import kotlinx.coroutines.Job

class KillVirusAc : BaseBindAdActivity<VirusModel, BaseBinding>() {

    override val fromScreen: AdPlacement get() = AdPlacement.ANTI_VIRUS

    override val adId = AdType.AD_UNIT_INT_KILL_VIRUS

    val adapter = VirusAdapter()

    override fun getLayoutId(): Int {
        // Ad loading and window setup run here, before the layout id is returned, so they happen
        // as part of building the view.
        loadInterstitial()
        initWindow()
        return LayoutRes.activity_virus
    }

    override fun onInitViews() {
        // data binding variable ids
        setBindingParam(BR.onClick, KillVirusClickHandler(this))
        setBindingParam(BR.adapter, adapter)
    }

    val selectedItems = arrayListOf<VirusInfo>()
    val scannedItems = arrayListOf<VirusInfo>()
    val virusList = arrayListOf<VirusInfo>()

    var scanProgress = 0
    var scanJob: Job? = null

    override fun initData() {
        viewModel.scanner.observe(this, FunctionObserver(5, SharedValueHandler(this, 4)))
    }

    override fun onDataReady() {
        countUsage(AdPlacement.ANTI_VIRUS)

        enableBack = true
        enableAdCallback = true

        // AndroidX accepts this registration only before the activity reaches STARTED, so this
        // call must not move later in the lifecycle; the launcher is handed to the row click
        // listener below.
        val cleanVirus = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            UninstallResultCallback(this, 22)
        )


        viewModel.iconRes.set(DrawableRes.virus_dynamic)

        adapter.setOnItemChildClickListener(
            androidx.privacysandbox.ads.adservices.java.internal.VirusSolveClickListener(this, cleanVirus, 8)
        )


        CloudScanClient.Builder(this)
            .setRegion(Region.INTL)
            .setConnectionTimeout(30000)
            .setSocketTimeout(30000)
            .build()
            .startComprehensiveScan(100, VirusScanListener(this))
    }

    override fun onInitData() {

    }

    fun updateVirusList() {
        // INITIAL_INDEX is 0, so any remaining row keeps the screen open and only an empty list
        // ends it.
        if (virusList.size > INITIAL_INDEX) {
            adapter.setNewInstance(virusList)
            adapter.notifyDataSetChanged()
        } else {
            openCompleteActivity(this, fromScreen, adId)
            finish()
        }
        viewModel.isUIReady.set(virusList.size == 0)
    }

    /** Drops a solved row, and the header and footer of a group left empty. */
    fun removeVirus(info: VirusInfo) {
        virusList.remove(info)
        // Example: with [app header, app row A, file header, file row B], removing A leaves no
        // dataType-0 row with the app header's isApp value, so that header goes, while the file
        // header and B stay.
        virusList.removeAll { it.dataType != 0 && virusList.none { v -> v.dataType == 0 && v.isApp == it.isApp } }
        updateVirusList()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
