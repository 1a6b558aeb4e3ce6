/*
 * Binds one WifiNetworkInfo to a row. The label shows its name, the icon's selected state follows
 * the item's getIsSafe result, and a loading flag swaps the icon for the progress bar.
 * setWifiInfo, also reached from setVariable, stores the info, sets bit 1 and requests a rebind;
 * invalidateAll sets 2. executeBindings copies and clears the flags under the lock. When either
 * bit is set, it recomputes and writes all four view properties in one pass.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.trustlook.wifisdk.wifiscan.WifiItem
import kit.clean.quick.toolful.BR
import kit.clean.quick.toolful.data.bean.WifiNetworkInfo

/**
 * Row binding for one wifi network. The view array has 4 slots and no includes or extra ids.
 */
class WifiItemBindingImpl private constructor(view: View, bindingComponent: DataBindingComponent?, objs: Array<Any?>) :
    WifiItemBinding(view, objs[2] as ImageView, objs[3] as ProgressBar, objs[1] as TextView,
        bindingComponent) {
    /**
     * Dirty bits: 1 wifiInfo, 2 full rebind.
     */
    var mDirtyFlags: Long = -1L

    /**
     * Four slots: 0 is the root layout, 1 the label, 2 the icon and 3 the progress bar, matching
     * the casts passed to WifiItemBinding.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) :
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null))

    init {
        icon.setTag(null)
        val mboundView0 = objs[0] as ConstraintLayout
        mboundView0.setTag(null)
        progress.setTag(null)
        label.setTag(null)
        setRootTag(view)
        // This runs last, so the views and tags are set before the first rebind is requested. It
        // replaces the -1 start value with 2.
        invalidateAll()
    }

    /**
     * setVariable with id 7 also routes here.
     */
    override fun setWifiInfo(wifiInfo: WifiNetworkInfo?) {
        this.wifiInfo = wifiInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(BR.data)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlagsMutable = 0L
        synchronized(this) {
            dirtyFlagsMutable = mDirtyFlags
            mDirtyFlags = 0L
        }
        val wifiInfoValue = this.wifiInfo
        var wifiInfoWifiItem: WifiItem? = null
        var wifiInfoName: String? = null
        var wifiItemIsSafeZero = false
        val iconVisibility: Int
        val progressVisibility: Int
        // With a null wifiInfo the label is cleared and loading counts as false, so the icon shows
        // and the progress bar is gone.
        if (dirtyFlagsMutable and 3L != 0L) {
            val wifiInfoLoading: Boolean
            if (wifiInfoValue != null) {
                wifiInfoName = wifiInfoValue.name
                wifiInfoWifiItem = wifiInfoValue.wifiItem
                wifiInfoLoading = wifiInfoValue.loading
            } else {
                wifiInfoName = null
                wifiInfoLoading = false
            }
            dirtyFlagsMutable = dirtyFlagsMutable or (if (wifiInfoLoading) 40L else 20L)
            // A null wifiItem counts as 0.
            val wifiItemIsSafe = wifiInfoWifiItem?.getIsSafe() ?: 0
            // While loading, the progress bar replaces the icon
            iconVisibility = if (wifiInfoLoading) 8 else 0
            progressVisibility = if (wifiInfoLoading) 0 else 8
            // Example: getIsSafe() returning 0, or a missing item, selects the icon; any other
            // value leaves it unselected.
            if (wifiItemIsSafe == 0) {
                wifiItemIsSafeZero = true
            }
        } else {
            // These values are only applied under the same 3L test, so they never reach the views.
            progressVisibility = 0
            iconVisibility = 0
        }
        if (dirtyFlagsMutable and 3L != 0L) {
            // All four properties are written in the same pass, so a new setWifiInfo replaces the
            // name, the icon state and both visibilities together.
            this.icon.setSelected(wifiItemIsSafeZero)
            this.icon.setVisibility(iconVisibility)
            this.progress.setVisibility(progressVisibility)
            TextViewBindingAdapter.setText(this.label, wifiInfoName)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Returning inside synchronized still releases the lock. True means a set bit is
            // waiting for executeBindings.
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 2 lies inside the 3 mask, so the next pass rewrites every view even when wifiInfo is
            // null.
            this.mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered. Changes inside a WifiNetworkInfo do not rebind; only a
     * new setWifiInfo call or invalidateAll does.
     */
    override fun onFieldChange(localVarIndex: Int, varObject: Any?, sourceId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var handled = true
        // Only the data id is handled. A value of any other type throws ClassCastException at the
        // cast.
        if (BR.data == variableId) {
            setWifiInfo(value as WifiNetworkInfo?)
        } else {
            handled = false
        }
        return handled
    }
}
