/*
 * Drawer listener for MainActivity that shows its native ad 300 ms after the drawer opens. It
 * clears the view model's drawerOpen flag on close; slides and state changes are ignored.
 */
package app.main

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import kit.clean.quick.toolful.ui.main.MainActivity

class MainDrawerListener(private val activity: MainActivity) : DrawerLayout.DrawerListener {
    override fun onDrawerSlide(
        drawerView: View,
        slideOffset: Float
    ) {
    }

    override fun onDrawerOpened(drawerView: View) {
        // The delayed post still runs showNativeAd even if the drawer closes within those 300 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            activity.showNativeAd()
        }, 300)
    }

    override fun onDrawerClosed(drawerView: View) {
        activity.viewModel.drawerOpen.set(false)
    }

    override fun onDrawerStateChanged(newState: Int) {}
}
