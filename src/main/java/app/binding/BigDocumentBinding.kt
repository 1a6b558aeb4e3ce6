/*
 * Binds the big-document screen's views to a BigDocumentViewModel, a filter listener, a
 * click-actions object and a BigFileAdapter through Android data binding. Setting a variable or a
 * change in a registered observable ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes the flags, resets them to zero under the lock, and pushes into the
 * views and the included scanner binding only the values whose bits are set. Scan progress decides
 * whether the scanner toolbar or the confirm button is shown. Clicks come back through onClick
 * with the listener's id, and onClick reads the actions object only at click time.
 */
package app.binding

import android.app.Dialog
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import kit.clean.quick.toolful.BR
import kit.clean.quick.toolful.R
import app.callback.ClickHandler
import app.callback.ClickListener
import app.dialog.DocumentActionDialog
import app.file.BigDocumentActions
import loader.CleanActionHandler
import app.file.SpinnerItemListener
import app.observable.ObservableValue
import kit.clean.quick.toolful.ui.adapter.BigFileAdapter
import kit.clean.quick.toolful.ui.file.BigDocumentManagerAc
import kit.clean.quick.toolful.ui.file.BigDocumentViewModel
import kit.clean.quick.toolful.view.sponner.NiceSpinner
import utils.Analytics

/**
 * The private constructor takes the array built by mapBindings and casts each index to the view
 * type the superclass expects. Index 8 holds the binding of the included scanner layout, not a
 * plain view.
 */
class BigDocumentBinding private constructor(view: View, bindingComponent: DataBindingComponent?, objs: Array<Any?>) :
    BigFileBinding(
        bindingComponent, view, objs[1] as ImageView, objs[7] as AppCompatButton, objs[8] as ProgressResultBinding, objs[4] as NiceSpinner, objs[5] as NiceSpinner,
        objs[3] as NiceSpinner, objs[2] as TextView), ClickHandler {
    /**
     * Dirty bits: 1 scanIcon, 2 totalSize, 4 toolbar, 8 canDelete, 16 scanProgress, 32
     * filterCallback, 64 viewModel, 128 sortCallback, 256 adapter, 512 full rebind.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Kept here because it is not passed to the superclass; it comes from index 6 of the mapped
     * array.
     */
    val recyclerView: RecyclerView

    /**
     * These forward clicks to onClick. mCallback3 carries id 1 and goes on backIcon, and
     * mCallback4 carries id 2 and goes on confirmButton; both are installed only during a full
     * rebind.
     */
    val mCallback3: ClickListener
    val mCallback4: ClickListener

    /**
     * This is the public entry point. mapBindings walks the inflated tree to fill an 11-slot
     * array, using sIncludes to place the included scanner binding and sViewsWithIds for views
     * located by id.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) :
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds))

    init {
        backIcon.setTag(null)
        confirmButton.setTag(null)
        // Registers the included scanner binding as contained in this one, so its rebind requests
        // are routed through this binding.
        setContainedBinding(toolbar)
        val layoutBinding = objs[0] as ConstraintLayout
        layoutBinding.setTag(null)
        recyclerView = objs[6] as RecyclerView
        recyclerView.setTag(null)
        typeSpinner.setTag(null)
        sizeSpinner.setTag(null)
        timeSpinner.setTag(null)
        emptyText.setTag(null)
        setRootTag(view)
        mCallback4 = ClickListener(this, 2)
        mCallback3 = ClickListener(this, 1)
        // This call must come last. mDirtyFlags starts at -1 with every bit set, and invalidateAll
        // replaces that with the full-rebind bit alone, after both listeners exist for the first
        // pass to install.
        invalidateAll()
    }

    /**
     * Receives the id given to each ClickListener. Id 1 (back icon) invokes sortCallback. Id 2
     * (confirm button) uses sortCallback only to reach its activity, then shows that activity's
     * delete dialog. With a null sortCallback, either click does nothing.
     */
    override fun onClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val callback = sortCallback
                callback?.invoke()
            }
            2 -> {
                val callback = sortCallback
                if (callback != null) {
                    val activity: BigDocumentManagerAc = callback.activity
                    // The dialog is created once and reused afterwards
                    if (activity.deleteDialog == null) {
                        activity.deleteDialog = DocumentActionDialog(activity, CleanActionHandler(activity))
                    }
                    val deleteDialog: Dialog? = activity.deleteDialog
                    deleteDialog?.show()
                }
            }
        }
    }

    /**
     * Flags are copied and cleared under the lock, so changes that arrive during the pass set
     * fresh bits for the next one. Each observable is re-registered in its slot, so a new
     * viewModel's observables replace the old ones. Values are computed first, then written to the
     * views under the same masks. Every viewModel mask contains 0x40 and 0x200, so replacing the
     * view model or invalidating refreshes all of its fields.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val filterCallbackValue: SpinnerItemListener? = filterCallback
        val viewModelValue: BigDocumentViewModel? = viewModel
        val adapterValue: BigFileAdapter? = adapter
        var vmConfirmTotalZero = false
        var vmScanIcon: Int? = null
        var confirmVisibility = 0
        var titleText: String? = null
        var toolbarVisibility = 0
        var sizeText: String? = null
        var viewModelScanProgressValue: Int? = null
        // 0x25b is the union of the four viewModel masks below; when none of them is set, the view
        // model is not read at all.
        if (dirtyFlags and 0x25bL != 0L) {
            if (dirtyFlags and 0x241L != 0L) {
                val scanIcon = viewModelValue?.scanIcon
                updateRegistration(0, scanIcon)
                // With a null viewModel, null is registered in slot 0 and the icon stays null.
                vmScanIcon = scanIcon?.get()
            }
            if (dirtyFlags and 0x242L != 0L) {
                val totalSize = viewModelValue?.totalSize
                // Because this is registered as LiveData, its updates reach onFieldChange only
                // after a lifecycle owner has been set.
                updateLiveDataRegistration(1, totalSize)
                // A null LiveData or a null value unboxes to 0 before Analytics.formatSize, and
                // the result fills the clean_up_txt pattern shown on the confirm button.
                sizeText = String.format(
                    confirmButton.resources.getString(R.string.clean_up_txt),
                    Analytics.formatSize(ViewDataBinding.safeUnbox(totalSize?.value))
                )
            }
            if (dirtyFlags and 0x248L != 0L) {
                val canDelete = viewModelValue?.canDelete
                updateRegistration(3, canDelete)
                // A null canDelete counts as false, which disables confirmButton.
                vmConfirmTotalZero = ViewDataBinding.safeUnbox(canDelete?.get())
            }
            if (dirtyFlags and 0x250L != 0L) {
                val scanProgress = viewModelValue?.scanProgress
                updateRegistration(4, scanProgress)
                viewModelScanProgressValue = scanProgress?.get()
                // At 100 the scan is done: show the confirm button and hide the scanner
                val finished = ViewDataBinding.safeUnbox(viewModelScanProgressValue) >= 100
                dirtyFlags = dirtyFlags or (if (finished) 43008L else 21504L)
                // Example: scanProgress 99 or null keeps confirmButton gone, the scanner toolbar
                // visible and the scanner title. A count of 100 or more shows the button, hides
                // the toolbar and switches to the manage title.
                confirmVisibility = if (finished) 0 else 8
                // The title is written into emptyText, and the string is looked up through that
                // view's resources.
                titleText = emptyText.resources.getString(
                    if (finished) R.string.big_document_manage_txt else R.string.big_document_scanner_txt
                )
                toolbarVisibility = if (finished) 8 else 0
            }
        }
        // Click listeners are only installed on a full rebind
        if (dirtyFlags and 0x200L != 0L) {
            this.backIcon.setOnClickListener(mCallback3)
            this.confirmButton.setOnClickListener(mCallback4)
        }
        if (dirtyFlags and 0x242L != 0L) {
            TextViewBindingAdapter.setText(this.confirmButton, sizeText)
        }
        if (dirtyFlags and 0x248L != 0L) {
            this.confirmButton.isEnabled = vmConfirmTotalZero
        }
        if (dirtyFlags and 0x250L != 0L) {
            this.confirmButton.setVisibility(confirmVisibility)
            // The included scanner layout is hidden as a whole through its root, and setColor
            // receives the raw progress, which may be null.
            this.toolbar.getRoot().setVisibility(toolbarVisibility)
            this.toolbar.setColor(viewModelScanProgressValue)
            TextViewBindingAdapter.setText(this.emptyText, titleText)
        }
        if (dirtyFlags and 0x241L != 0L) {
            this.toolbar.setIcon(vmScanIcon)
        }
        if (dirtyFlags and 0x300L != 0L) {
            // Runs when the adapter bit (256) changes or on a full rebind; a null adapter is
            // assigned as is.
            this.recyclerView.adapter = adapterValue
        }
        if (dirtyFlags and 0x220L != 0L) {
            // All three spinners receive the same filterCallback instance.
            this.typeSpinner.setOnSpinnerItemSelectedListener(filterCallbackValue)
            this.sizeSpinner.setOnSpinnerItemSelectedListener(filterCallbackValue)
            this.timeSpinner.setOnSpinnerItemSelectedListener(filterCallbackValue)
        }
        // Runs on every pass whatever flags were set, so pending changes in the included scanner
        // binding are applied in the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbar)
    }

    /**
     * Also reports pending work in the included toolbar binding, because that work is applied from
     * this binding's executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return toolbar.hasPendingBindings()
    }

    /**
     * Assigns instead of ORing, so earlier bits are dropped. The full-rebind bit alone selects
     * every block in executeBindings, because each mask there contains 0x200. The included binding
     * is invalidated as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 512L
        }
        toolbar.invalidateAll()
        requestRebind()
    }

    /**
     * Slots match the registration calls: 0 scanIcon, 1 totalSize, 2 toolbar, 3 canDelete,
     * 4 scanProgress.
     */
    override fun onFieldChange(localVarIndex: Int, varObject: Any?, sourceId: Int): Boolean {
        when (localVarIndex) {
            0 -> return onChangeViewModelScanIcon(varObject as ObservableValue<*>?, sourceId)
            1 -> return onChangeViewModelTotalSize(varObject as MutableLiveData<*>?, sourceId)
            2 -> return onChangeToolbar(varObject as ProgressResultBinding?, sourceId)
            3 -> return onChangeViewModelCanDelete(varObject as ObservableValue<*>?, sourceId)
            4 -> return onChangeViewModelScanProgress(varObject as ObservableValue<*>?, sourceId)
            else -> return false
        }
    }

    /**
     * Only a whole-object change (BR._all) sets the bit and returns true. Any other property id
     * returns false, and no rebind follows. The handlers below work the same way.
     */
    private fun onChangeViewModelScanIcon(progress: ObservableValue<*>?, sourceId: Int): Boolean {
        if (sourceId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * Bit 2 drives both the LiveData re-registration and the confirm button's text.
     */
    private fun onChangeViewModelTotalSize(progress: MutableLiveData<*>?, sourceId: Int): Boolean {
        if (sourceId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    private fun onChangeToolbar(progress: ProgressResultBinding?, sourceId: Int): Boolean {
        if (sourceId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    /**
     * Bit 8 refreshes only the confirm button's enabled state.
     */
    private fun onChangeViewModelCanDelete(progress: ObservableValue<*>?, sourceId: Int): Boolean {
        if (sourceId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 8L
            }
            return true
        }
        return false
    }

    /**
     * Bit 16 selects the block that sets confirm button visibility, toolbar visibility and colour,
     * and the title.
     */
    private fun onChangeViewModelScanProgress(progress: ObservableValue<*>?, sourceId: Int): Boolean {
        if (sourceId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Passed on to the included binding so that its LiveData registrations follow the same
     * lifecycle.
     */
    override fun setLifecycleOwner(value: LifecycleOwner?) {
        super.setLifecycleOwner(value)
        toolbar.setLifecycleOwner(value)
    }

    /**
     * For each known variable id, the method stores the value, ORs its bit, notifies observers of
     * this binding and requests a rebind. Unknown ids return false and change nothing. BR.onClick
     * stores sortCallback, which needs no view update because onClick reads the field when a click
     * arrives.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var handled = true
        if (BR.filterCallback == variableId) {
            filterCallback = value as SpinnerItemListener?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or NavBit
            }
            notifyPropertyChanged(BR.filterCallback)
            super.requestRebind()
        } else if (BR.viewModel == variableId) {
            viewModel = value as BigDocumentViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or ConfirmBit
            }
            notifyPropertyChanged(BR.viewModel)
            super.requestRebind()
        } else if (BR.onClick == variableId) {
            sortCallback = value as BigDocumentActions?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or TypeBit
            }
            notifyPropertyChanged(BR.onClick)
            super.requestRebind()
        } else if (BR.adapter == variableId) {
            adapter = value as BigFileAdapter?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or BottomLayoutBit
            }
            notifyPropertyChanged(BR.adapter)
            super.requestRebind()
        } else {
            handled = false
        }
        return handled
    }

    /**
     * Bit for each variable set in setVariable: BottomLayoutBit for adapter, ConfirmBit for
     * viewModel, NavBit for filterCallback, TypeBit for sortCallback.
     */
    companion object {
        private const val BottomLayoutBit = 256L
        private const val ConfirmBit = 64L
        private const val NavBit = 32L
        private const val TypeBit = 128L
        private val sIncludes: ViewDataBinding.IncludedLayouts

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sIncludes = ViewDataBinding.IncludedLayouts(11)
            // The root layout at index 0 includes the scanner_ layout, whose binding goes into
            // slot 8, the slot cast to ProgressResultBinding.
            sIncludes.setIncludes(0, arrayOf("scanner_"), intArrayOf(8), intArrayOf(R.layout.scanner_))
            sViewsWithIds = SparseIntArray()
            // Views found only by id fill slots 9 and 10; they are mapped but not kept as fields.
            sViewsWithIds.put(R.id.rel1, 9)
            sViewsWithIds.put(R.id.line1, 10)
        }
    }
}
