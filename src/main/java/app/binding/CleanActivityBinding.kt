/*
 * Binds a clean-screen view model, click handler and file adapter to a layout that includes a
 * loading sub-binding. setVariable and onFieldChange set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes those bits and recomputes only the values whose bits are set, pushing
 * them to the views and to the included binding. Clicks come through two ClickListener callbacks
 * into onClick, which dispatches on the source id. The back source goes to the handler; the clean
 * source marks checked files, updates stored totals and starts deletion on the IO dispatcher,
 * guarded by isScanning.
 */
package app.binding

import android.os.SystemClock
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import utils.Analytics as FileSizeFormatter
import app.callback.ClickHandler
import app.callback.ClickListener
import app.filetype.AppContext
import app.ids.IdRes
import app.ids.LayoutRes
import app.ids.StringRes
import app.observable.ObservableText
import clean.ui.CleanClickHandler
import clean.ui.deleteTrash
import kit.clean.quick.toolful.BR
import kit.clean.quick.toolful.ui.adapter.CleanFileAdapter
import kit.clean.quick.toolful.ui.clean.CleanViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Data binding for the clean screen: back icon, clean button, file list and the included
 * loading layout.
 */
class CleanActivityBinding private constructor(
  component: DataBindingComponent?,
  view: View,
  os: Array<Any?>
) : CleanFragmentBinding(
  component,
  view,
  os[1] as ImageView,
  os[4] as TextView,
  os[5] as FanBindingBase,
  os[3] as RecyclerView,
  os[2] as TextView
), ClickHandler {
  /**
   * Bit map: 0x1 sizeLiveData, 0x2 loading include, 0x4 isCleaning, 0x8 scanProgress, 0x10 viewModel,
   * 0x20 clickHandler, 0x40 adapter, 0x100 full pass. 0x200 and 0x400 only ever appear in the
   * local copy. Always read and written under synchronized(this).
   */
  var mDirtyFlags: Long = -1

  /**
   * Reports source id 1, which onClick treats as the back action; it is attached to backIcon only
   * on a full pass.
   */
  val mCallback1: ClickListener

  /**
   * Reports source id 2, which onClick treats as the clean action; it is attached to emptyText
   * only on a full pass.
   */
  val mCallback2: ClickListener

  /**
   * Maps 10 view slots: the primary constructor casts slots 0 to 5, slot 5 being the included
   * loading layout, and sViewsWithIds fills slots 6 to 9.
   */
  constructor(view: View, component: DataBindingComponent?) : this(
    component, view,
    ViewDataBinding.mapBindings(
      component,
      view,
      10,
      includedLayouts, sViewsWithIds
    )
  )

  /**
   * Both callbacks are assigned before invalidateAll, so the pending full pass (0x100) finds them
   * non-null when it attaches them.
   */
  init {
    backIcon.setTag(null)
    emptyText.setTag(null)
    setContainedBinding(toolbar)
    (os[0] as ConstraintLayout).setTag(null)
    recyclerView.setTag(null)
    hintText.setTag(null)
    setRootTag(view)
    mCallback1 = ClickListener(this, 1)
    mCallback2 = ClickListener(this, 2)
    invalidateAll()
  }

  public override fun executeBindings() {
    var dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      // Clearing the flags inside the lock means a change arriving during this pass sets fresh
      // bits and causes another pass, rather than being lost.
      mDirtyFlags = 0
    }

    val viewModel = this.viewModel
    val clickHandler = this.clickHandler
    val adapter = this.adapter
    var stringValueOfCleanupTxt: String? = null
    var viewModelSizeLiveDataLongValue = 0L
    var viewModelIsCleaningBoolean = false
    var toolbarViewModelScanProgressIntGet: Int? = null
    var toolbarViewModelScanProgressOver100ViewGONEViewVISIBLE = 0
    // 0x11d is the OR of full pass, viewModel, scanProgress, isCleaning and sizeLiveData; the
    // nested checks then narrow this to each value.
    if ((dirtyFlags and 0x11dL) != 0L) {

      if ((dirtyFlags and 0x111L) != 0L) {

        val viewModelSizeLiveData = viewModel?.sizeLiveData
        // Registers the LiveData under local id 0, which feeds case 0 of onFieldChange; passing
        // null when there is no view model drops the old registration.
        updateLiveDataRegistration(0, viewModelSizeLiveData)

        // A null view model or LiveData value unboxes to 0, so the text shows the formatted size
        // for 0.
        viewModelSizeLiveDataLongValue = safeUnbox(viewModelSizeLiveData?.value)
        val formattedSize = FileSizeFormatter.format(viewModelSizeLiveDataLongValue)
        stringValueOfCleanupTxt = String.format(
          emptyText.resources.getString(StringRes.clean_up_txt), formattedSize
        )
      }
      if ((dirtyFlags and 0x114L) != 0L) {

        val viewModelIsCleaning = viewModel?.isCleaning
        // Local id 2 ties this observable to case 2 of onFieldChange, which sets bit 0x4.
        updateRegistration(2, viewModelIsCleaning)

        viewModelIsCleaningBoolean = safeUnbox(viewModelIsCleaning?.get())
      }
      if ((dirtyFlags and 0x118L) != 0L) {

        val toolbarViewModelScanProgress = viewModel?.scanProgress
        // Local id 3 ties this observable to case 3 of onFieldChange, which sets bit 0x8.
        updateRegistration(3, toolbarViewModelScanProgress)

        if (toolbarViewModelScanProgress != null) {
          toolbarViewModelScanProgressIntGet = toolbarViewModelScanProgress.get()
        }
        // Only exactly 100 hides the layout. A null progress unboxes to 0 and keeps it visible.
        val toolbarViewModelScanProgressOver100Boolean = safeUnbox(toolbarViewModelScanProgressIntGet) == 100
        if ((dirtyFlags and 0x118L) != 0L) {
          if (toolbarViewModelScanProgressOver100Boolean) {
            dirtyFlags = dirtyFlags or 0x400L
          } else {
            dirtyFlags = dirtyFlags or 0x200L
          }
        }
        // the loading layout is hidden once the progress reaches 100
        toolbarViewModelScanProgressOver100ViewGONEViewVISIBLE =
          if (toolbarViewModelScanProgressOver100Boolean) View.GONE else View.VISIBLE
      }
    }
    // The callbacks never change after init, so they are set only on a full pass.
    if ((dirtyFlags and 0x100L) != 0L) {

      backIcon.setOnClickListener(mCallback1)
      emptyText.setOnClickListener(mCallback2)
    }

    if ((dirtyFlags and 0x111L) != 0L) {
      TextViewBindingAdapter.setText(emptyText, stringValueOfCleanupTxt)

      // hintText gets the same unboxed size as the formatted text, for example 0 when the LiveData
      // holds null.
      FileSizeFormatter.bindSize(hintText, viewModelSizeLiveDataLongValue)
    }
    if ((dirtyFlags and 0x114L) != 0L) {

      emptyText.isSelected = viewModelIsCleaningBoolean
    }
    // 0x120 means a full pass or a new clickHandler; the handler, possibly null, is passed to the
    // included binding.
    if ((dirtyFlags and 0x120L) != 0L) {

      toolbar.setFanModel(clickHandler)
    }
    // For example, progress 100 hides the included root with GONE, while 99 or null keeps it
    // VISIBLE; the raw progress, even null, still goes to setPercent.
    if ((dirtyFlags and 0x118L) != 0L) {
      this.toolbar.root.setVisibility(toolbarViewModelScanProgressOver100ViewGONEViewVISIBLE)
      toolbar.setPercent(toolbarViewModelScanProgressIntGet)
    }
    if ((dirtyFlags and 0x140L) != 0L) {
      this.recyclerView.setAdapter(adapter)
    }
    // Runs the included binding's own pending work after this pass has pushed the values it needs.
    executeBindingsOn(toolbar)
  }

  /**
   * Pending work in the included binding also counts, so the caller keeps this binding scheduled
   * until both are clean.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
      // 0x100 is part of every mask in executeBindings, so the next pass recomputes and reapplies
      // every value.
      mDirtyFlags = 0x100L
    }
    toolbar.invalidateAll()
    requestRebind()
  }

  /**
   * Only a BR._all notification marks a value dirty; returning true makes the framework request a
   * rebind, and any other fieldId returns false with no change.
   */
  public override fun onFieldChange(
    localFieldId: Int, any: Any?,
    fieldId: Int
  ): Boolean {
    when (localFieldId) {
      0 -> {
        val viewModelSizeLiveData = any as MutableLiveData<*>?
        if (fieldId == BR._all) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
          }
          return true
        }
        return false
      }
      1 -> {
        val loadBinding = any as FanBindingBase?
        if (fieldId == BR._all) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
          }
          return true
        }
        return false
      }
      2 -> {
        val viewModelIsCleaning = any as ObservableText<*>?
        if (fieldId == BR._all) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
          }
          return true
        }
        return false
      }
      3 -> {
        val viewModelScanProgress = any as ObservableText<*>?
        if (fieldId == BR._all) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
          }
          return true
        }
        return false
      }
    }
    // Local ids that are not registered fall through to here and cause no rebind.
    return false
  }

  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    // The included binding gets the same owner, so its LiveData observation follows the same
    // lifecycle.
    toolbar.lifecycleOwner = lifecycleOwner
  }

  override fun setVariable(
    variableId: Int,
    variable: Any?
  ): Boolean {
    // viewModel, onClick and adapter each set their bit and request a rebind. itemState only
    // stores clickListener and sets no bit, so it does not trigger a rebind.
    var variableSet = true
    if (BR.viewModel == variableId) {
      this.viewModel = variable as CleanViewModel?
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x10L
      }
      notifyPropertyChanged(BR.viewModel)
      super.requestRebind()
    } else if (BR.onClick == variableId) {
      this.clickHandler = variable as CleanClickHandler?
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x20L
      }
      notifyPropertyChanged(BR.onClick)
      super.requestRebind()
    } else if (BR.adapter == variableId) {
      this.adapter = variable as CleanFileAdapter?
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x40L
      }
      notifyPropertyChanged(BR.adapter)
      super.requestRebind()
    } else if (BR.itemState == variableId) {
      this.clickListener = variable as View.OnClickListener?
    } else {
      variableSet = false
    }
    return variableSet
  }

  // source 1: back icon, source 2: clean button
  override fun onClick(sourceId: Int) {
    // Source 2 runs the clean flow and source 1 the back action; any other id does nothing.
    if (sourceId != 1) {
      if (sourceId == 2) {
        val clickHandler = this.clickHandler
        if (clickHandler != null) {
          // The screen's activity is reached through the click handler; a null handler makes the
          // click do nothing.
          val appCompatActivity = clickHandler.activity
          (appCompatActivity.getViewModel() as CleanViewModel).isCleaning.set(false)

          val cleanFileAdapter = appCompatActivity.fileAdapter

          // totalSize counts the checked files, which are also marked loading.
          var totalSize: Long = 0
          // For example, checked files of 10 and 20 bytes with an unchecked one of 5 give a
          // totalSize of 30, and only those two are marked loading.
          for (fileTrashInfo in cleanFileAdapter.data) {
            if (fileTrashInfo.checked) {
              totalSize += fileTrashInfo.size
              fileTrashInfo.loading = true
            }
            cleanFileAdapter.notifyDataSetChanged()
          }
          // When cleanTotal() returns null, the stored clean_total is left unchanged.
          val cleanTotal = AppContext.instance().cleanTotal()
          // The stored total (0 when none is stored yet) grows by the cleaned size.
          if (cleanTotal != null) {
            AppContext.instance().put("clean_total", cleanTotal.toLong() + totalSize)
          }

          // elapsedRealtime counts milliseconds since boot, not wall-clock time.
          AppContext.instance()
            .put("last_time", SystemClock.elapsedRealtime())

          val cleanViewModel = appCompatActivity.getViewModel() as CleanViewModel
          // The iterator is created here on the click's thread and handed to deleteTrash on the IO
          // dispatcher.
          val iterator = cleanFileAdapter.data.listIterator()
          // The flag is set before the launch, so further taps while isScanning stays true start
          // no second deletion.
          if (!cleanViewModel.isScanning) {
            cleanViewModel.isScanning = true
            // viewModelScope cancels this coroutine when the view model is cleared.
            cleanViewModel.viewModelScope.launch(Dispatchers.IO) {
              deleteTrash(iterator, cleanViewModel, appCompatActivity)
            }
          }
        }
      }
    } else {
      val clickHandler = this.clickHandler
      if (clickHandler != null) {
        clickHandler.onBackClick()
      }
    }
  }

  companion object {

    /**
     * Index 0 declares that the root includes scanner_clean_load at slot 5, which the primary
     * constructor casts to FanBindingBase as toolbar.
     */
    private val includedLayouts: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(10)
    val sViewsWithIds: SparseIntArray

    init {
      includedLayouts.setIncludes(
        0, arrayOf("scanner_clean_load"), intArrayOf(5), intArrayOf(LayoutRes.scanner_clean_load)
      )
      sViewsWithIds = SparseIntArray()
      // These ids reserve slots 6 to 9 in the mapped array; this class reads none of them.
      sViewsWithIds.put(IdRes.toolbar, 6)
      sViewsWithIds.put(IdRes.type_txt, 7)
      sViewsWithIds.put(IdRes.cleanable_txt, 8)
      sViewsWithIds.put(IdRes.ray1, 9)
    }
  }
}
