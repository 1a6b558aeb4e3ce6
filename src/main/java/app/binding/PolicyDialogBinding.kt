/*
 * Wires the policy dialog's four tappable views to click handlers, and decides what each tap does
 * from the ItemData held in item. Each BindingClickListener carries an id and calls back into
 * onClick with it, so the id, not the field name, picks the branch. Dirty bit 2 is set by
 * invalidateAll and is the only bit executeBindings acts on, so all four listeners are attached on
 * a full rebind. Bit 1 only marks that item changed. The try-now branch reads the checkbox from
 * the dialog's own binding, writes preferences, resets the dialog's listener, logs an event and
 * dismisses.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kit.clean.quick.toolful.BR
import kit.clean.quick.toolful.R
import app.dialog.ItemData
import app.dialog.NoticeDialog
import app.callback.ClickListener as BindingClickListener
import app.callback.ClickHandler as BindingListener
import app.filetype.AppContext
import app.filetype.AppLog
import app.filetype.PrefsStore
import utils.Analytics as utils

/**
 * Binds the policy dialog with click listeners only. onClick reads item at tap time, so
 * setting item needs no view update.
 */
class PolicyDialogBinding : CheckItemBinding, BindingListener {
	// views
	private val privacyLink: TextView
	private val policyLink: TextView
	// listeners
	private val policyListener = BindingClickListener(this, 2)
	private val cancelListener = BindingClickListener(this, 3)
	private val privacyListener = BindingClickListener(this, 1)
	private val tryNowListener = BindingClickListener(this, 4)


	/**
	 * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 2
	 * before any binding runs.
	 */
	private var mDirtyFlags = -0x1L
	
	/**
	 * Maps the layout into 12 slots. Slots 0 to 4 hold views with bindings, and sViewsWithIds
	 * places the id-only views from slot 5 up, such as the checkbox at slot 10.
	 */
	constructor(view: View?, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, sViewsWithIds))
	private constructor(component: DataBindingComponent?, component2: View?, objs: Array<Any?>) : super(component, component2, objs[3] as TextView, objs[10] as CheckBox, objs[4] as TextView) {
		titleView.tag = null
		countView.tag = null
		(objs[0] as ConstraintLayout).tag = null
		privacyLink = objs[1] as TextView
		privacyLink.tag = null
		policyLink = objs[2] as TextView
		policyLink.tag = null
		setRootTag(component2)
		invalidateAll()
	}
	
	override fun invalidateAll() {
		// Assigns rather than ORs, so a pending item bit is dropped; this loses nothing because
		// item is read at tap time.
		synchronized(this) { mDirtyFlags = 2L }
		requestRebind()
	}
	
	override fun onFieldChange(i: Int, obj: Any?, i2: Int): Boolean {
		return false
	}
	
	override fun setVariable(i: Int, obj: Any?): Boolean {
		var variableSet = true
		// Any variable id other than BR.itemState returns false and stores nothing.
		if (BR.itemState == i) {
			bindItem(obj as ItemData?)
		} else {
			variableSet = false
		}
		return variableSet
	}
	
	override fun bindItem(itemData: ItemData?) {
		item = itemData
		// Bit 1 only makes hasPendingBindings true and schedules a rebind; executeBindings never
		// tests it.
		synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
		notifyPropertyChanged(BR.itemState)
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
		// Reads and clears the flags under the lock, so a setter running during binding sets bits
		// for the next pass instead of having them cleared here.
		val dirtyFlags = synchronized(this) {
			val flags = mDirtyFlags
			mDirtyFlags = 0L
			flags
		}
		// Only a full rebind passes this test. titleView gets id 3 (dismiss), countView id 4 (try
		// now), privacyLink id 1 and policyLink id 2.
		when (dirtyFlags and 2L != 0L) {
			true -> {
				titleView.setOnClickListener(cancelListener)
				countView.setOnClickListener(tryNowListener)
				privacyLink.setOnClickListener(privacyListener)
				policyLink.setOnClickListener(policyListener)
			}
			else -> {}
		}
	}

	 override fun onClick(view: Int) {
		val itemData: ItemData?
		when (view) {
			// Ids 1 and 2 each pass the dialog's context and a fixed address to openUrl. With item
			// null, every branch does nothing.
			1 -> {
				itemData = item
				if (itemData != null) {
					com.bumptech.glide.d.openUrl(itemData.dialog.context, "https://www.trustlook.com/privacy-policy")
				}
			}
			2 -> {
				itemData = item
				if (itemData != null) {
					com.bumptech.glide.d.openUrl(itemData.dialog.context, "https://app-privacy.example/home")
				}
			}
			3 -> {
				itemData = item
				if (itemData != null) {
					itemData.dialog.dismiss()
				}
			}
			4 -> {
				itemData = item
				if (itemData != null) {
					val dialog = NoticeDialog.DEFAULT_TYPE
					val bundle = itemData.dialog
					// The cast allows a null binding; then the checkbox step is skipped but the
					// rest of the branch still runs.
					val binding = bundle.binding as CheckItemBinding?
					if (binding != null) {
						val checkBox = binding.checkBox
						// markShown is called only when the box is ticked; an unticked box leaves
						// that preference as it was.
						if (checkBox != null && checkBox.isChecked) {
							PrefsStore.markShown(AppContext.prefs(), "virus_first_hint")
						}
					}
					// Runs on every try-now tap, whether or not the box was ticked.
					AppContext.prefs().putString(AppLog.versionCode(bundle.context), "version_code")
					val dismissListener = bundle.listener
					if (dismissListener != null) {
						dismissListener.reset()
					}
					// The event name is the dialog's content followed by _try_now. Dismissal comes
					// last, after the preferences and the listener reset.
					utils.logEvent(bundle.content + "_try_now")
					bundle.dismiss()
				}
			}
		}
	}

	companion object {
		private val sViewsWithIds: SparseIntArray
		
		init {
			sViewsWithIds = SparseIntArray()
			// Ids 5 to 11 are views that have ids but no bindings; their slots follow the five
			// bound views at 0 to 4.
			sViewsWithIds.put(R.id.cons, 5)
			sViewsWithIds.put(R.id.title, 6)
			sViewsWithIds.put(R.id.scrollView, 7)
			sViewsWithIds.put(R.id.content_txt, 8)
			sViewsWithIds.put(R.id.agree_layout, 9)
			sViewsWithIds.put(R.id.check_view, 10)
			sViewsWithIds.put(R.id.img, 11)
		}
	}
}
