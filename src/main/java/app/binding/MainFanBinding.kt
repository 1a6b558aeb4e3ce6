/*
 * Binds the main screen's header to a MainViewModel, an ItemHandler, a GridLayoutManager and a
 * FunctionAdapter through Android data binding. Variables and three observables (progress,
 * subtitle and the home-tab flag) OR bits into mDirtyFlags. executeBindings takes and clears those
 * bits under the lock and updates only the matching views. Progress sets the bar's value, its
 * drawable and the action button's selected state, while the home-tab flag shows or hides the
 * toolbar. Clicks on the toolbar, progress bar and action button return to onClick with ids 1 to
 * 3.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import kit.clean.quick.toolful.BR
import kit.clean.quick.toolful.R
import app.callback.ClickHandler
import app.callback.ClickListener
import app.home.ItemHandler
import app.observable.ObservableValue
import kit.clean.quick.toolful.ui.adapter.FunctionAdapter
import kit.clean.quick.toolful.ui.main.MainViewModel
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Mapped indexes: 0 root layout, 1 toolbar, 2 progress bar, 3 title text, 4 action button, 5 list,
 * 6 image, 9 card. Slots 7, 8 and 10 are mapped by id only.
 */
class MainFanBinding private constructor(view: View, bindingComponent: DataBindingComponent?, objs: Array<Any?>) :
    FunctionBinding(
        bindingComponent, view, objs[9] as CardView, objs[4] as Button, objs[6] as ImageView, objs[1] as Toolbar, objs[2] as ProgressBar,
        objs[3] as TextView), ClickHandler {
    /**
     * Bits: 1 progress, 2 subtitle, 4 home-tab flag, 8 viewModel, 16 itemHandler, 32
     * layoutManager, 64 adapter, 128 full rebind. The value stays at -1 until init calls
     * invalidateAll.
     */
    var mDirtyFlags: Long = -1L

    val recyclerView: RecyclerView
    /**
     * Ids 1, 2 and 3 are installed on the toolbar, the progress bar and the action button during a
     * full rebind.
     */
    val mCallback1: ClickListener
    val mCallback2: ClickListener
    val mCallback3: ClickListener

    /**
     * This layout has no included layouts, so null is passed as the includes table.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) :
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sViewsWithIds))

    init {
        actionButton.setTag(null)
        val layoutBinding = objs[0] as ConstraintLayout
        layoutBinding.setTag(null)
        recyclerView = objs[5] as RecyclerView
        recyclerView.setTag(null)
        toolbar.setTag(null)
        progressBar.setTag(null)
        titleText.setTag(null)
        setRootTag(view)
        mCallback1 = ClickListener(this, 1)
        mCallback2 = ClickListener(this, 2)
        mCallback3 = ClickListener(this, 3)
        // Called last in init so that the first full rebind finds all three listeners already
        // created.
        invalidateAll()
    }

    /**
     * Id 1 opens the drawer through the handler's fragment view model, which must be a
     * MainViewModel or the cast throws. Ids 2 and 3 both invoke the handler. A null handler
     * ignores the click, and because the handler is read at click time, replacing it needs no
     * rebind.
     */
    override fun onClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val handler = itemHandler
                if (handler != null) {
                    (handler.fragment.viewModel as MainViewModel).drawerOpen.set(true)
                }
            }
            2 -> {
                val handler = itemHandler
                handler?.invoke()
            }
            3 -> {
                val handler = itemHandler
                handler?.invoke()
            }
        }
    }

    /**
     * Each mask combines an observable's bit with 8 (viewModel) and 128 (full rebind). 0x8f is the
     * union of these masks, so the view model is read only when one of them is set.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val viewModelValue = this.viewModel
        val layoutManagerValue: GridLayoutManager? = this.layoutManager
        val adapterValue: FunctionAdapter? = this.adapter
        var toolbarVisibility = 0
        var strValue: String? = null
        var percentage = 0
        var viewModelSignValue = false
        if (dirtyFlags and 0x8fL != 0L) {
            if (dirtyFlags and 0x89L != 0L) {
                val progress = viewModelValue?.progress
                updateRegistration(0, progress)
                // Example: a progress of 49 keeps the plain gradient and leaves the button
                // unselected. A null value unboxes to 0 and gives the same result.
                percentage = ViewDataBinding.safeUnbox(progress?.get())
                // From 50 percent on the button is selected and the bar turns red
                viewModelSignValue = percentage >= 50
            }
            if (dirtyFlags and 0x8aL != 0L) {
                val subtitle = viewModelValue?.subtitleText
                updateRegistration(1, subtitle)
                // A null subtitle reaches the title text as null.
                strValue = subtitle?.get()
            }
            if (dirtyFlags and 0x8cL != 0L) {
                val isHome = viewModelValue?.isHomeTab
                updateRegistration(2, isHome)
                // A null flag counts as false, so the toolbar is hidden (8). It is visible (0)
                // only when isHomeTab holds true.
                val isHomeValue = ViewDataBinding.safeUnbox(isHome?.get())
                dirtyFlags = dirtyFlags or (if (isHomeValue) FanPlayCount else FanPlayBit)
                toolbarVisibility = if (isHomeValue) 0 else 8
            }
        }
        // Click listeners are only installed on a full rebind
        if (dirtyFlags and 0x80L != 0L) {
            this.actionButton.setOnClickListener(this.mCallback3)
            this.toolbar.setOnClickListener(this.mCallback1)
            this.progressBar.setOnClickListener(this.mCallback2)
        }
        if (dirtyFlags and 0x89L != 0L) {
            this.actionButton.isSelected = viewModelSignValue
            this.progressBar.progress = percentage
            if (viewModelSignValue) {
                // A fresh drawable is loaded from the context each time the progress block runs,
                // in either branch.
                this.progressBar.setProgressDrawableTiled(
                    this.progressBar.context.getDrawable(R.drawable.progress_background_gradient_red))
            } else {
                this.progressBar.setProgressDrawableTiled(
                    this.progressBar.context.getDrawable(R.drawable.progress_background_gradient))
            }
        }
        if (dirtyFlags and 0xc0L != 0L) {
            // The adapter and the layout manager have separate bits, 64 and 32, so either can
            // change without reassigning the other.
            this.recyclerView.adapter = adapterValue
        }
        if (dirtyFlags and 0xa0L != 0L) {
            this.recyclerView.layoutManager = layoutManagerValue
        }
        if (dirtyFlags and 0x8cL != 0L) {
            this.toolbar.setVisibility(toolbarVisibility)
        }
        if (dirtyFlags and 0x8aL != 0L) {
            TextViewBindingAdapter.setText(this.titleText, strValue)
        }
    }

    /**
     * There are no included bindings, so only this binding's own flags count.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Replaces all flags with 128, which every mask in executeBindings contains, so the next pass
     * refreshes everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 128L
        }
        requestRebind()
    }

    /**
     * Slot numbers match the updateRegistration calls: 0 progress, 1 subtitle, 2 home-tab flag.
     */
    override fun onFieldChange(localVarIndex: Int, varObject: Any?, sourceId: Int): Boolean {
        when (localVarIndex) {
            0 -> return onChangeViewModelProgress(varObject as ObservableValue<*>?, sourceId)
            1 -> return onChangeViewModelSubtitle(varObject as ObservableValue<*>?, sourceId)
            2 -> return onChangeViewModelIsHome(varObject as ObservableValue<*>?, sourceId)
            else -> return false
        }
    }

    /**
     * Only BR._all sets bit 1 and returns true. Other property ids return false without a rebind,
     * and the two handlers below follow the same rule.
     */
    private fun onChangeViewModelProgress(progress: ObservableValue<*>?, sourceId: Int): Boolean {
        if (sourceId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSubtitle(progress: ObservableValue<*>?, sourceId: Int): Boolean {
        if (sourceId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsHome(progress: ObservableValue<*>?, sourceId: Int): Boolean {
        if (sourceId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    /**
     * For each known id, the method stores the value, ORs the matching bit, notifies observers and
     * requests a rebind. BR.onClick maps to itemHandler, and unknown ids return false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var handled = true
        if (BR.viewModel == variableId) {
            viewModel = value as MainViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or FanBit
            }
            notifyPropertyChanged(BR.viewModel)
            super.requestRebind()
        } else if (BR.onClick == variableId) {
            itemHandler = value as ItemHandler?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or CpuBit
            }
            notifyPropertyChanged(BR.onClick)
            super.requestRebind()
        } else if (BR.layoutManager == variableId) {
            layoutManager = value as GridLayoutManager?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or MemoryBit
            }
            notifyPropertyChanged(BR.layoutManager)
            super.requestRebind()
        } else if (BR.adapter == variableId) {
            adapter = value as FunctionAdapter?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or BatteryBit
            }
            notifyPropertyChanged(BR.adapter)
            super.requestRebind()
        } else {
            handled = false
        }
        return handled
    }

    companion object {
        /**
         * Bit for each variable: BatteryBit for adapter, CpuBit for itemHandler, FanBit for
         * viewModel, MemoryBit for layoutManager.
         */
        private const val BatteryBit = 64L
        private const val CpuBit = 16L
        private const val FanBit = 8L
        private const val FanPlayBit = 256L
        private const val FanPlayCount = 512L
        private const val MemoryBit = 32L

        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Views found only by id fill slots 6 to 10 of the mapped array. Slots 6 and 9 become
            // superclass fields; the rest are not kept.
            sViewsWithIds.put(R.id.fan_img, 6)
            sViewsWithIds.put(R.id.percent_liner, 7)
            sViewsWithIds.put(R.id.take_txt, 8)
            sViewsWithIds.put(R.id.ad_container, 9)
            sViewsWithIds.put(R.id.ad_view, 10)
        }
    }
}
