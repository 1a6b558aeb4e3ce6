/*
 * Drives MainActivity through its home grid, drawer, My tab and dialogs, building a fresh activity
 * after the shared view model is cleared. The helpers set all-files access through the app-ops
 * shadow, lay out the grid and tap an item by its action type, read the next started activity, and
 * search a window's views. Dialogs are found through ShadowDialog, and the looper is idled after
 * each one shows so its views are bound before they are clicked. Routing is checked by the class
 * name of each intent a tap starts.
 */
package kit.clean.quick.toolful

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.MainActivityBindingImpl
import app.binding.MainFanBinding
import app.binding.RateBindingBase
import app.binding.RetentionDialogBinding
import app.binding.SettingsBinding
import app.binding.TitleDialogBinding
import app.dialog.FunctionHintDialog
import app.dialog.NoticeDialog
import app.dialog.RateDialog
import app.filetype.AppContext
import app.filetype.AppLog
import app.ids.IdRes
import app.model.AppViewModelFactory
import app.myfragment.MyFragment
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.Duration
import kit.clean.quick.toolful.ui.battery.BatteryAc
import kit.clean.quick.toolful.ui.clean.CleanAc
import kit.clean.quick.toolful.ui.file.BigDocumentManagerAc
import kit.clean.quick.toolful.ui.main.MainActivity
import kit.clean.quick.toolful.ui.my.AboutAc
import kit.clean.quick.toolful.ui.similar.SimilarAc
import kit.clean.quick.toolful.ui.virus.KillVirusAc
import kit.clean.quick.toolful.ui.web.WebViewAc
import kit.clean.quick.toolful.ui.wifi.WifiAc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** The main screen: feature grid and routing, drawer, My tab, rate, retention and notification dialogs. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() {
        // One MainViewModel per process: each test starts its own "process".
        AppViewModelFactory.instance = null
        // Gives the storage features an external directory to work with.
        ShadowEnvironment.addExternalDir("storage")
    }

    @After
    fun leaveNoSharedViewModel() {
        // Also cleared afterwards, so a later test class does not inherit this test's view model.
        AppViewModelFactory.instance = null
    }

    /**
     * With ms at 0 this runs only the work that is already due; a positive ms also moves the clock
     * forward to fire delayed posts.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun main(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return main
    }

    /** All-files access as the system reports it (Environment.isExternalStorageManager). */
    private fun allFilesAccess(allowed: Boolean) {
        // The app-ops check confirms that the uid owns the package, so the uid is mapped to the
        // package first.
        shadowOf(context.packageManager).setPackagesForUid(context.applicationInfo.uid, context.packageName)
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // MODE_IGNORED makes the access check answer no, and MODE_ALLOWED makes it answer yes.
        shadowOf(appOps).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName,
            if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED
        )
    }

    /** Taps the icon of the home grid's item for [action]. */
    private fun tapFeature(main: MainActivity, action: String) {
        // The home tab is looked up by its fragment tag.
        val home = main.supportFragmentManager.findFragmentByTag("home") as app.home.HomeFragment
        val grid = (home.mDatabind as MainFanBinding).recyclerView
        // Measured 1080 wide and laid out, so the RecyclerView binds view holders that can be
        // clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, grid.measuredHeight)
        val adapter = grid.adapter as kit.clean.quick.toolful.ui.adapter.FunctionAdapter
        // Returns −1 when no item has this action, and the holder lookup then fails on the
        // non-null assertion.
        val position = adapter.data.indexOfFirst { it.actionType == action }
        val row: RecyclerView.ViewHolder = grid.findViewHolderForAdapterPosition(position)!!
        // The click goes to the icon inside the row, not to the row itself.
        row.itemView.findViewById<View>(IdRes.icon).performClick()
        idle()
    }

    /**
     * Null when nothing was started; reading the intent also removes it from the shadow's queue.
     */
    private fun Activity.next() = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun gridTapPassesTheStorageGateThenOpensTheFeature() {
        // With access denied, the tap shows the storage gate instead of opening the feature.
        allFilesAccess(false)
        val main = main()
        tapFeature(main, "large_file")
        val gate = ShadowDialog.getLatestDialog() as NoticeDialog
        assertTrue(gate.isShowing)
        // Lets the dialog bind its views before its subtitle is clicked.
        idle()
        (gate.binding as TitleDialogBinding).subtitleView.performClick()
        // The gate's subtitle opens the all-files access settings and waits for a result.
        val settings = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)

        allFilesAccess(true)
        // Access is granted before the result arrives, and main then opens the feature that was
        // waiting.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null)
        assertEquals(BigDocumentManagerAc::class.java.name, main.next())

        // With access already granted, wifi_scan opens WifiAc directly.
        tapFeature(main, "wifi_scan")
        assertEquals(WifiAc::class.java.name, main.next())
    }

    @Test
    fun antiVirusShowsItsHintOnce() {
        allFilesAccess(true)
        val main = main()
        tapFeature(main, "anti_virus")
        val hint = ShadowDialog.getLatestDialog() as NoticeDialog
        assertTrue(hint.isShowing)
        idle()
        val binding = hint.binding as app.binding.CheckItemBinding
        // The box is ticked before continuing, so the second tap opens the screen without the
        // hint.
        binding.checkBox.performClick()
        binding.countView.performClick()
        assertEquals(KillVirusAc::class.java.name, main.next())

        tapFeature(main, "anti_virus")
        assertEquals(KillVirusAc::class.java.name, main.next())
        // Passes when the latest dialog is still the first hint or is not showing, so no second
        // hint appeared.
        assertFalse(ShadowDialog.getLatestDialog() !== hint && ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun drawerOpensPolicyAboutRateAndShowsANativeAd() {
        val main = main()
        val drawer = main.mDatabind as MainActivityBindingImpl
        drawer.privacyTextView.performClick()
        val policy = shadowOf(main).nextStartedActivity
        assertEquals(WebViewAc::class.java.name, policy.component?.className)
        // Only the scheme of the policy address is checked.
        assertTrue(policy.getStringExtra("extra_url")!!.startsWith("https://"))
        drawer.aboutTextView.performClick()
        assertEquals(AboutAc::class.java.name, main.next())
        drawer.rateTextView.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is RateDialog)
        ShadowDialog.getLatestDialog().dismiss()

        // The toolbar opens the drawer again after each way of closing it: a swipe or a tap outside, and back.
        val toolbar = ((main.supportFragmentManager.findFragmentByTag("home") as app.home.HomeFragment).mDatabind as MainFanBinding).toolbar
        val layout = drawer.drawerLayout
        // The drawer moves as frames are drawn. 60 rounds of 16 ms, about one second, with
        // computeScroll on each round, let it finish opening or closing.
        fun settle() = repeat(60) { idle(16); layout.computeScroll() } // the drawer slides as frames are drawn
        // The back closing sends a key down and then a key up, as a real press would.
        val closings = listOf<() -> Unit>(
            { layout.closeDrawer(GravityCompat.START) },
            { for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) layout.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK)) },
        )
        // The empty last step leaves the drawer open for the native ad check below.
        for (close in closings + { }) {
            toolbar.performClick()
            settle()
            assertTrue(layout.isDrawerOpen(GravityCompat.START))
            close()
            settle()
        }
        // The last child of the drawer layout must contain a NativeAdView somewhere in its tree.
        assertTrue(contains(drawer.drawerLayout.getChildAt(drawer.drawerLayout.childCount - 1)) { it is NativeAdView })
    }

    @Test
    fun myTabShowsTheCleanedTotalRateEntryAndANativeAd() {
        // Stores 5 × 1024 × 1024 = 5 242 880 bytes as cleaned; the card shows this as the number
        // 5.0 and the unit M.
        AppContext.get().put("clean_total", 5L * 1024 * 1024)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        (controller.get().mDatabind as MainActivityBindingImpl).bottomNav.selectedItemId = R.id.navigation_my
        // One second after My is selected in the bottom navigation, the tab switch and its ad load
        // have run.
        idle(1000)
        // The selected tab outlives a recreation (rotation).
        val main = controller.recreate().get()
        idle(1000)
        val my = main.supportFragmentManager.findFragmentByTag("my") as MyFragment
        assertTrue(my.isVisible)
        assertFalse(main.supportFragmentManager.findFragmentByTag("home")!!.isVisible)
        val card = my.mDatabind as SettingsBinding
        assertEquals("5.0", card.titleText.text.toString())
        assertEquals("M", card.titleText2.text.toString())
        assertTrue(contains(card.cardView) { it is NativeAdView })
        assertTrue(card.rateText.isShown)
        card.rateText.performClick()
        val rate = ShadowDialog.getLatestDialog() as RateDialog
        assertTrue(rate.isShowing)
        idle()
        (rate.binding as RateBindingBase).dismissView.performClick()
        assertFalse(rate.isShowing)
    }

    @Test
    fun rateDialogShowsItselfAnimatesAndFiveStarsOpenTheReview() {
        // A stored count of 2 makes main show the rate dialog at start, and the count is then
        // reset to 0.
        AppContext.get().putInt(2, "clean_number")
        val main = main()
        val rate = ShadowDialog.getLatestDialog() as RateDialog
        assertTrue(rate.isShowing)
        assertEquals(0, AppContext.get().getInt("clean_number", -1))
        // One second of animation lights at least one star with a selected icon.
        idle(1000)
        assertTrue(rate.adapter.data.any { it.icon in rate.selectedStarIcons })

        val stars = (rate.binding as RateBindingBase).recyclerView
        stars.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
        stars.layout(0, 0, 1080, stars.measuredHeight)
        // Position 4 is the fifth star; choosing five stars closes the dialog and sets is_score.
        stars.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        idle()
        assertFalse(rate.isShowing)
        assertTrue(AppContext.get().getBool("is_score"))
    }

    @Test
    fun backTwiceOffersAFeatureAndOpensIt() {
        allFilesAccess(true)
        // commit writes these values at once, so main reads them when it starts.
        AppContext.get().prefs.edit().putBoolean("virus_first_hint", true)
            .putString("version_code", AppLog.versionCode(context)).commit()
        val main = main()
        main.onBackPressed()
        // The first back press only shows this toast.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        main.onBackPressed()
        // The second back press shows a dialog offering one feature instead of exiting.
        val offer = ShadowDialog.getLatestDialog() as FunctionHintDialog
        assertTrue(offer.isShowing)
        idle()
        (offer.binding as RetentionDialogBinding).nameText.performClick()
        idle()
        // Indexed by the dialog's selectedIndex, so this order must match the order of the
        // dialog's offers.
        val opens = listOf(BigDocumentManagerAc::class, SimilarAc::class, KillVirusAc::class, WifiAc::class, BatteryAc::class, CleanAc::class)
        assertEquals(opens[offer.selectedIndex].java.name, main.next())
    }

    @Test
    fun notificationPromptAllowAsksForThePermissionAndLaterOnlyCloses() {
        // With notifications off, main shows its notification prompt when it starts.
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(nm).setNotificationsEnabled(false)
        val events = FirebaseAnalytics.getInstance(context).events
        var main = main()
        var prompt = ShadowDialog.getLatestDialog() as NoticeDialog
        assertTrue(prompt.isShowing)
        idle()
        // Later is found by its content description; Allow is found below by its text.
        val later = find(prompt.window!!.decorView) { it.contentDescription == context.getString(R.string.remind_me_next) }!!
        later.performClick()
        assertFalse(prompt.isShowing)
        // Later closes the prompt without asking for any permission.
        assertEquals(null, shadowOf(main).lastRequestedPermission)
        assertTrue(events.any { it.name == "noti_popup_cancel" })

        // A fresh main shows the prompt again, because notifications are still off.
        main = main()
        prompt = ShadowDialog.getLatestDialog() as NoticeDialog
        idle()
        val allow = find(prompt.window!!.decorView) { it is TextView && it.text.toString() == "Allow" }!!
        allow.performClick()
        // Allow asks for POST_NOTIFICATIONS through the activity.
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(main).lastRequestedPermission.requestedPermissions)
        assertTrue(events.any { it.name == "noti_popup_confirm" })
    }

    @Test
    fun webPageShowsTheGivenUrl() {
        val url = "https://privacy.example/policy"
        val web = Robolectric.buildActivity(
            WebViewAc::class.java, Intent(context, WebViewAc::class.java).putExtra("extra_url", url)
        ).setup().get()
        idle()
        // The view model holds the extra_url value, and the WebView is asked to load the same
        // address.
        assertEquals(url, web.viewModel.url.get())
        val view = find(web.window.decorView) { it is WebView } as WebView
        assertEquals(url, shadowOf(view).lastLoadedUrl)
    }

    /**
     * A depth-first search that returns the first view passing test, starting with the root
     * itself, or null when none does.
     */
    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun contains(view: View, test: (View) -> Boolean) = find(view, test) != null
}
