/*
 * Maps bottom navigation taps onto the main screen. It finds the view's selected listener by
 * reflection and expects a MainNavListener. It then sets the activity's currentTag, calls
 * switchFragment with the tab index, and stores the index in MainViewModel.selectedTab. The tab
 * index is 0 for home and 1 for my.
 */
package com.google.android.material.navigation

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.material.bottomnavigation.BottomNavigationView
import kit.clean.quick.toolful.R
import kit.clean.quick.toolful.ui.main.MainViewModel
import app.main.MainNavListener

class BottomNavMenuCallback(navigationView: BottomNavigationView) : MenuBuilder.Callback {
    /**
     * The field is typed as NavigationBarView so the reflective selectedListener getter below
     * applies to it.
     */
    @JvmField
    val navigationView: NavigationBarView = navigationView

    /**
     * Returns false on every path, so the selection is never reported as handled here. An unknown
     * item id keeps tab index 0 and the previous currentTag.
     */
    override fun onMenuItemSelected(
        builder: MenuBuilder,
        item: MenuItem
    ): Boolean {
        // A view with no listener set makes the tap do nothing here.
        val listener = navigationView.selectedListener
        if (listener != null) {
            // Assumes the selected listener is a MainNavListener; any other listener type throws
            // ClassCastException.
            with((listener as MainNavListener).activity) {

                // 0 represents "Home"
                // 1 represents "My"
                var tabIndex = 0
                val itemId = item.itemId
                if (itemId == R.id.navigation_home) {
                    currentTag = "home"
                    tabIndex = 0
                } else if (itemId == R.id.navigation_my) {
                    currentTag = "my"
                    tabIndex = 1
                }
                // switchFragment runs before selectedTab is updated, so the fragment switch comes
                // before the tab index reaches MainViewModel.
                switchFragment(tabIndex, currentTag)
                (viewModel as MainViewModel).selectedTab.set(tabIndex)
            }
        }
        return false
    }

    /**
     * Menu mode changes need no handling here.
     */
    override fun onMenuModeChange(builder: MenuBuilder) {}
}

/** The listener set on the view (the library keeps it in a private field). */
private val NavigationBarView.selectedListener: NavigationBarView.OnItemSelectedListener?
    get() = NavigationBarView::class.java.getDeclaredField("selectedListener")
        .apply { isAccessible = true }.get(this) as NavigationBarView.OnItemSelectedListener?
