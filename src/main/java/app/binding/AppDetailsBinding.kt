/*
 * Binds the app details layout to an AppDetailsViewModel, an AppDetailAdapter and an
 * AppDetailsPresenter. setVariable and the observable-field callbacks only set bits in dirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * writes just the views they cover. The view model's isScanning, statusText and pageState drive
 * listContainer2's visibility, the title text and which of two containers is selected, and the
 * adapter goes to the RecyclerView. Clicks pass through ClickListener objects into onClick, which
 * reaches the presenter's activity at click time to go back, show a date dialog or switch the list
 * between two modes.
 */
package app.binding

import android.util.SparseIntArray
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import kit.clean.quick.toolful.BR
import kit.clean.quick.toolful.R
import app.dialog.DateDialog
import app.callback.ClickHandler
import app.callback.ClickListener
import app.observable.ObservableValue
import app.ui.callbacks.AppDetailsPresenter
import app.ui.callbacks.AppDetailsUpdater
import kit.clean.quick.toolful.ui.adapter.AppDetailAdapter
import kit.clean.quick.toolful.ui.battery.AppDetailsViewModel

class AppDetailsBinding : AppDetailBinding, ClickHandler {

    /**
     * Bit meanings: 0x1 isScanning, 0x2 statusText, 0x4 pageState, 0x8 viewModel, 0x10 presenter,
     * 0x20 adapter, 0x40 rebind everything. invalidateAll in the constructor replaces the -1 start
     * value.
     */
    var dirtyFlags: Long = -1L
    val listContainer2: LinearLayout
    val sortListClick: ClickListener
    val calendarClick: ClickListener
    val otherListClick: ClickListener
    val backClick: ClickListener

    /**
     * mapBindings fills eleven slots. Slots 0 to 7 are the tagged views used below, and slots 8 to
     * 10 are the toolbar, type_txt and calendar_img views found through viewIds, which this class
     * does not keep.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, viewIds))
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<out Any?>) : super(bindingComponent, root, bindings[1] as ImageView, bindings[3] as TextView, bindings[4] as FrameLayout, bindings[5] as FrameLayout, bindings[2] as RelativeLayout, bindings[6] as RecyclerView) {
        // Each number matches a branch of onClick.
        this.sortListClick = ClickListener(this, 4)
        this.calendarClick = ClickListener(this, 2)
        this.otherListClick = ClickListener(this, 3)
        this.backClick = ClickListener(this, 1)
        // Clears the tags that mapBindings used to find each of these views.
        this.iconView.tag = null
        this.titleText.tag = null
        this.chartContainer.tag = null
        this.listContainer.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        this.listContainer2 = bindings[7] as LinearLayout
        this.listContainer2.tag = null
        this.rootLayout.tag = null
        this.appList.tag = null
        // invalidateAll runs only after every view field is assigned, so the first full bind can
        // reach them all.
        setRootTag(root)
        invalidateAll()
    }


    /**
     * Each known variable is stored, marks its own bit and asks for a rebind. Unknown ids return
     * false, telling the caller this layout has no such variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.adapter -> {
                this.adapter = variable as AppDetailAdapter?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                notifyPropertyChanged(BR.adapter)
                requestRebind()
            }
            // The presenter bit 0x10 is in none of executeBindings' masks, so setting it changes
            // no view. onClick reads presenter only when a click arrives, and while it is null
            // every click does nothing.
            BR.onClick -> {
                this.presenter = variable as AppDetailsPresenter?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                notifyPropertyChanged(BR.onClick)
                requestRebind()
            }
            BR.viewModel -> {
                this.viewModel = variable as AppDetailsViewModel?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 8L
                }
                notifyPropertyChanged(BR.viewModel)
                requestRebind()
            }
            else -> return false
        }
        return true
    }

    /**
     * Replaces the flags with 0x40 instead of OR-ing into them. 0x40 is part of every mask in
     * executeBindings (79, 73, 74, 76, 64 and 96), so the next pass refreshes all views and click
     * listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 64L
        }
        requestRebind()
    }

    /**
     * Any set bit counts as pending, including the presenter bit that executeBindings never reads.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * executeBindings wires iconView to callbackId 1, rootLayout to 2, chartContainer to 3 and
     * listContainer to 4.
     */
    override fun onClick(callbackId: Int) {
        when (callbackId) {
            1 -> {
                this.presenter?.let {mPresenter ->
                    val mActivity = mPresenter.activity
                    mActivity.onBackPressed()
                }
            }
            2 -> {
                this.presenter?.let {mPresenter ->
                    val mActivity = mPresenter.activity
                    // The dialog is built once and cached on the activity. Later clicks only show
                    // the cached dialog, so the listener, gravity and layout set here apply to
                    // every showing.
                    if (mActivity.dateDialog == null) {
                        val callback = AppDetailsUpdater(mActivity)
                        val dialog = DateDialog(mActivity, R.style.CustomDatePickerDialog)
                        dialog.listener = callback
                        dialog.setCancelable(true)
                        dialog.window!!.setGravity(Gravity.BOTTOM)
                        dialog.window!!.setBackgroundDrawableResource(R.drawable.dialog_transparent)
                        // -1 is MATCH_PARENT, so the dialog window fills the screen in both
                        // directions.
                        dialog.window!!.setLayout(-1, -1)
                        mActivity.dateDialog = dialog
                    }
                    mActivity.dateDialog?.show()
                }
            }
            3 -> {
                this.presenter?.let {mPresenter ->
                    val mActivity = mPresenter.activity
                    // Mode 0 with pageState 1 makes executeBindings select chartContainer. The
                    // mode is set before it is copied into adapter.usageMode, so the adapter sees
                    // the new value.
                    mActivity.mode = 0

                    (mActivity.getViewModel() as AppDetailsViewModel).pageState.set(1)
                    // A non-empty appList is handed to the adapter at once. An empty list calls
                    // loadAppDetails instead and leaves the adapter untouched here.
                    mActivity.appList.run {
                        if (isNotEmpty()) {
                            mActivity.adapter.setNewInstance(this)
                            mActivity.adapter.usageMode = mActivity.mode
                            mActivity.adapter.notifyDataSetChanged()
                        } else {
                            mActivity.loadAppDetails()
                        }
                    }
                }
            }
            4 -> {
                this.presenter?.let {mPresenter ->
                    val mActivity = mPresenter.activity
                    // Mode 1 with pageState 2 selects listContainer instead. The list shown is
                    // checkedList, with the same loadAppDetails fallback when it is empty.
                    mActivity.mode = 1

                    (mActivity.getViewModel() as AppDetailsViewModel).pageState.set(2)
                    mActivity.checkedList.run {
                        if (isNotEmpty()) {
                            mActivity.adapter.setNewInstance(this)
                            mActivity.adapter.usageMode = mActivity.mode
                            mActivity.adapter.notifyDataSetChanged()
                        } else {
                            mActivity.loadAppDetails()
                        }
                    }
                }
            }
        }
    }

    /**
     * localFieldId is the updateRegistration slot: 0 isScanning, 1 statusText, 2 pageState. Only a
     * BR._all notification sets a bit and returns true. Any other field id or an unknown slot
     * returns false and leaves the flags alone.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelIsScanning(`object` as ObservableField<Boolean>?, fieldId)
            1 -> return onChangeViewModelStatusText(`object` as ObservableValue<*>?, fieldId)
            2 -> return onChangeViewModelPageState(`object` as ObservableField<Int>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelIsScanning(viewModelIsScanning: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelStatusText(viewModelStatusText: ObservableValue<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelPageState(viewModelPageState: ObservableField<Int>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Copying and zeroing dirtyFlags under the lock means changes that arrive during the pass set
     * fresh bits for the next pass. Each mask is 0x40 plus 0x8 plus one field's bit: 73 is
     * isScanning, 74 statusText, 76 pageState, and 79 any of them. For example, a pageState change
     * alone sets 0x4, which matches 76 but not 73 or 74, so only the two selection states are
     * written.
     */
    override fun executeBindings() {
        var dirtyFlagsCopy: Long
        var isScanningGone = 0
        var isAppState = false
        synchronized(this) {
            dirtyFlagsCopy = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        var viewModelIsScanning: ObservableField<Boolean>? = null
        var viewModelStatusText: ObservableField<String>? = null
        var viewModelPageState: ObservableField<Int>? = null
        var isScanningGet: Boolean? = null
        var viewModelIsScanningGet = false
        var viewModelPageStateGet = 0
        var viewModelStatusTextGet: String? = null
        var isTotalState = false
        if ((dirtyFlagsCopy and 79) != 0L) {
            if ((dirtyFlagsCopy and 73) != 0L) {
                // updateRegistration points slot 0 at the current view model's field, so after a
                // view model swap, changes are observed on the new field.
                viewModelIsScanning = this.viewModel?.isScanning
                updateRegistration(0, viewModelIsScanning)
                isScanningGet = viewModelIsScanning?.get()
                // safeUnbox turns a null view model, field or value into false, so listContainer2
                // stays VISIBLE unless isScanning is true.
                viewModelIsScanningGet = ViewDataBinding.safeUnbox(isScanningGet)
                if ((dirtyFlagsCopy and 73) != 0L) {
                    if (viewModelIsScanningGet) {
                        dirtyFlagsCopy = dirtyFlagsCopy or 256
                    } else {
                        dirtyFlagsCopy = dirtyFlagsCopy or 128
                    }
                }
                isScanningGone = if (viewModelIsScanningGet) View.GONE else View.VISIBLE
            }
            if ((dirtyFlagsCopy and 74) != 0L) {
                viewModelStatusText = this.viewModel?.statusText
                updateRegistration(1, viewModelStatusText)
                viewModelStatusTextGet = viewModelStatusText?.get()
            }
            if ((dirtyFlagsCopy and 76) != 0L) {
                viewModelPageState = this.viewModel?.pageState
                updateRegistration(2, viewModelPageState)
                // A null pageState unboxes to 0, which selects neither container. Only 1 selects
                // chartContainer and only 2 selects listContainer.
                viewModelPageStateGet = ViewDataBinding.safeUnbox(viewModelPageState?.get())
                isTotalState = viewModelPageStateGet == 2
                isAppState = viewModelPageStateGet == 1
            }
        }
        // Listeners point at ClickListener objects that never change, so they are attached only on
        // a full rebind.
        if ((dirtyFlagsCopy and 64) != 0L) {
            this.chartContainer.setOnClickListener(this.otherListClick)
            this.iconView.setOnClickListener(this.backClick)
            this.rootLayout.setOnClickListener(this.calendarClick)
            this.listContainer.setOnClickListener(this.sortListClick)
        }
        if ((dirtyFlagsCopy and 74) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, viewModelStatusTextGet)
        }
        if ((dirtyFlagsCopy and 76) != 0L) {
            this.chartContainer.isSelected = isAppState
            this.listContainer.isSelected = isTotalState
        }
        if ((dirtyFlagsCopy and 73) != 0L) {
            this.listContainer2.visibility = isScanningGone
        }
        // 96 is 0x40 plus the adapter bit 0x20, so a new adapter, null included, reaches the
        // RecyclerView on the next pass.
        if ((dirtyFlagsCopy and 96) != 0L) {
            this.appList.adapter = this.adapter
        }
    }

    companion object {
        @JvmField
        val viewIds: SparseIntArray

        init {
            // Maps layout ids that carry no binding tag to their slots in the mapBindings array.
            viewIds = SparseIntArray().apply {
                put(R.id.toolbar, 8)
                put(R.id.type_txt, 9)
                put(R.id.calendar_img, 10)
            }
        }
    }
}
