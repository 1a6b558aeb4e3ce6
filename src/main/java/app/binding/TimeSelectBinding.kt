/*
 * Binds a time-range picker dialog. Two text setters fill titleView and subtitleView, and six
 * click listeners turn taps into a label and a time value that go to the dialog's listener before
 * the dialog closes. The dirty bits are 2 for the subtitle, 4 for the title, 8 for the dialog
 * model and 16 for invalidateAll. executeBindings pairs each text bit with 16 and attaches
 * listeners only on 16. The model bit changes no view, because onClick reads dialogViewModel at
 * tap time.
 */
package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import kit.clean.quick.toolful.BR
import kit.clean.quick.toolful.R
import app.dialog.DialogViewModel
import kit.clean.quick.toolful.data.bean.DocumentInfo
import app.callback.ClickListener as BindingClickListener
import app.callback.ClickHandler as BindingListener
import java.util.Calendar

class TimeSelectBinding : TextBindingBase, BindingListener {
	// views
	private val buttonsLayout: LinearLayout
	private val dividerView: View
	// listeners
	private val hourListener = BindingClickListener(this, 2)
	private val todayListener = BindingClickListener(this, 3)
	private val yesterdayListener = BindingClickListener(this, 1)
	private val weekListener = BindingClickListener(this, 5)
	private val closeListener = BindingClickListener(this, 6)
	private val laterListener = BindingClickListener(this, 4)


	private var mDirtyFlags = -0x1L
	
	/**
	 * Six bound slots and no id-only views, so the id table argument is null.
	 */
	constructor(view: View?, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, null))
	private constructor(component: DataBindingComponent?, component2: View?, objs: Array<Any?>) : super(component, component2, objs[5] as TextView, objs[1] as TextView, objs[3] as TextView, objs[2] as TextView) {
		closeView.tag = null
		buttonsLayout = objs[0] as LinearLayout
		buttonsLayout.tag = null
		dividerView = objs[4] as View
		dividerView.tag = null
		hourView.tag = null
		subtitleView.tag = null
		titleView.tag = null
		setRootTag(component2)
		invalidateAll()
	}
	
	override fun invalidateAll() {
		// Sets rather than ORs, discarding pending bits; 16 alone is enough because both text
		// masks include it.
		synchronized(this) { mDirtyFlags = 16L }
		requestRebind()
	}
	
	override fun onFieldChange(i: Int, obj: Any?, i2: Int): Boolean {
		return false
	}
	
	override fun setVariable(i: Int, obj: Any?): Boolean {
		var variableSet = true
		if (BR.data == i) {
			// BR.data is accepted but only cast, so it returns true without storing anything; a
			// value of another type throws.
			obj as DocumentInfo?
		} else if (BR.yesterday == i) {
			setSubtitleText(obj as String?)
		} else if (BR.today == i) {
			setTitleText(obj as String?)
		} else if (BR.dialogModel == i) {
			setDialogModel(obj as DialogViewModel?)
		} else {
			variableSet = false
		}
		return variableSet
	}
	
	override fun setTitleText(string: String?) {
		titleValue = string
		synchronized(this) { mDirtyFlags = mDirtyFlags or 4L }
		notifyPropertyChanged(BR.today)
		super.requestRebind()
	}
	
	override fun setSubtitleText(string: String?) {
		subtitleValue = string
		synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
		notifyPropertyChanged(BR.yesterday)
		super.requestRebind()
	}
	
	override fun setDialogModel(dialogViewModel: DialogViewModel?) {
		this.dialogViewModel = dialogViewModel
		synchronized(this) { mDirtyFlags = mDirtyFlags or 8L }
		notifyPropertyChanged(BR.dialogModel)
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
		val dirtyFlags = synchronized(this) {
			val flags = mDirtyFlags
			mDirtyFlags = 0L
			flags
		}
		val subtitleValue = this.subtitleValue
		val titleValue = this.titleValue
		// 18 is subtitle bit 2 plus 16, and 20 is title bit 4 plus 16. For example, setTitleText
		// alone leaves 4, so only titleView is rewritten.
		val subtitleBits = dirtyFlags and 18L
		val titleBits = dirtyFlags and 20L
		// The id decides the action: buttonsLayout 1 dismisses, hourView 2 picks one hour,
		// titleView 3 today, subtitleView 4 yesterday, and dividerView 5 and closeView 6 a week.
		if (dirtyFlags and 16L != 0L) {
			closeView.setOnClickListener(closeListener)
			buttonsLayout.setOnClickListener(yesterdayListener)
			dividerView.setOnClickListener(weekListener)
			hourView.setOnClickListener(hourListener)
			subtitleView.setOnClickListener(laterListener)
			titleView.setOnClickListener(todayListener)
		}
		if (subtitleBits != 0L) {
			TextViewBindingAdapter.setText(subtitleView, subtitleValue)
		}
		if (titleBits != 0L) {
			TextViewBindingAdapter.setText(titleView, titleValue)
		}
	}

	override fun onClick(view: Int) {
		when (view) {
			// A null dialogViewModel makes every tap a no-op, and the dialog stays open.
			1 -> dialogViewModel?.let { vm -> vm.dialogApi.dismiss(); }
			2 -> dialogViewModel?.let { vm ->
				val dd = vm.dialogApi
				// A null listener skips the callback, but the dialog still dismisses.
				dd.listener?.let { listener ->
					val string = dd.context.getString(R.string.last_time_one_hour)
					// 3600000 ms is 60 × 60 × 1000, one hour, labelled with last_time_one_hour.
					listener.onTimeSelected(string, 3600000L)
				}
				dd.dismiss();
			}
			3 -> dialogViewModel?.let { vm ->
				val dd = vm.dialogApi
				dd.listener?.let { listener ->
					val timeInMillis = Calendar.getInstance().timeInMillis
					listener.onTimeSelected(dd.todayTime, timeInMillis)
				}
				dd.dismiss();
			}
			4 -> dialogViewModel?.let { vm ->
				val dd = vm.dialogApi
				dd.listener?.let { listener ->
					val instance = Calendar.getInstance()
					// Calendar rolls the month and year as needed, so on the 1st this gives the
					// last day of the previous month at the same clock time.
					instance.add(Calendar.DAY_OF_MONTH, -1)
					val timeInMillis = instance.timeInMillis
					listener.onTimeSelected(dd.yesterdayTime, timeInMillis)
				}
				dd.dismiss();
			}
			5, 6 -> dialogViewModel?.let { vm ->
				val dd = vm.dialogApi
				dd.listener?.let { listener ->
					val string = dd.context.getString(R.string.week_txt)
					// 604800000 ms is 7 × 24 × 3600000, one week; ids 5 and 6 share this branch.
					listener.onTimeSelected(string, 604800000L)
				}
				dd.dismiss();
			}
		}
	}
}
