/*
 * Binds a card layout to a MainViewModel and a CardHandler. sizeText and unitText fill two text
 * views, showScore decides whether rateText is shown, and three text views trigger the branches of
 * onClick. setVariable and the field callbacks set bits in dirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock and updates only the views those bits
 * cover. The handler is read only when a click arrives, so it can be replaced without any view
 * being rewritten.
 */
package app.binding

import android.app.Dialog
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import kit.clean.quick.toolful.BR
import kit.clean.quick.toolful.R
import app.dialog.RateDialog
import app.callback.ClickHandler as CallbackListener
import app.callback.ClickListener
import app.main.MainActionCallback
import app.myfragment.CardHandler
import app.observable.ObservableValue
import kit.clean.quick.toolful.ui.main.MainViewModel
import kit.clean.quick.toolful.ui.my.AboutAc
import utils.Analytics

class SettingsBinding : MainCardBinding, CallbackListener {

    /**
     * Bit meanings: 0x1 unitText, 0x2 sizeText, 0x4 showScore, 0x8 actionHandler, 0x10 viewModel,
     * 0x20 rebind everything. invalidateAll in the constructor overwrites the -1 start value.
     */
    var dirtyFlags: Long = -1L
    val titleText2: TextView
    val policyText: TextView
    val aboutText: TextView
    val rateText: TextView
    val rateClick: ClickListener
    val policyClick: ClickListener
    val aboutClick: ClickListener

    /**
     * mapBindings fills eight slots. Slots 0 to 5 are tagged views, slot 6 is the txt view, which
     * is not kept, and slot 7 is the ad_layer CardView passed to the parent.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIds))
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<out Any>) : super(bindingComponent, root, bindings[7] as CardView, bindings[1] as TextView) {
        this.rateClick = ClickListener(this, 3)
        this.policyClick = ClickListener(this, 1)
        this.aboutClick = ClickListener(this, 2)
        this.titleText.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        this.titleText2 = bindings[2] as TextView
        this.titleText2.tag = null
        this.policyText = bindings[3] as TextView
        this.policyText.tag = null
        this.aboutText = bindings[4] as TextView
        this.aboutText.tag = null
        this.rateText = bindings[5] as TextView
        this.rateText.tag = null
        setRootTag(root)
        invalidateAll()
    }


    /**
     * actionHandler's bit 0x8 is in no executeBindings mask, so setting it writes no view. Only
     * the viewModel bit 0x10 makes all three fields be read again.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.onClick -> {
                this.actionHandler = variable as CardHandler?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                notifyPropertyChanged(BR.onClick)
                requestRebind()
            }
            BR.viewModel -> {
                this.viewModel = variable as MainViewModel?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                notifyPropertyChanged(BR.viewModel)
                requestRebind()
            }
            else -> return false
        }
        return true
    }

    /**
     * 0x20 is part of every mask in executeBindings (55, 49, 50, 52 and 32), so the next pass
     * rewrites all texts, the visibility and the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L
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
     * callbackId 1 comes from policyText, 2 from aboutText and 3 from rateText. Each branch does
     * nothing while actionHandler is null.
     */
    override fun onClick(callbackId: Int) {
        when (callbackId) {
            1 -> {
                this.actionHandler?.let {mActionHandler ->
                    val context = mActionHandler.fragment.context
                    if (context != null) com.bumptech.glide.d.openUrl(context, "https://legal-site-one.example/")
                }
            }
            2 -> {
                this.actionHandler?.let {mActionHandler ->
                    val mFragment = mActionHandler.fragment
                    val context = mFragment.context
                    // The same null-context guard applies: AboutAc opens only while the fragment
                    // has a context.
                    if (context != null) context.startActivity(Intent(mFragment.context, AboutAc::class.java))
                }
            }
            3 -> {
                this.actionHandler?.let {mActionHandler ->
                    Analytics.logEvent("rate_my_click")
                    val mFragment = mActionHandler.fragment
                    val activity = mFragment.activity

                    var dialog: Dialog? = null

                    if (activity != null) {
                        dialog = RateDialog(activity, MainActionCallback(mFragment, 2))
                    }
                    dialog?.show()
                }
            }
        }
    }

    /**
     * Slots follow updateRegistration: 0 unitText, 1 sizeText, 2 showScore. Only a BR._all
     * notification sets a bit and returns true.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelUnitText(`object` as ObservableValue<*>?, fieldId)
            1 -> return onChangeViewModelSizeText(`object` as ObservableValue<*>?, fieldId)
            2 -> return onChangeViewModelShowScore(`object` as ObservableValue<*>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelUnitText(viewModelUnitText: ObservableValue<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSizeText(viewModelSizeText: ObservableValue<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelShowScore(viewModelShowScore: ObservableValue<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Bits are taken and cleared under the lock, so changes raised during the pass are kept for
     * the next pass. Each mask adds 0x20 and 0x10 to one field's bit: 49 unitText, 50 sizeText, 52
     * showScore, and 55 any of them. For example, a sizeText change sets 0x2, which matches 50 and
     * 55 but not 49 or 52, so only titleText is rewritten.
     */
    override fun executeBindings() {
        var dirtyFlagsCopy: Long
        var viewModelShowScoreGone = 0
        var viewModelShowScoreGet = false
        var viewModelUnitTextGet: String? = null
        var viewModelSizeTextGet: String? = null
        synchronized(this) {
            dirtyFlagsCopy = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        var viewModelUnitText: ObservableField<String>? = null
        var viewModelSizeText: ObservableField<String>? = null
        var viewModelShowScore: ObservableField<Boolean>? = null
        if ((dirtyFlagsCopy and 55) != 0L) {
            if ((dirtyFlagsCopy and 49) != 0L) {
                viewModelUnitText = this.viewModel?.unitText
                updateRegistration(0, viewModelUnitText)
                viewModelUnitTextGet = viewModelUnitText?.get()
            }
            if ((dirtyFlagsCopy and 50) != 0L) {
                viewModelSizeText = this.viewModel?.sizeText
                updateRegistration(1, viewModelSizeText)
                viewModelSizeTextGet = viewModelSizeText?.get()
            }
            if ((dirtyFlagsCopy and 52) != 0L) {
                viewModelShowScore = this.viewModel?.showScore
                updateRegistration(2, viewModelShowScore)
                // A null view model, field or value unboxes to false, which leaves rateText
                // VISIBLE. Only true hides it.
                viewModelShowScoreGet = ViewDataBinding.safeUnbox(viewModelShowScore?.get())

                if ((dirtyFlagsCopy and 52) != 0L) {
                    dirtyFlagsCopy = if (viewModelShowScoreGet) dirtyFlagsCopy or 0x80L else dirtyFlagsCopy or 0x40L
                }

                viewModelShowScoreGone = if (viewModelShowScoreGet) View.GONE else View.VISIBLE
            }
        }
        // titleText shows sizeText and titleText2 shows unitText. Each is rewritten only when its
        // own bit, the view model bit or the full rebind bit is set.
        if ((dirtyFlagsCopy and 50) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, viewModelSizeTextGet)
        }
        // Listeners are fixed objects, so they are attached only on the full rebind from
        // invalidateAll.
        if ((dirtyFlagsCopy and 32) != 0L) {
            this.policyText.setOnClickListener(this.policyClick)
            this.aboutText.setOnClickListener(this.aboutClick)
            this.rateText.setOnClickListener(this.rateClick)
        }
        if ((dirtyFlagsCopy and 49) != 0L) {
            TextViewBindingAdapter.setText(this.titleText2, viewModelUnitTextGet)
        }
        if ((dirtyFlagsCopy and 52) != 0L) {
            this.rateText.visibility = viewModelShowScoreGone
        }
    }

    companion object {

        @JvmField
        val viewIds: SparseIntArray

        init {
            // Views without binding tags are found by id: txt goes to slot 6 and ad_layer to slot
            // 7.
            viewIds = SparseIntArray().apply {
                put(R.id.txt, 6)
                put(R.id.ad_layer, 7)
            }
        }
    }
}
