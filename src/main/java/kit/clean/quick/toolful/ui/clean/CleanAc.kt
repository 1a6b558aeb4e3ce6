/*
 * Runs the junk-clean screen. initView starts the toolbar fan rotation and registers an
 * activity-result launcher. When hasUsageAccessScreen is true but hasUsageStatsPermission is
 * false, it shows the permission dialog; otherwise it scans at once with initCleanFile(true). A
 * grant rescans with initCleanFile(false), while a denial sets MyApp.notificationBlocked and
 * passes the launcher to requestUsageStatsPermission. Each scan starts a progress ticker and
 * launches a JunkScanTask on the IO dispatcher, sharing Ref holders with it, and results come back
 * through the view model events observed in initEvent.
 */
package kit.clean.quick.toolful.ui.clean

import kit.clean.quick.toolful.BR
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import app.ads.AdType
import app.binding.CleanFragmentBinding
import app.binding.FanBindingBase
import app.ids.LayoutRes
import app.prefs.SharedAction
import ads.revenue.AdPlacement
import statusbar.StatusBarUtils
import kit.clean.quick.toolful.app.MyApp
import kit.clean.quick.toolful.base.BaseBindAdActivity
import kit.clean.quick.toolful.ui.adapter.CleanFileAdapter
import clean.ui.CleanClickHandler
import clean.ui.CleanResultListener
import clean.ui.CleanUiAction
import clean.ui.EmptyFunction
import junk.JunkScanTask
import clean.ui.ProgressTicker
import app.ui.callbacks.FunctionObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class CleanAc : BaseBindAdActivity<CleanViewModel, CleanFragmentBinding>() {
    override val fromScreen: AdPlacement get() = AdPlacement.JUNK_CLEAN

    override val adId: AdType get() = AdType.AD_UNIT_INT_JUNK_CLEAN

    val fileAdapter = CleanFileAdapter()
    /**
     * initView registers this before any dialog can be shown, and onPermissionsDenied passes it
     * on; reading it before registration throws UninitializedPropertyAccessException.
     */
    lateinit var requestPermissionLauncher: ActivityResultLauncher<Intent>
    var fanBinding: FanBindingBase? = null
    /**
     * Only initView sets these, so they stay null if it never ran, which is why onDestroy uses
     * safe calls.
     */
    var fanAnimator: ObjectAnimator? = null


    override fun onPermissionsGranted() {
        initCleanFile(false)
    }

    override fun onPermissionsDenied() {
        MyApp.notificationBlocked = true
        com.bumptech.glide.f.requestUsageStatsPermission(this, requestPermissionLauncher)
    }

    override fun initEvent() {
        viewModel.junkEvent.observeEvent(this, FunctionObserver(1, CleanUiAction(this, 0)))

        // Observe finish event
        viewModel.finishEvent.observeEvent(this, FunctionObserver(1, CleanUiAction(this, 1)))
        viewModel
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the rotation started in initView so the animator does not keep driving the fan
        // view after the activity is gone.
        fanAnimator?.cancel()
        fanBinding?.fanImage?.clearAnimation()
    }

    override fun initView() {
        isAdEnabled = true
        countUsage(AdPlacement.JUNK_CLEAN)
        allowBack = true
        fanBinding = binding.toolbar
        val fanImg = fanBinding!!.fanImage
        fanAnimator = com.bumptech.glide.e.rotationAnimator(fanImg)
        fanAnimator?.start()
        // This runs inside initView because AndroidX requires registerForActivityResult to be
        // called before the activity reaches STARTED, and calling it later throws
        // IllegalStateException.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CleanResultListener(this)
        )
        // The permission dialog appears only when both checks point to a missing grant; in every
        // other case the full scan starts immediately.
        if (com.bumptech.glide.d.hasUsageAccessScreen(applicationContext) && !com.bumptech.glide.d.hasUsageStatsPermission(
                applicationContext
            )) {
            showPermissionsDialog()
        } else {
            initCleanFile(true)
        }
        fileAdapter.setOnItemChildClickListener(CleanResultListener(this))
    }

    override fun getLayoutId(): Int {
        // Besides returning the layout, this starts the interstitial load and sets the status bar
        // color; #00FFFFFF has alpha 00, so the color is fully transparent.
        loadInterstitial()
        initStatusBar()
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#00FFFFFF"))
        return LayoutRes.activity_clean
    }

    override fun onInitViews() {
        setBindingVariable(BR.onClick, CleanClickHandler(this))
        setBindingVariable(BR.adapter, fileAdapter)
    }

    /**
     * needScanFunctions is true for the direct scan from initView and false after
     * onPermissionsGranted, and it is only forwarded to JunkScanTask.
     */
    fun initCleanFile(needScanFunctions: Boolean) {
        // IntRef holds a mutable Int that ProgressTicker receives by reference, so the ticker and
        // this method share one value.
        val progress = Ref.IntRef()
        com.bumptech.glide.e.startTicker(
            this,
            150L,
            30,
            EmptyFunction.scopeInstance,
            SharedAction(this, 1),
            ProgressTicker(progress, this),
            EmptyFunction.stringInstance
        )
        // Start junk file scanning in background thread
        val model = viewModel
        // The element is set to an empty list before launch, so JunkScanTask never starts with a
        // null list; totalSize starts at 0.
        val files = Ref.ObjectRef<ArrayList<Any>>()
        files.element = ArrayList()
        val totalSize = Ref.LongRef()
        // Because the launch uses viewModelScope, the scan is cancelled when the view model is
        // cleared, not when the activity is recreated.
        model.viewModelScope.launch(
            Dispatchers.IO,
            block = JunkScanTask(totalSize, files, model, this, needScanFunctions, null)
                    as suspend CoroutineScope.() -> Unit
        )
    }

}
