/*
 * Binds the drawerOpen, showScore and selectedTab observables of a MainViewModel to three targets:
 * the drawer, the rate entry with its frame, and the bottom navigation. It also turns taps on the
 * three drawer entries into actions. Setting a variable, or a change reported by a registered
 * field, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * the flags under the lock and updates only the views whose masks match. Each ClickListener sends
 * its tap back to onClick with a fixed source id, and onClick acts through the activity of
 * navigationHandler.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import utils.Analytics as FileSizeFormatter
import app.callback.ClickHandler
import app.callback.ClickListener
import app.filetype.AppLog
import app.ids.IdRes
import app.main.MainClickHandler
import app.main.MainNavListener
import app.observable.ObservableText
import com.google.android.material.bottomnavigation.BottomNavigationView
import kit.clean.quick.toolful.BR
import kit.clean.quick.toolful.ui.main.MainViewModel
import kit.clean.quick.toolful.ui.my.AboutAc

/**
 * Data binding for the main screen: drawer, drawer menu entries and bottom navigation.
 */
class MainActivityBindingImpl private constructor(
  component: DataBindingComponent?,
  view: View,
  os: Array<Any?>
) : MainActivityBinding(
  component, view,
  os[0] as DrawerLayout,
  os[6] as FrameLayout,
  os[1] as BottomNavigationView
), ClickHandler {
  /**
   * Bit map: 0x1 drawerOpen, 0x2 showScore, 0x4 selectedTab, 0x8 mainViewModel, 0x10
   * drawerHandler, 0x20 navigationHandler, 0x40 full pass. 0x80 and 0x100 exist only in the local
   * copy.
   */
  var mDirtyFlags: Long = -1

  val privacyTextView: TextView

  val aboutTextView: TextView

  val rateTextView: TextView

  val frameView: View

  /**
   * The number in each callback name is not its source id: mCallback1 goes to aboutTextView,
   * mCallback2 to rateTextView and mCallback3 to privacyTextView.
   */
  val mCallback1: ClickListener

  val mCallback2: ClickListener

  val mCallback3: ClickListener

  /**
   * Eight slots are mapped. Indexes 0 to 5 are the tagged views cast in the primary constructor
   * and init, and 6 and 7 come from sViewsWithIds. The null argument means no included layouts.
   */
  constructor(view: View, component: DataBindingComponent?) : this(
    component, view,
    ViewDataBinding.mapBindings(
      component,
      view,
      8,
      null, sViewsWithIds
    )
  )

  init {
    drawerLayout.setTag(null)
    privacyTextView = os[2] as TextView
    privacyTextView.setTag(null)
    aboutTextView = os[3] as TextView
    aboutTextView.setTag(null)
    rateTextView = os[4] as TextView
    rateTextView.setTag(null)
    frameView = os[5] as View
    frameView.setTag(null)
    bottomNav.setTag(null)
    setRootTag(view)
    // Ids per view: privacyTextView 1, aboutTextView 2, rateTextView 3. onClick dispatches on
    // these ids, not on the view names.
    mCallback1 = ClickListener(this, 2)
    mCallback2 = ClickListener(this, 3)
    mCallback3 = ClickListener(this, 1)
    // This runs last, so every view field above is assigned before the first rebind can be
    // requested.
    invalidateAll()
  }

  public override fun executeBindings() {
    var dirtyFlags: Long
    // Copying and zeroing the flags under the lock means a change that arrives during this pass
    // sets fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }

    val mainViewModel = this.mainViewModel
    val drawerHandler = this.drawerHandler
    var mainViewModelSelectedTabInt = 0
    var rateTextViewVisibleViewGONE = 0
    var mainViewModelDrawerOpen = false
    // 0x4f covers the three field bits, the viewModel bit 0x8 and the full pass. When none of them
    // is set, the three local values keep their defaults.
    if ((dirtyFlags and 0x4fL) != 0L) {

      // Example: a drawerOpen change sets 0x1, so only this read and the drawer block below run. A
      // new viewModel sets 0x8, which is in all three inner masks, so every field is read and
      // registered again.
      if ((dirtyFlags and 0x49L) != 0L) {

        val drawerOpenField = if (mainViewModel != null) mainViewModel.drawerOpen else null
        // Registering slot 0 makes case 0 of onFieldChange fire when this field reports a change.
        // Passing null drops the registration held for the previous viewModel.
        updateRegistration(0, drawerOpenField)

        // A null viewModel unboxes to false, which closes the drawer.
        mainViewModelDrawerOpen = safeUnbox(drawerOpenField?.get())
      }
      if ((dirtyFlags and 0x4aL) != 0L) {

        val showScoreField = if (mainViewModel != null) mainViewModel.showScore else null
        updateRegistration(1, showScoreField)

        val mainViewModelShowScore = safeUnbox(showScoreField?.get())
        if ((dirtyFlags and 0x4aL) != 0L) {
          if (mainViewModelShowScore) {
            dirtyFlags = dirtyFlags or 0x100L
          } else {
            dirtyFlags = dirtyFlags or 0x80L
          }
        }
        // When showScore is true, both rateTextView and frameView are hidden together.
        rateTextViewVisibleViewGONE =
          if (mainViewModelShowScore) View.GONE else View.VISIBLE
      }
      if ((dirtyFlags and 0x4cL) != 0L) {

        val mainViewModelSelectedTab = if (mainViewModel != null) mainViewModel.selectedTab else null
        updateRegistration(2, mainViewModelSelectedTab)

        mainViewModelSelectedTabInt = safeUnbox(mainViewModelSelectedTab?.get())
      }
    }
    if ((dirtyFlags and 0x49L) != 0L) {
      // 8388611 is the start gravity
      if (mainViewModelDrawerOpen) {
        drawerLayout.openDrawer(8388611)
      } else {
        drawerLayout.closeDrawer(8388611)
      }
    }
    // The listeners are fixed objects created in init, so they are attached only on a full pass.
    if ((dirtyFlags and 0x40L) != 0L) {

      privacyTextView.setOnClickListener(mCallback3)
      aboutTextView.setOnClickListener(mCallback1)
      rateTextView.setOnClickListener(mCallback2)
    }

    if ((dirtyFlags and 0x4aL) != 0L) {

      rateTextView.visibility = rateTextViewVisibleViewGONE
      frameView.visibility = rateTextViewVisibleViewGONE
    }
    if ((dirtyFlags and 0x4cL) != 0L) {
      // A null selectedTab unboxes to 0 and checks the first item. Any value must be a valid menu
      // index.
      bottomNav.getMenu().getItem(mainViewModelSelectedTabInt).setChecked(true)
    }
    // 0x50 is the full pass or bit 0x10 from setVariable, so a new navigation listener is attached
    // without touching the other views.
    if ((dirtyFlags and 0x50L) != 0L) {

      // A null drawerHandler clears the listener.
      bottomNav.setOnNavigationItemSelectedListener(drawerHandler)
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

  /**
   * This assigns instead of OR-ing. 0x40 alone matches every mask in executeBindings.
   */
  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x40L
    }
    requestRebind()
  }

  public override fun onFieldChange(
    localFieldId: Int, any: Any?,
    fieldId: Int
  ): Boolean {
    // localFieldId is the registration slot used in executeBindings. Only fieldId 0 marks dirty.
    when (localFieldId) {
      0 -> {
        val mainViewModelDrawerOpen = any as ObservableText<*>?
        if (fieldId == BR._all) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
          }
          // Returning true lets the base class request a rebind, and bit 0x1 then drives only the
          // drawer block.
          return true
        }
        return false
      }
      1 -> {
        val mainViewModelShowScore = any as ObservableText<*>?
        if (fieldId == BR._all) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
          }
          return true
        }
        return false
      }
      2 -> {
        val mainViewModelSelectedTab = any as ObservableText<*>?
        if (fieldId == BR._all) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
          }
          return true
        }
        return false
      }
    }
    return false
  }

  override fun setVariable(
    variableId: Int,
    variable: Any?
  ): Boolean {
    // Each branch records its own bit before calling notifyPropertyChanged and requestRebind. Any
    // other id returns false and leaves the flags untouched.
    if (BR.viewModel == variableId) {
      this.mainViewModel = variable as MainViewModel?
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x8L
      }
      notifyPropertyChanged(BR.viewModel)
      super.requestRebind()
    } else if (BR.navigationListener == variableId) {
      this.drawerHandler = variable as MainNavListener?
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x10L
      }
      notifyPropertyChanged(BR.navigationListener)
      super.requestRebind()
    } else {
      if (BR.onClick != variableId) {
        return false
      }
      // No executeBindings mask reads 0x20, so this only triggers a rebind. onClick reads the
      // field directly.
      this.navigationHandler = variable as MainClickHandler?
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x20L
      }
      notifyPropertyChanged(BR.onClick)
      super.requestRebind()
    }
    return true
  }

  // source 1: privacy policy, source 2: about page, source 3: rate
  override fun onClick(sourceId: Int) {

    // Every branch does nothing while navigationHandler is null.
    if (sourceId != 1) {
      if (sourceId != 2) {
        if (sourceId == 3) {
          // Rate (source 3) sets drawerOpen false. That is the field registered in slot 0, so the
          // next pass closes the drawer. The event is logged before the dialog opens.
          val navigationHandler = this.navigationHandler
          if (navigationHandler != null) {
            val activity = navigationHandler.activity
            (activity.getViewModel() as MainViewModel).drawerOpen.set(false)
            FileSizeFormatter.logEvent("rate_menu_click")
            activity.showRateDialog()
          }
        }
      } else {
        // About (source 2) opens AboutAc through AppLog.navigate, using the handler's activity.
        val navigationHandler = this.navigationHandler
        if (navigationHandler != null) AppLog.navigate(
          navigationHandler.activity, AboutAc::class.java
        )
      }
    } else {
      // Privacy (source 1) passes the activity and the fixed policy address to openUrl.
      val navigationHandler = this.navigationHandler
      if (navigationHandler != null) {
        com.bumptech.glide.d.openUrl(
          navigationHandler.activity,
          "https://privacy.example/policy"
        )
      }
    }
  }

  companion object {

    /**
     * Maps view ids to array indexes for views that have no binding tag, so mapBindings can still
     * fill their slots.
     */
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      // Indexes 6 and 7 are id-only. Index 6 is handed to the superclass as its FrameLayout.
      sViewsWithIds.put(IdRes.ll_frameLayout, 6)
      sViewsWithIds.put(IdRes.ad_layer, 7)
    }
  }
}
