/*
 * Binds the rate dialog: a two-way text input with a length label, a selected flag that toggles a
 * button and the content layout, an adapter for the list, and seven tappable views whose taps go
 * to the FeedbackSender in rateViewModel. Each setter stores its value, ORs one dirty bit (1 text,
 * 4 view model, 8 adapter, 16 selected) and requests a rebind. invalidateAll sets bit 32.
 * executeBindings then tests masks that pair a value's bit with 32, so the first pass writes every
 * view and later passes write only views whose inputs changed.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import kit.clean.quick.toolful.BR
import kit.clean.quick.toolful.R
import app.dialog.FeedbackSender
import kit.clean.quick.toolful.data.bean.DocumentInfo
import kit.clean.quick.toolful.ui.adapter.RateAdapter
import app.callback.ClickListener as BindingClickListener
import app.callback.ClickHandler as BindingListener
import messaging.ReflectiveBinding
import utils.Analytics as utils

class RateDialogBinding : RateBindingBase, BindingListener {
	// views
	private val contentLayout: LinearLayout
	private val laterText: TextView
	private val rateLaterText: TextView
	private val weekText: TextView
	private val neverText: TextView
	private val lengthText: TextView
	private val sendText: TextView
	// listeners
	private val dismissListener = BindingClickListener(this, 7)
	private val confirmListener = BindingClickListener(this, 5)
	private val hourListener = BindingClickListener(this, 2)
	private val cancelListener = BindingClickListener(this, 6)
	private val weekListener = BindingClickListener(this, 4)
	private val todayListener = BindingClickListener(this, 3)
	private val closeListener = BindingClickListener(this, 1)
	/**
	 * Handed to setTextWatcher as inputText's text-change listener, with id 4.
	 */
	private val textWatcher = ReflectiveBinding(this, 4)
	private var mDirtyFlags = -0x1L
	
	/**
	 * Maps 15 slots. Slots 0 to 12 hold the bound views cast in the constructor, and sViewsWithIds
	 * adds lay1 at 13 and send_txt at 14.
	 */
	constructor(view: View?, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 15, null, sViewsWithIds))
	private constructor(component: DataBindingComponent?, component2: View?, objs: Array<Any?>) : super(component, component2, objs[10] as TextView, objs[11] as TextView, objs[12] as ImageView, objs[7] as AppCompatEditText, objs[1] as RecyclerView) {
		cancelView.tag = null
		dismissView.tag = null
		button.tag = null
		(objs[0] as ConstraintLayout).tag = null
		contentLayout = objs[2] as LinearLayout
		contentLayout.tag = null
		laterText = objs[3] as TextView
		laterText.tag = null
		rateLaterText = objs[4] as TextView
		rateLaterText.tag = null
		weekText = objs[5] as TextView
		weekText.tag = null
		neverText = objs[6] as TextView
		neverText.tag = null
		lengthText = objs[8] as TextView
		lengthText.tag = null
		sendText = objs[9] as TextView
		sendText.tag = null
		inputText.tag = null
		recyclerView.tag = null
		setRootTag(component2)
		invalidateAll()
	}
	
	override fun invalidateAll() {
		// 32 is in every mask that executeBindings tests, so this forces a write of listeners,
		// texts, visibility and adapter.
		synchronized(this) { mDirtyFlags = 32L }
		requestRebind()
	}
	
	override fun onFieldChange(i: Int, obj: Any?, i2: Int): Boolean {
		return false
	}
	
	override fun setVariable(i: Int, obj: Any?): Boolean {
		var variableSet = true
		if (BR.title == i) {
			setInputText(obj as String?)
		} else if (BR.data == i) {
			// BR.data is accepted and returns true, but the value is only cast. A value of another
			// type throws here, and nothing is stored or bound.
			obj as DocumentInfo?
		} else if (BR.dialogModel == i) {
			setViewModel(obj as FeedbackSender?)
		} else if (BR.adapter == i) {
			setAdapter(obj as RateAdapter?)
		} else if (BR.selected == i) {
			setSelected(obj as Boolean?)
		} else {
			variableSet = false
		}
		return variableSet
	}
	
	override fun setAdapter(rateAdapter: RateAdapter?) {
		mAdapter = rateAdapter
		synchronized(this) { mDirtyFlags = mDirtyFlags or 8L }
		notifyPropertyChanged(BR.adapter)
		super.requestRebind()
	}
	
	fun setInputText(string: String?) {
		text = string
		// Bit 1 makes the next pass rewrite both the length label and the input text.
		synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
		notifyPropertyChanged(BR.title)
		super.requestRebind()
	}
	
	override fun setViewModel(docNameViewModel: FeedbackSender?) {
		rateViewModel = docNameViewModel
		// Bit 4 matches no mask in executeBindings; onClick reads the model when a view is tapped.
		synchronized(this) { mDirtyFlags = mDirtyFlags or 4L }
		notifyPropertyChanged(BR.dialogModel)
		super.requestRebind()
	}
	
	override fun setSelected(boolean2: Boolean?) {
		selected = boolean2
		// Bit 16 sends the next pass through the 48 mask, updating only the button and the content
		// layout.
		synchronized(this) { mDirtyFlags = mDirtyFlags or 16L }
		notifyPropertyChanged(BR.selected)
		super.requestRebind()
	}
	
	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (mDirtyFlags == 0L) {
				return false
			}
		}
		return true
	}
	
	public override fun executeBindings() {
		// Snapshot and clear under the lock; setters that run during binding set bits for a later
		// pass.
		var dirtyFlags = synchronized(this) {
			val flags = mDirtyFlags
			mDirtyFlags = 0L
			flags
		}
		val textValue = text
		val rateAdapter = mAdapter
		val boolean3 = selected
		var str: String? = null
		when (dirtyFlags and 33L != 0L) {
			true -> {
				// Example: text "abc" formats length_txt with 3; a null text gives 0.
				val size = textValue?.length ?: 0
				str = lengthText.resources.getString(R.string.length_txt, size)
			}
			else -> {}
		}
		var buttonSelected = false
		var visibility = 0
		when (dirtyFlags and 48L != 0L) {
			true -> {
				// safeUnbox turns a null selected into false, so with no value the content shows
				// and the button is selected.
				val selectedValue = ViewDataBinding.safeUnbox(boolean3)
				dirtyFlags = dirtyFlags or (if (selectedValue) 128L else 64L)
				// the content is hidden while the button is selected
				visibility = if (selectedValue) 8 else 0
				// The button always shows the inverse of selected: with selected true, the button
				// is unselected and the content layout is GONE.
				buttonSelected = ViewDataBinding.safeUnbox(!selectedValue)
			}
			else -> {}
		}
		// Each listener's id, not its field name, picks the branch in onClick: laterText 1,
		// rateLaterText 2, weekText 3, neverText 4, sendText 5, cancelView 6, dismissView 7.
		if (dirtyFlags and 32L != 0L) {
			cancelView.setOnClickListener(cancelListener)
			dismissView.setOnClickListener(dismissListener)
			laterText.setOnClickListener(closeListener)
			rateLaterText.setOnClickListener(hourListener)
			weekText.setOnClickListener(todayListener)
			neverText.setOnClickListener(weekListener)
			sendText.setOnClickListener(confirmListener)
			// Only the last argument is set, so inputText reports changes through textWatcher and
			// no before-change or during-change callbacks are installed.
			TextViewBindingAdapter.setTextWatcher(inputText, null, null, null, textWatcher)
		}

		when (dirtyFlags and 48L != 0L) {
			true -> {
				button.isSelected = buttonSelected
				contentLayout.visibility = visibility
			}
			else -> {}
		}
		when (dirtyFlags and 33L != 0L) {
			true -> {
				// TextViewBindingAdapter.setText skips the write when the text is unchanged, so a
				// value that came from typing in inputText does not reset its cursor.
				TextViewBindingAdapter.setText(lengthText, str)
				TextViewBindingAdapter.setText(inputText, textValue)
			}
			else -> {}
		}
		when (dirtyFlags and 40L != 0L) {
			// Runs on an adapter change or a full rebind; a null adapter detaches the list's
			// adapter.
			true -> recyclerView.adapter = rateAdapter
			else -> {}
		}
	}

	override fun onClick(view: Int) {
		when (view) {
			// neverText (id 4) sends 0, and the other three rating views send their own id. When
			// rateViewModel is null, no tap does anything, including the close actions.
			1 -> rateViewModel?.sendFeedback(1);
			2 -> rateViewModel?.sendFeedback(2);
			3 -> rateViewModel?.sendFeedback(3);
			4 -> rateViewModel?.sendFeedback(0);
			// sendText, cancelView and dismissView each log "rate_cancel" and close the dialog.
			5, 6, 7 -> rateViewModel?.let { vm -> utils.logEvent("rate_cancel"); vm.dialog.dismiss() }
		}
	}

	companion object {
		private val sViewsWithIds: SparseIntArray

		init {
			sViewsWithIds = SparseIntArray()
			// Only these two views need id slots; the other slots come from the layout's binding
			// tags.
			sViewsWithIds.put(R.id.lay1, 13)
			sViewsWithIds.put(R.id.send_txt, 14)
		}
	}
}
