/*
 * Maps the selected bottom-navigation item to a tab tag and index on MainActivity, then asks the
 * activity to switch fragments.
 */
package app.main

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import kit.clean.quick.toolful.R
import kit.clean.quick.toolful.ui.main.MainActivity

/** Bottom navigation: Home is tab 0 ("home"), My is tab 1 ("my"). */
class MainNavListener(val activity: MainActivity) : BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        with(activity) {
            // An item that is neither Home nor My keeps index 0 and leaves currentTag unchanged,
            // so switchFragment receives tab 0 with the previous tag.
            var tabIndex = 0
            if (item.itemId == R.id.navigation_home) {
                currentTag = "home"
                tabIndex = 0
            } else if (item.itemId == R.id.navigation_my) {
                currentTag = "my"
                tabIndex = 1
            }
            switchFragment(tabIndex, currentTag)
        }
        // True lets the bottom navigation show the item as selected.
        return true
    }
}
