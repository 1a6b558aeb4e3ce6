/*
 * Binds a VirusAdapter and a click handler to the virus list screen. setAdapter and setVirusState
 * set bits in mDirtyFlags and request a rebind, and executeBindings applies the adapter and, on a
 * full pass, the click listener. There are no observable registrations. A click on nameText starts
 * deletion of the activity's virus list on the IO dispatcher unless a scan is already running.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickHandler
import app.callback.ClickListener
import app.ids.IdRes
import app.registry.VirusListHandler
import app.virus.KillVirusClickHandler
import app.virus.ScannedApkDeleter
import kit.clean.quick.toolful.BR
import kit.clean.quick.toolful.ui.adapter.virus.VirusAdapter
import kit.clean.quick.toolful.ui.virus.VirusModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Data binding for the kill virus screen: the virus list and its action button.
 */
class KillVirusActivityBinding private constructor(
  component: DataBindingComponent?,
  view: View,
  os: Array<Any?>
) : VirusListBinding(
  view,
  os[2] as TextView,
  component
), ClickHandler {
  /**
   * Bits: 0x1 adapter, 0x2 virusState, 0x4 full pass. The initial -1 is replaced with 0x4 by
   * invalidateAll in init.
   */
  var mDirtyFlags: Long = -1

  /**
   * Assigned here from slot 1 because the parent constructor takes only nameText.
   */
  val recyclerView: RecyclerView

  /**
   * Uses source id 1; onClick ignores the id, so every click runs the same action.
   */
  val mCallback: ClickListener

  /**
   * Six slots: 0 is the root, 1 the list, 2 nameText, and 3 to 5 are filled by sViewsWithIds.
   */
  constructor(view: View, component: DataBindingComponent?) : this(
    component, view,
    ViewDataBinding.mapBindings(
      component,
      view,
      6,
      null, sViewsWithIds
    )
  )

  init {
    this.nameText.setTag(null)
    (os[0] as ConstraintLayout).setTag(null)
    this.recyclerView = os[1] as RecyclerView
    this.recyclerView.setTag(null)
    setRootTag(view)
    // The callback exists before invalidateAll, so the full pass can attach it.
    mCallback = ClickListener(this, 1)
    invalidateAll()
  }

  public override fun executeBindings() {
    var dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }

    val adapter = this.adapter
    // The listener never changes, so it is attached only on a full pass.
    if ((dirtyFlags and 0x4L) != 0L) {
      nameText.setOnClickListener(mCallback)
    }
    // 0x5 means a new adapter or a full pass. Bit 0x2 is not checked here because onClick reads
    // virusState when the click happens.
    if ((dirtyFlags and 0x5L) != 0L) {
      recyclerView.setAdapter(adapter)
    }
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L
    }
    requestRebind()
  }

  public override fun onFieldChange(
    localFieldId: Int, any: Any?,
    fieldId: Int
  ): Boolean {
    // Nothing is registered for observation, so no field change ever triggers a rebind.
    return false
  }

  override fun setVariable(
    variableId: Int,
    variable: Any?
  ): Boolean {
    var variableSet = true
    if (BR.adapter == variableId) {
      setAdapter(variable as VirusAdapter?)
    } else if (BR.onClick == variableId) {
      setVirusState(variable as VirusListHandler?)
    } else {
      variableSet = false
    }
    return variableSet
  }

  override fun setAdapter(adapter: VirusAdapter?) {
    this.adapter = adapter
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(BR.adapter)
    super.requestRebind()
  }

  override fun setVirusState(virusState: VirusListHandler?) {
    this.virusState = virusState
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(BR.onClick)
    super.requestRebind()
  }

  override fun onClick(sourceId: Int) {
    val virusState = this.virusState
    if (virusState != null) {
      // This requires the handler to be a KillVirusClickHandler; any other VirusListHandler makes
      // the cast throw.
      val appCompatActivity = (virusState as KillVirusClickHandler).activity
      val virusViewModel = appCompatActivity.getViewModel() as VirusModel
      // The iterator is taken on the click's thread and handed to the deleter running on the IO
      // dispatcher.
      val itr = appCompatActivity.virusList
        .iterator()
      // Setting isScanning before the launch keeps repeated clicks from starting a second deleter
      // while it stays true.
      if (!virusViewModel.isScanning) {
        virusViewModel.isScanning = true
        virusViewModel.viewModelScope.launch(Dispatchers.IO) {
          ScannedApkDeleter(itr, virusViewModel, appCompatActivity).run()
        }
      }
    }
  }

  companion object {

    /**
     * Ids mapped to slots 3 to 5; this class reads none of those views.
     */
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      sViewsWithIds.put(IdRes.warn_img, 3)
      sViewsWithIds.put(IdRes.wran_txt, 4)
      sViewsWithIds.put(IdRes.safe_txt, 5)
    }
  }
}
