/*
 * Binds the splash layout to a SplashViewModel, held in tagData, and a SplashPresenter, held in
 * extraData. isLoading hides the container and the start text together. privacyChecked is pushed
 * into the checkbox, and checkedListener is registered to receive the user's own toggles.
 * setVariable and field changes only set dirtyFlags bits and request a rebind, and executeBindings
 * clears the bits under the lock and writes the views they cover. Start and privacy clicks reach
 * onClick, which reads the presenter's activity at click time.
 */
package app.binding

import android.os.Handler
import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import kit.clean.quick.toolful.BR
import kit.clean.quick.toolful.R
import app.filetype.ActivityLauncher
import app.filetype.AppContext
import app.filetype.PrefsStore
import inject.ConstructorProvider as CheckedInverseListener
import app.callback.ClickHandler as CallbackListener
import app.callback.ClickListener
import app.observable.ObservableValue
import kit.clean.quick.toolful.ui.splash.SplashActivity
import kit.clean.quick.toolful.ui.splash.SplashViewModel
import splash.SplashPresenter
import splash.SplashRunnable

/**
 * Binds the splash screen. dirtyFlags bits: 0x1 isLoading, 0x2 privacyChecked, 0x4 extraData, 0x8
 * tagData, 0x10 everything.
 */
class SplashBinding : ContainerBinding, CallbackListener {

    /**
     * Passed to CompoundButtonBindingAdapter.setListeners as the inverse-binding listener, which
     * the adapter calls whenever the checkbox's checked state changes.
     */
    val checkedListener: CheckedInverseListener
    var dirtyFlags: Long = -1L
    val startText: TextView
    val privacyText: TextView
    val startClick: ClickListener
    val privacyClick: ClickListener

    /**
     * mapBindings fills six slots: 0 the root RelativeLayout, 1 startText, 2 the container, 3 the
     * checkbox, 4 privacyText, and 5 the logo image found through viewIds.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds))
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<out Any>) : super(bindingComponent, root, 2, bindings[2] as LinearLayout, bindings[3] as CheckBox, bindings[5] as ImageView) {
        // The ids select branches in onClick: 1 for startText and 2 for privacyText.
        this.checkedListener = CheckedInverseListener(this)
        this.startClick = ClickListener(this, 1)
        this.privacyClick = ClickListener(this, 2)
        (bindings[0] as RelativeLayout).tag = null
        (this.container as LinearLayout).tag = null
        (this.footerView as CheckBox).tag = null
        this.startText = bindings[1] as TextView
        this.startText.tag = null
        this.privacyText = bindings[4] as TextView
        this.privacyText.tag = null
        setRootTag(root)
        invalidateAll()
    }


    /**
     * extraData's bit 0x4 is in no executeBindings mask, so a new presenter writes no view and is
     * read only on click. The view model bit 0x8 makes both fields be read again.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.onClick -> {
                this.extraData = variable as SplashPresenter?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                notifyPropertyChanged(BR.onClick)
                requestRebind()
            }
            BR.viewModel -> {
                this.tagData = variable as SplashViewModel?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                notifyPropertyChanged(BR.viewModel)
                requestRebind()
            }
            else -> return false
        }
        return true
    }

    /**
     * 0x10 is part of every mask (27, 25, 26 and 16), so the next pass refreshes the visibility,
     * the checked state and the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }


    /**
     * Both branches do nothing while extraData is null.
     */
    override fun onClick(callbackId: Int) {
        when (callbackId) {
            1 -> {
                (this.extraData as SplashPresenter?)?.let {mExtraData ->
                val mConfig = mExtraData.activity

                // privacyChecked must hold a non-null value here; null throws NullPointerException.
                // When it is true, the flag is written before the next screen opens, and
                // SplashRunnable runs 200 ms later on the clicking thread's looper.
                if ((mConfig.getViewModel() as SplashViewModel).privacyChecked.get()!!) {
                    PrefsStore.writeFirst(AppContext.instance(), "is_first_start")
                    ActivityLauncher.open(mConfig, SplashActivity::class.java)
                    Handler().postDelayed(SplashRunnable(mConfig, 0), 200)
                } else {
                    // Starting is refused until privacyChecked is true.
                    Toast.makeText(mConfig, mConfig.getString(R.string.please_confirm_txt), Toast.LENGTH_SHORT).show()
                }}
            }
            2 -> {
                (this.extraData as SplashPresenter?)?.let {mExtraData ->
                    com.bumptech.glide.d.openUrl(mExtraData.activity,
                    "https://legal-site-two.example/")
                }
            }
        }
    }

    /**
     * localFieldId is the updateRegistration slot: 0 isLoading, 1 privacyChecked.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelIsLoading(`object` as ObservableValue<*>?, fieldId)
            1 -> return onChangeViewModelPrivacyChecked(`object` as ObservableValue<*>?, fieldId)
        }
        return false
    }

    /**
     * Only BR._all marks the bit. Any other field id returns false and leaves dirtyFlags
     * unchanged.
     */
    private fun onChangeViewModelIsLoading(viewModelIsLoading: ObservableValue<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 0x1L
                }
                return true
            }
        return false
    }

    private fun onChangeViewModelPrivacyChecked(viewModelPrivacyChecked: ObservableValue<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 0x2L
                }
                return true
            }
        return false
    }

    /**
     * Copying and clearing the flags under the lock keeps changes raised during the pass for the
     * next pass. Each mask adds 0x10 and 0x8 to one field's bit: 25 for isLoading, 26 for
     * privacyChecked, and 27 for either. For example, a privacyChecked change sets 0x2, which
     * matches 26 but not 25, so only the checkbox is updated and the visibility is left alone.
     */
    override fun executeBindings() {
        var dirtyFlagsCopy: Long
        var viewModelIsLoadingGone = 0
        var viewModelIsLoadingGet = false
        var viewModelPrivacyCheckedGet = false
        synchronized(this) {
            dirtyFlagsCopy = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        var viewModelIsLoading: ObservableField<Boolean>? = null
        var viewModelPrivacyChecked: ObservableField<Boolean>? = null
        val viewModel = this.tagData as SplashViewModel?
        if ((dirtyFlagsCopy and 27) != 0L) {
            if ((dirtyFlagsCopy and 25) != 0L) {
                viewModelIsLoading = viewModel?.isLoading
                updateRegistration(0, viewModelIsLoading)
                // A null view model, field or value unboxes to false, so the container and start
                // text stay VISIBLE. Only true hides both.
                viewModelIsLoadingGet = ViewDataBinding.safeUnbox(viewModelIsLoading?.get())

                if ((dirtyFlagsCopy and 25) != 0L) {
                    dirtyFlagsCopy = if (viewModelIsLoadingGet) dirtyFlagsCopy or 0x40L else dirtyFlagsCopy or 0x20L
                }

                viewModelIsLoadingGone = if (viewModelIsLoadingGet) View.GONE else View.VISIBLE
            }
            if ((dirtyFlagsCopy and 26) != 0L) {
                viewModelPrivacyChecked = viewModel?.privacyChecked
                updateRegistration(1, viewModelPrivacyChecked)
                viewModelPrivacyCheckedGet = ViewDataBinding.safeUnbox(viewModelPrivacyChecked?.get())
            }
        }
        // The container and startText share one visibility value, so the start text cannot be
        // clicked while isLoading is true.
        if ((dirtyFlagsCopy and 25) != 0L) {
            (this.container as LinearLayout).visibility = viewModelIsLoadingGone
            this.startText.visibility = viewModelIsLoadingGone
        }
        if ((dirtyFlagsCopy and 26) != 0L) {
            // A null privacyChecked unboxes to false and shows the box unchecked.
            CompoundButtonBindingAdapter.setChecked(this.footerView as CheckBox, viewModelPrivacyCheckedGet)
        }
        // On a full pass, setChecked above runs before checkedListener is attached, so on the
        // first bind the initial value is not reported back to it. Passing null as the change
        // listener leaves checkedListener as the only listener on the box.
        if ((dirtyFlagsCopy and 16) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.footerView as CheckBox,
                    null, checkedListener)
            this.startText.setOnClickListener(this.startClick)
            this.privacyText.setOnClickListener(this.privacyClick)
        }
    }

    companion object {
        @JvmField
        val viewIds = SparseIntArray().apply {
            put(R.id.logo_img, 5)
        }
    }
}
