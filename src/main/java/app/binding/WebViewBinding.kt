/*
 * Binds a screen holding a WebView and a loading layout to a WebViewModel's observable url and
 * loading fields and to a WebViewAcClient. executeBindings registers each observable under a local
 * id, so later changes come back through onFieldChange and set bit 1 for the url or bit 2 for
 * loading. setVariable sets bit 4 for the client and 8 for the model, and invalidateAll sets 16.
 * Each view update runs only when a bit it depends on is set.
 */
package app.binding

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import kit.clean.quick.toolful.BR
import kit.clean.quick.toolful.ui.web.WebViewAcClient
import kit.clean.quick.toolful.ui.web.WebViewAc

class WebViewBinding : WebBinding {

	private var mDirtyFlags = -0x1L
	private val mboundView0: FrameLayout
	private val loadingLayout: LinearLayout
	
	/**
	 * Three bound slots: the root frame at 0, the WebView at 1 and the loading layout at 2.
	 */
	constructor(view: View?, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null))
	private constructor(component: DataBindingComponent?, component2: View?, objs: Array<Any?>) : super(component, component2, objs[1] as WebView) {
		mboundView0 = objs[0] as FrameLayout
		mboundView0.tag = null
		loadingLayout = objs[2] as LinearLayout
		loadingLayout.tag = null
		webView.tag = null
		setRootTag(component2)
		invalidateAll()
	}
	
	override fun invalidateAll() {
		synchronized(this) { mDirtyFlags = 0x10L }
		requestRebind()
	}
	
	override fun onFieldChange(i: Int, obj: Any?, i2: Int): Boolean {
		var changed = false
		// Only a whole-object change (BR._all) marks a field dirty. A change reported for any
		// other property id returns false and schedules nothing.
		when (i) {
			0 -> {
				obj as ObservableField<*>?
				when (i2 == BR._all) {
					true -> {
						synchronized(this) {
							mDirtyFlags = mDirtyFlags or 0x1L
							changed = true
						}
					}
					else -> {}
				}
			}
			1 -> {
				obj as ObservableField<*>?
				when (i2 == BR._all) {
					true -> {
						synchronized(this) {
							mDirtyFlags = mDirtyFlags or 0x2L
							changed = true
						}
					}
					else -> {}
				}
			}
		}
		return changed
	}
	
	override fun setVariable(i: Int, obj: Any?): Boolean {
		var variableSet = true
		// A variable other than webClient or viewModel returns false and sets no bit.
		when (BR.webClient == i) {
			true -> {
				handler = obj as WebViewAcClient?
				synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
				notifyPropertyChanged(BR.webClient)
				super.requestRebind()
			}
			else -> when (BR.viewModel != i) {
				true -> variableSet = false
				else -> {
					webViewModel = obj as WebViewAc.WebViewModel?
					synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
					notifyPropertyChanged(BR.viewModel)
					super.requestRebind()
				}
			}
		}
		return variableSet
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
		var dirtyFlags = synchronized(this) {
			val flags = mDirtyFlags
			mDirtyFlags = 0L
			flags
		}
		var str: String? = null
		var visibility = 0
		val appWebViewClient = handler
		val webModel = webViewModel
		// 0x1B covers bits 1, 2, 8 and 16; 0x19 narrows that to the url inputs, and 0x1A to the
		// loading inputs.
		when (dirtyFlags and 0x1BL != 0L) {
			true -> {
				val urlBits = dirtyFlags and 0x19L
				when (urlBits != 0L) {
					true -> {
						val observableString = webModel?.url
						// Re-registering on each pass that reads the field makes a new model's url
						// be watched in place of the old one; a null model unregisters id 0.
						updateRegistration(0, observableString)
						str = observableString?.get() as String?
					}
					else -> {}
				}
				val loadingBits = dirtyFlags and 0x1AL
				when (loadingBits != 0L) {
					true -> {
						val observableBool = webModel?.loading
						updateRegistration(1, observableBool)
						// A null model or null loading value unboxes to false, which leaves the
						// layout visible.
						val loading = ViewDataBinding.safeUnbox(observableBool?.get() as Boolean?)
						dirtyFlags = dirtyFlags or (if (loading) 0x40L else 0x20L)
						// the loading layout is hidden while loading is true
						if (loading) {
							visibility = 8
						}
					}
					else -> {}
				}
			}
			else -> {}
		}
		// Example: only loading flips to true, setting bit 2. This write runs with GONE, while the
		// 0x19 test fails, so the page is not reloaded.
		if (dirtyFlags and 0x1AL != 0L) {
			loadingLayout.visibility = visibility
		}
		if (dirtyFlags and 0x19L != 0L) {
			webView.loadUrl(str)
		}
		// Reapplied on a client change or a full rebind; a model change alone leaves the current
		// client in place.
		if (dirtyFlags and 0x14L != 0L) {
			webView.setWebViewClient(appWebViewClient)
		}
	}
}
