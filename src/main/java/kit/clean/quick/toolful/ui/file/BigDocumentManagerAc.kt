/*
 * Runs the large-file screen. initView sets the scan icon, animates the toolbar badge and starts a
 * progress ticker that shares an IntRef with RandomSizeLambda. It then asks the view model to scan
 * using the current fileType, minSize and maxAge values, and the view model runs
 * CategoryDocumentLoader on the IO dispatcher. Results come back through fileEvent and
 * resultEvent, which are both routed to BigFileListCallback with codes 0 and 1.
 * SpinnerItemListener is bound as the filter callback alongside the click handler and adapter.
 */
package kit.clean.quick.toolful.ui.file

import kit.clean.quick.toolful.BR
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
    /**
     * initView assigns this from DocumentQuery.getInstance before the first scan; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var documentQuery: DocumentQuery
    var fileType = 0
    /**
     * The value 10485760 is 10 × 1024 × 1024, and scanFiles receives it unchanged as minSize.
     */
    var minSize = 10485760L
    /**
     * The age window in seconds (a duration): files modified within it are listed.
     */
    var maxAge = SpinnerItemListener.AGE_WINDOWS[0]

    var deleteDialog: DocumentActionDialog? = null
    var detailDialog: DocumentActionDialog? = null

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
        viewModel.scanIcon.set(DrawableRes.large_file_scan_icon)
        val includedLayout = binding.toolbar
        viewModel.animateIcon(includedLayout.badgeView)

        val progress = Ref.IntRef()
        com.bumptech.glide.e.startTicker(
            this,
            150L,
            30,
            NoOpLambda.scopeIgnorer,
            SharedAction(this, 2),
            RandomSizeLambda(progress, this),
            NoOpLambda.stringIgnorer
        )
        // This must be assigned before scanFiles, which receives it directly, while the ticker
        // started just above runs alongside the scan.
        documentQuery = DocumentQuery.getInstance(this)
        viewModel.scanFiles(documentQuery, fileType, minSize, maxAge)
        bigFileAdapter.setOnItemChildClickListener(ResultCallback(this, 19))
    }

    override fun getLayoutId(): Int {
        loadInterstitial()
        initStatusBar()
        return LayoutRes.activity_big_document
    }

    override fun onInitViews() {
        setBindingVariable(BR.onClick, BigDocumentActions(this))
        setBindingVariable(BR.adapter, bigFileAdapter)
        setBindingVariable(BR.filterCallback, SpinnerItemListener(this))
    }

}
