/*
 * Binds one app-usage row from an AppUsageInfo: the app name goes into the view held as time, the
 * package name selects the launcher icon that Glide loads, and the running flag selects the action
 * button. Setters and invalidateAll raise bits in mDirtyFlags and request a rebind, and
 * executeBindings takes those bits and rewrites all three views.
 */
package app.binding

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.ids.IdRes
import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.Glide

import kit.clean.quick.toolful.BR
import kit.clean.quick.toolful.data.bean.AppUsageInfo

/**
 * This item binding maps 6 views. Indexes 1, 3 and 5 go to the superclass.
 */
class AppUsageItemBindingImpl private constructor(
    _bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : AppUsageItemBinding(
    _bindingComponent,
    root,
    bindings[1] as ImageView,
    bindings[5] as TextView,
    bindings[3] as Button
) {

    /**
     * mapBindings fills a six-slot array; the two id-mapped views land in slots 4 and 5, and slot
     * 4 (line1) is not kept by this class.
     */
    constructor(root: View, _bindingComponent: DataBindingComponent?) : this(
        _bindingComponent,
        root,
        ViewDataBinding.mapBindings(_bindingComponent, root, 6, null, sViewsWithIds)
    )

    /**
     * Starts fully set, so the binding reads as pending until invalidateAll in init narrows it to
     * bit 2.
     */
    @JvmField
    var mDirtyFlags = -1L

    @JvmField
    val time: TextView

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        this.time = bindings[2] as TextView
        this.time.setTag(null)
        this.iconView.setTag(null)
        this.actionButton.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit and 0x1 marks a new appUsageInfo. Both are covered by the
            // 0x3 masks.
            mDirtyFlags = 0x2L
        }
        // requestRebind defers executeBindings to a later frame, so several changes in quick
        // succession collapse into one pass.
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    /**
     * The value is cast to AppUsageInfo, so a different type throws ClassCastException while null
     * is accepted; ids other than BR.data return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            // 7 is the only variable this layout accepts.
            BR.data -> setAppUsageInfo(variable as AppUsageInfo?)
            else -> return false
        }
        return true
    }

    override fun setAppUsageInfo(appUsageInfo: AppUsageInfo?) {
        this.appUsageInfo = appUsageInfo
        synchronized(this) {
            // ORing keeps a pending bit 2, and the field is assigned before the bit, so the pass
            // that sees bit 1 reads the new item.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.data)
        super.requestRebind()
    }

    /**
     * No observable fields are registered, so field changes never mark this binding dirty.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Snapshot and reset under the lock, so a setter racing this pass sets fresh bits that
        // trigger another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var appName: String? = null
        var pkgName: String? = null
        var selected = false
        var drawable: Drawable? = null
        val appUsageInfo = this.appUsageInfo
        // When appUsageInfo is null, the defaults still get bound: the name is cleared and the
        // button is deselected.
        if (dirtyFlags and 0x3L != 0L && appUsageInfo != null) {
            appName = appUsageInfo.appName
            pkgName = appUsageInfo.packageName
            selected = appUsageInfo.running
        }
        if (dirtyFlags and 0x3L != 0L) {
            // With no item bound, appName stays null and the text is cleared.
            TextViewBindingAdapter.setText(time, appName)
            val packageManager = iconView.getContext().getPackageManager()
            // An app that is no longer installed simply shows no icon
            try {
                drawable = packageManager.getApplicationIcon(pkgName)
            } catch (e: PackageManager.NameNotFoundException) {
            }
            Glide.with(iconView.getContext())
                .load(drawable)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(iconView)
            // Example: running true leaves the button selected; running false, or no item,
            // deselects it.
            actionButton.setSelected(selected)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            // Index 5 (start_or_time) is passed to the superclass as its TextView.
            sViewsWithIds.put(IdRes.line1, 4)
            sViewsWithIds.put(IdRes.start_or_time, 5)
        }
    }
}
