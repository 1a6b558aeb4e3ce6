/*
 * Screen flow: initView starts the progress ticker and registers the image launcher. It also sets
 * the adapter's child-click listener and launches SimilarScanTask on IO with a CleanState wrapping
 * the view model. initEvent routes fileEvent and resultEvent to SimilarUpdateLambda kinds 0 and 1.
 * Two separate ResultCallback instances handle clicks and the ImageAc result, and they share only
 * previewItem on this activity.
 */
package kit.clean.quick.toolful.ui.similar

import kit.clean.quick.toolful.BR
import android.app.Dialog
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import ads.revenue.AdPlacement
import app.ads.AdType
import app.binding.SimilarBindingBase
import app.ids.DrawableRes
import app.ids.LayoutRes
import app.prefs.SharedAction
import app.ui.callbacks.FunctionObserver
import callbacks.ResultCallback
import kit.clean.quick.toolful.base.BaseBindAdActivity
import kit.clean.quick.toolful.data.bean.similar.SimilarInfo
import kit.clean.quick.toolful.ui.adapter.similar.SimilarFileAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import similar.CallbackLambda
import similar.CleanState
import similar.RandomProgressLambda
import similar.SimilarPresenter
import similar.SimilarScanTask
import similar.SimilarUpdateLambda

/**
 * Similar-images screen: scans the device's images into groups of near-duplicates, lets the user
 * tick and preview them, and deletes the ticked ones after the confirm dialog (SimilarCleanClick).
 */
class SimilarAc : BaseBindAdActivity<SimilarViewModel, SimilarBindingBase>() {
    /**
     * The placement and interstitial unit this screen reports to the ad base class.
     */
    override val fromScreen: AdPlacement get() = AdPlacement.SIMILAR_FILE

    override val adId: AdType get() = AdType.AD_UNIT_INT_SIMILAR_FILE

    /** What the completion screen reports: this screen's placement and interstitial unit. */
    val completeType: AdPlacement get() = fromScreen
    val completeAdType: AdType get() = adId

    /**
     * The one adapter instance that the binding shows and the callbacks edit.
     */
    val fileAdapter = SimilarFileAdapter()

    /** The delete confirm dialog, made by the binding on the first tap of the delete button. */
    @JvmField
    var deleteDialog: Dialog? = null

    /** Opens ImageAc for one image; RESULT_OK means it was deleted there. */
    lateinit var imageLauncher: ActivityResultLauncher<Intent>
    /**
     * Written when an image is opened and cleared when ImageAc returns.
     */
    var previewItem: SimilarInfo? = null

    /**
     * The base class asks for the layout id here, and the interstitial load and status bar setup
     * run at the same moment.
     */
    override fun getLayoutId(): Int {
        loadInterstitial()
        initStatusBar()
        return LayoutRes.activity_similar_file
    }

    override fun onInitViews() {
        setBindingVariable(BR.onClick, SimilarPresenter(this))
        setBindingVariable(BR.adapter, fileAdapter)
    }

    override fun initView() {
        isAdEnabled = true
        countUsage(AdPlacement.SIMILAR_FILE)
        allowBack = true
        viewModel.scanIcon.set(DrawableRes.similar_file_scan_icon)
        viewModel.animateIcon(binding.scannerLayout.badgeView)
        // The ticker runs 30 ticks 150 ms apart, about 4.5 s. RandomProgressLambda runs on each
        // tick with its own counter, and SharedAction kind 3 runs at the end.
        com.bumptech.glide.e.startTicker(
            this, 150L, 30, CallbackLambda.INSTANCE, SharedAction(this, 3),
            RandomProgressLambda(Ref.IntRef(), this), CallbackLambda.INSTANCE_string
        )
        // AndroidX requires result launchers to be registered before the activity reaches STARTED.
        imageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 18)
        )
        fileAdapter.setOnItemChildClickListener(ResultCallback(this, 18))
        // Fresh Refs for the checked total and the image list, which the scan task fills.
        val state = CleanState(viewModel, Ref.LongRef(), Ref.ObjectRef<ArrayList<SimilarInfo>>())
        // viewModelScope cancels the scan when the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = SimilarScanTask(applicationContext, state))
    }

    override fun initEvent() {
        viewModel.fileEvent.observeEvent(this, FunctionObserver(3, SimilarUpdateLambda(this, 0)))
        viewModel.resultEvent.observeEvent(this, FunctionObserver(3, SimilarUpdateLambda(this, 1)))
    }
}
