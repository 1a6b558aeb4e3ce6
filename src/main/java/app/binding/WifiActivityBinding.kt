/*
 * Binds a screen layout to a WifiViewModel. It maps the inflated layout's 22 view slots, including
 * an included scanner layout, and watches six observable fields of the view model. Their values go
 * into text views, the scanner's icon and color, the background, and two RecyclerView adapters.
 * Every change (a setVariable call, an observed field firing BR._all, or invalidateAll) ORs a bit
 * into mDirtyFlags under the instance lock and requests a rebind. executeBindings later takes and
 * clears those bits in one step and updates only the views whose mask intersects them. The
 * included ScanBinding is invalidated, checked for pending work, given the lifecycle owner and
 * executed together with this binding.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import app.callback.ClickHandler
import app.callback.ClickListener
import kit.clean.quick.toolful.R.color as ColorRes
import app.ids.DrawableRes
import app.ids.IdRes
import app.ids.LayoutRes
import app.ids.StringRes
import app.observable.ObservableText

import app.wifi.WifiCallbacks

import kit.clean.quick.toolful.BR
import kit.clean.quick.toolful.ui.adapter.wifi.WifiDeviceAdapter
import kit.clean.quick.toolful.ui.adapter.wifi.WifiNetworkAdapter
import kit.clean.quick.toolful.ui.wifi.WifiViewModel

/**
 * Receives the slot array from mapBindings. Slots 1, 9, 11, 17, 19, 7 and 2 go to the base class
 * in that order, and the remaining slots are read in init, so a layout change that moves a slot
 * must be matched in both places.
 */
class WifiActivityBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : WifiBinding(
    _bindingComponent,
    root,
    bindings[1] as ImageView,
    bindings[9] as ScanBinding,
    bindings[11] as View,
    bindings[17] as View,
    bindings[19] as View,
    bindings[7] as RecyclerView,
    bindings[2] as TextView
), ClickHandler {

    /**
     * Public entry point. mapBindings fills an array of 22 slots from the root view, using
     * sIncludes for the included scanner layout and sViewsWithIds for the id-only views.
     */
    constructor(root: View, _bindingComponent: DataBindingComponent?) : this(
        _bindingComponent,
        root,
        ViewDataBinding.mapBindings(_bindingComponent, root, 22, sIncludes, sViewsWithIds)
    )

    @JvmField
    var mDirtyFlags = -1L

    @JvmField
    val rel: ConstraintLayout

    @JvmField
    val start: TextView

    @JvmField
    val endTxt: TextView

    @JvmField
    val name: TextView

    @JvmField
    val net: TextView

    @JvmField
    val deviceList: RecyclerView

    /**
     * Created with source id 1 and attached to iconRes on the first full refresh; onClick does not
     * look at the id.
     */
    @JvmField
    val scanClickListener: ClickListener

    init {
        // Bound views have their tag cleared, while the root gets its tag through setRootTag
        // below.
        iconRes.setTag(null)
        // Links the included scanner layout to this binding as a child.
        setContainedBinding(scanBinding)
        rel = bindings[0] as ConstraintLayout
        rel.setTag(null)
        start = bindings[3] as TextView
        start.setTag(null)
        endTxt = bindings[4] as TextView
        endTxt.setTag(null)
        name = bindings[5] as TextView
        name.setTag(null)
        net = bindings[6] as TextView
        net.setTag(null)
        deviceList = bindings[8] as RecyclerView
        deviceList.setTag(null)
        recyclerView.setTag(null)
        title.setTag(null)
        setRootTag(root)
        // Assigned before invalidateAll, so the first pass, which carries bit 0x800, can attach it
        // to iconRes.
        scanClickListener = ClickListener(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the flags instead of ORing them. Bit 0x800 alone is enough because every
            // view mask in executeBindings includes it.
            mDirtyFlags = 2048L
        }
        // The included binding is refreshed too, so one call redraws the whole screen.
        scanBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Pending when this binding has any dirty bit, or when the included scanner binding reports
     * pending work of its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return if (scanBinding.hasPendingBindings()) {
            true
        } else false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        scanBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Each of these handlers reacts only to BR._all; any other field id returns false and marks
     * nothing. The bit set matches the slot: slot n sets 1 shl n, so slot 0 sets 0x1 and slot 6
     * sets 0x40.
     */
    private fun onChangeViewModel1(
        viewModel: ObservableText<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModel2(
        viewModel: ObservableText<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModel3(
        recivier: ScanBinding?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModel4(
        list: ObservableText<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModel5(
        number: ObservableText<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModel6(
        layout: ObservableText<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModel7(
        adapter: ObservableText<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * Dispatches by registration slot, the index passed to updateRegistration. For example, slot 3
     * is the progress field, so a progress change ORs 0x8. An unknown slot returns false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModel1(`object` as ObservableText<*>?, fieldId)
            }
            1 -> {
                return onChangeViewModel2(`object` as ObservableText<*>?, fieldId)
            }
            2 -> {
                return onChangeViewModel3(`object` as ScanBinding?, fieldId)
            }
            3 -> {
                return onChangeViewModel4(`object` as ObservableText<*>?, fieldId)
            }
            4 -> {
                return onChangeViewModel5(`object` as ObservableText<*>?, fieldId)
            }
            5 -> {
                return onChangeViewModel6(`object` as ObservableText<*>?, fieldId)
            }
            6 -> {
                return onChangeViewModel7(`object` as ObservableText<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * Each recognised id stores the value, ORs its bit (viewModel 0x80, onClick 0x100,
     * deviceAdapter 0x200, networkAdapter 0x400), notifies observers of that property and requests
     * a rebind. Any other id returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (BR.viewModel == variableId) {
            viewModel = variable as WifiViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            notifyPropertyChanged(BR.viewModel)
            super.requestRebind()
        } else if (BR.onClick == variableId) {
            // No mask in executeBindings tests 0x100. New callbacks take effect because onClick
            // reads this field at click time.
            callbacks = variable as WifiCallbacks?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            notifyPropertyChanged(BR.onClick)
            super.requestRebind()
        } else if (BR.deviceAdapter == variableId) {
            deviceAdapter = variable as WifiDeviceAdapter?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            notifyPropertyChanged(BR.deviceAdapter)
            super.requestRebind()
        } else {
            if (BR.networkAdapter != variableId) {
                return false
            }
            networkAdapter = variable as WifiNetworkAdapter?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            notifyPropertyChanged(BR.networkAdapter)
            super.requestRebind()
        }
        return true
    }

    /**
     * sourceId is ignored, so any click routed here calls onBack; with no callbacks set, the click
     * does nothing.
     */
    override fun onClick(sourceId: Int) {
        val callbacks = this.callbacks
        if (callbacks != null) {
            callbacks.onBack()
        }
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Flags are copied and cleared in one locked step. A change arriving while views are being
        // updated sets fresh bits and is picked up by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        val deviceAdapter = this.deviceAdapter
        val networkAdapter = this.networkAdapter
        var titleText: String? = null
        var scanDone = false
        var scanVisibility = 0
        var progressValue: Int? = null
        var iconValue: Int? = null
        var elapsedText: String? = null
        var scanTimeText: String? = null
        var ipAddressText: String? = null
        var startTimeText: String? = null
        // 0x8fb covers bit 0x800, the viewModel bit 0x80 and the six field bits, and leaves out
        // 0x4 and the callback and adapter bits. Setting only an adapter therefore skips reading
        // the view model.
        if (dirtyFlags and 0x8fbL != 0L) {
            if (dirtyFlags and 0x881L != 0L) {
                // Registering again on each pass keeps slot 0 observing the current view model's
                // field after the view model is replaced; a null view model yields a null icon.
                val iconResField = viewModel?.iconRes
                updateRegistration(0, iconResField)
                iconValue = iconResField?.get()
            }
            if (dirtyFlags and 0x882L != 0L) {
                val elapsedTextField = viewModel?.elapsedText
                updateRegistration(1, elapsedTextField)
                elapsedText = elapsedTextField?.get()
            }
            if (dirtyFlags and 0x888L != 0L) {
                val progressField = viewModel?.progress
                updateRegistration(3, progressField)
                // safeUnbox turns a null progress into 0, so a missing view model counts as still
                // scanning.
                progressValue = progressField?.get()
                // A progress of 100 or more means the scan has finished
                scanDone = ViewDataBinding.safeUnbox(progressValue) >= 100
                if (scanDone) {
                    dirtyFlags = dirtyFlags or 0xa000L
                } else {
                    dirtyFlags = dirtyFlags or 0x5000L
                }
                if (scanDone) {
                    // Example: progress 100 makes scanDone true, so the scanner is hidden (8,
                    // View.GONE), the title reads txt_wifi_scan and the background is the
                    // gradient. Progress 42 keeps the scanner shown (0, View.VISIBLE) with
                    // txt_wifi_scaning on white.
                    scanVisibility = 8
                } else {
                    scanVisibility = 0
                }
                if (scanDone) {
                    titleText = title.getResources().getString(StringRes.txt_wifi_scan)
                } else {
                    titleText = title.getResources().getString(StringRes.txt_wifi_scaning)
                }
            }
            if (dirtyFlags and 0x890L != 0L) {
                val scanTimeField = viewModel?.scanTime
                updateRegistration(4, scanTimeField)
                scanTimeText = scanTimeField?.get()
            }
            if (dirtyFlags and 0x8a0L != 0L) {
                val ipAddressField = viewModel?.ipAddress
                updateRegistration(5, ipAddressField)
                ipAddressText = ipAddressField?.get()
            }
            if (dirtyFlags and 0x8c0L != 0L) {
                val startTimeField = viewModel?.startTime
                updateRegistration(6, startTimeField)
                startTimeText = startTimeField?.get()
            }
        }
        if (dirtyFlags and 0x800L != 0L) {
            // The listener never changes, so it is attached only on a full refresh.
            iconRes.setOnClickListener(scanClickListener)
        }
        if (dirtyFlags and 0x881L != 0L) {
            // Each write below uses the same mask as the read above it, so every value written
            // here was read in this pass.
            scanBinding.setIcon(iconValue)
        }
        if (dirtyFlags and 0x888L != 0L) {
            scanBinding.getRoot().setVisibility(scanVisibility)
            scanBinding.setColor(progressValue)
            if (scanDone) {
                rel.setBackgroundResource(DrawableRes.bg_gradient_0)
            } else {
                rel.setBackgroundResource(ColorRes.white)
            }
            TextViewBindingAdapter.setText(title, titleText)
        }
        if (dirtyFlags and 0x8a0L != 0L) {
            TextViewBindingAdapter.setText(start, ipAddressText)
        }
        if (dirtyFlags and 0x8c0L != 0L) {
            TextViewBindingAdapter.setText(endTxt, startTimeText)
        }
        if (dirtyFlags and 0x890L != 0L) {
            TextViewBindingAdapter.setText(name, scanTimeText)
        }
        if (dirtyFlags and 0x882L != 0L) {
            TextViewBindingAdapter.setText(net, elapsedText)
        }
        if (dirtyFlags and 0xa00L != 0L) {
            // 0xa00 is the full-refresh bit plus the deviceAdapter bit.
            deviceList.setAdapter(deviceAdapter)
        }
        if (dirtyFlags and 0xc00L != 0L) {
            // 0xc00 is the full-refresh bit plus the networkAdapter bit.
            recyclerView.setAdapter(networkAdapter)
        }
        // Runs the included binding last, so the icon and color just handed to it are applied in
        // this same pass.
        ViewDataBinding.executeBindingsOn(scanBinding)
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            // Slot 0, the root, includes layout scanner_ as slot 9, the ScanBinding passed to the
            // base class.
            sIncludes = ViewDataBinding.IncludedLayouts(22)
            sIncludes.setIncludes(
                0, arrayOf<String?>("scanner_"), intArrayOf(9), intArrayOf(
                    LayoutRes.scanner_
                )
            )
            // Views that have ids but no expressions take slots 10 to 21. Slots 11, 17 and 19 are
            // the ones handed to the base class as plain Views.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(IdRes.rel1, 10)
            sViewsWithIds.put(IdRes.line, 11)
            sViewsWithIds.put(IdRes.txt1, 12)
            sViewsWithIds.put(IdRes.name_txt, 13)
            sViewsWithIds.put(IdRes.start_txt, 14)
            sViewsWithIds.put(IdRes.end_txt, 15)
            sViewsWithIds.put(IdRes.scan_txt, 16)
            sViewsWithIds.put(IdRes.line1, 17)
            sViewsWithIds.put(IdRes.network_txt, 18)
            sViewsWithIds.put(IdRes.line2, 19)
            sViewsWithIds.put(IdRes.equipment_txt, 20)
            sViewsWithIds.put(IdRes.by_txt, 21)
        }
    }
}
