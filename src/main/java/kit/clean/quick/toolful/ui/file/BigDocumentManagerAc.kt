package kit.clean.quick.toolful.ui.file

import app.ads.AdType
import app.binding.BigFileBinding
import app.dialog.DocumentActionDialog
import app.ids.DrawableRes
import app.ids.LayoutRes
import ads.revenue.AdPlacement
import callbacks.ResultCallback
import media.DocumentQuery
import kit.clean.quick.toolful.base.BaseBindAdActivity
import kit.clean.quick.toolful.ui.adapter.BigFileAdapter
import kotlin.jvm.internal.Ref
import app.file.BigDocumentActions
import app.file.SpinnerItemListener
import loader.BigFileListCallback
import loader.NoOpLambda
import loader.RandomSizeLambda
import app.ui.callbacks.FunctionObserver
import app.prefs.SharedAction

class BigDocumentManagerAc : BaseBindAdActivity<BigDocumentViewModel, BigFileBinding>() {
    val bigFileAdapter = BigFileAdapter()
    lateinit var fileTypeMannage: DocumentQuery
    /**
     * The value 0 is passed unchanged to scanFiles.
     */
    var fileType = 0
    /**
     * 10485760 = 10 × 1024 × 1024, a 10 MiB threshold.
     */
    var minSize = 10485760L
    /**
     * The age window in seconds (a duration): files modified within it are listed.
     */
    var startTime = SpinnerItemListener.AGE_WINDOWS[0]

    var secondFileObserver: DocumentActionDialog? = null
    var firstFileObserver: DocumentActionDialog? = null

    override val fromScreen: AdPlacement get() = AdPlacement.LARGE_FILE

    override val adId: AdType get() = AdType.AD_UNIT_INT_LARGE_FILE_CLEAN

    override fun initEvent() {
        viewModel.fileEvent.observeEvent(this, FunctionObserver(2, BigFileListCallback(this, 0)))

        viewModel.resultEvent.observeEvent(this, FunctionObserver(2, BigFileListCallback(this, 1)))
        viewModel
    }

    override fun initData() {
        // No initialization needed
    }

    override fun initView() {
        allowBack = true
        isAdEnabled = true
        countUsage(AdPlacement.LARGE_FILE)
        // totalCount is set to a drawable id here, not to a count.
        viewModel.totalCount.set(DrawableRes.large_file_scan_icon)
        val includedLayout = binding.toolbar
        viewModel.animateIcon(includedLayout.badgeView)

        val progress = Ref.IntRef()
        com.bumptech.glide.e.k(
            this,
            150L,
            30,
            NoOpLambda.scopeIgnorer,
            SharedAction(this, 2),
            RandomSizeLambda(progress, this),
            NoOpLambda.stringIgnorer
        )
        // This must be assigned before scanFiles, because the lateinit would throw if it were read
        // earlier.
        fileTypeMannage = DocumentQuery.getInstance(this)
        viewModel.scanFiles(fileTypeMannage, fileType, minSize, startTime)
        bigFileAdapter.setOnItemChildClickListener(ResultCallback(this, 19))
    }

    override fun getLayoutId(): Int {
        loadInterstitial()
        initStatusBar()
        return LayoutRes.activity_big_document
    }

    override fun onInitViews() {
        setBindingVariable(4, BigDocumentActions(this))
        setBindingVariable(1, bigFileAdapter)
        setBindingVariable(17, SpinnerItemListener(this))
    }

}
