/*
 * Hosts two tab fragments, a home page and a "my" page, inside a drawer layout, and opens tool
 * screens only once storage access is held. The lateinit launchers and the typeLiveData observer
 * are set up in initData, and onSetupViews must not run before that. onDataReady builds the
 * fragment list, shows the restored tab and then handles the launch intent; onNewIntent repeats
 * the intent handling for later intents. checkStoragePermission and navigateToPage share
 * targetPage: the permission check either opens the page named there or shows the notice dialog.
 * currentIndex and currentTag go into the saved state, so a recreated activity reopens the same
 * tab.
 */
package kit.clean.quick.toolful.ui.main

import ai.turbolink.sdk.TurboLink
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.cardview.widget.CardView
import app.ads.NativeAdLoader
import java.util.Date
import kit.clean.quick.toolful.BR
import kit.clean.quick.toolful.R
import app.filetype.AppContext
import app.filetype.info
import app.filetype.openActivity
import app.filetype.setStatusBarColor
import app.home.HomeFragment
import app.binding.MainActivityBinding
import app.dialog.FunctionHintDialog
import app.dialog.NoticeDialog
import app.dialog.RateDialog
import app.main.MainActionCallback
import app.main.MainClickHandler
import app.main.MainDrawerListener
import app.main.MainEventListener
import app.main.MainNavListener
import app.main.MainResultCallback
import app.main.MainSelectListener
import app.myfragment.MyFragment
import app.ui.callbacks.SharedValueHandler
import app.ui.callbacks.FunctionObserver
import kit.clean.quick.toolful.app.MyApp
import kit.clean.quick.toolful.base.BaseBindActivity
import kit.clean.quick.toolful.base.BaseAppCompatActivity.PermissionsDialogCallback as PermissionsDialogListener
import kit.clean.quick.toolful.ui.clean.CleanAc
import kit.clean.quick.toolful.ui.file.BigDocumentManagerAc
import kit.clean.quick.toolful.ui.similar.SimilarAc
import kit.clean.quick.toolful.ui.virus.KillVirusAc
import kotlin.random.Random
import utils.Analytics

class MainActivity : BaseBindActivity<MainViewModel, MainActivityBinding>() {

    /**
     * Index into fragments of the tab on screen, where 0 is home and 1 is "my". readArguments may
     * overwrite it from the "lastIndex" key, which onSaveInstanceState writes.
     */
    var currentIndex = INITIAL_INDEX
    /**
     * Opens the all-files-access settings screen on Android 11 and up. Its result goes to a
     * MainResultCallback built with 0.
     */
    lateinit var requestPermissionLauncher: ActivityResultLauncher<Intent>
    /**
     * Requests read and write external storage on older releases. The results go to a
     * MainResultCallback built with 1.
     */
    lateinit var requestMultiplePermissionsLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Holds the latest rate dialog; each showRateDialog call replaces it.
     */
    private var rateDialog: RateDialog? = null
    /**
     * Time in milliseconds of the previous back press, 0 until the first one. onBackPressed
     * compares it against a 2000 ms window.
     */
    var lastBackPressTime: Long = 0
    val mainFragmentManager = supportFragmentManager


    /**
     * Tag of the tab on screen. Only "home" makes isHomeTab true in switchFragment, and the value
     * is saved under "tagPage".
     */
    var currentTag = "home"
    /**
     * onDataReady fills this with home at index 0 and "my" at index 1, reusing fragments the
     * manager already holds under those tags.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * Names the tool screen that navigateToPage opens: "junk_clean", "large_file", "similar_file"
     * or "anti_virus". Any other value opens nothing.
     */
    var targetPage="junk_clean"

    companion object {
        const val INITIAL_INDEX = 0
        /**
         * From Android 11 (API 30) the test is all-files access. Below that, read and write
         * external storage must both be granted; one alone shows the dialog. The dialog is built
         * once and kept on the activity, so repeated checks show the same one instead of making
         * new ones.
         */
        fun checkStoragePermission(activity: MainActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    activity.navigateToPage()
                } else {
                    if (activity.dialog == null) {
                        activity.dialog =
                            NoticeDialog(1, activity, PermissionsDialogListener(activity))
                    }
                    activity.dialog?.show()
                }
            } else {
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    activity.navigateToPage()
                } else {
                    if (activity.dialog == null) {
                        activity.dialog =
                            NoticeDialog(1, activity, PermissionsDialogListener(activity))
                    }
                    activity.dialog?.show()
                }
            }
        }
    }

    /**
     * Sets MyApp.notificationBlocked, then starts the storage request that fits the release: the
     * settings screen from R on, the runtime prompt below it. Both launchers must already be
     * assigned, or the lateinit access throws.
     */
    override fun onSetupViews() {
        MyApp.notificationBlocked = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestPermissionLauncher.let {
                // Tries the per-app settings screen first. If launching it throws, the catch
                // launches the general all-files-access list instead.
                try {
                    val intent =
                        Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    // For a package named a.b this builds the URI "package:a.b".
                    intent.data = Uri.parse(
                        String.format(
                            "package:%s",
                            applicationContext.packageName
                        )
                    )
                    it.launch(intent)
                } catch (e: Exception) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                    it.launch(intent)
                }
            }
        } else {
            requestMultiplePermissionsLauncher.launch(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }

    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so these
     * registrations belong in setup and not in later callbacks.
     */
    override fun initData() {
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MainResultCallback(this, 0)::onActivityResult
        )
        requestMultiplePermissionsLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            MainResultCallback(this, 1)::onActivityResult
        )
        // Every non-empty click_action that handleIntent sets reaches this observer, which is
        // built with code 3.
        viewModel.typeLiveData.observe(this, FunctionObserver(3, SharedValueHandler(this, 3)))
    }

    override fun onDataReady() {

        val displayMetrics = resources.displayMetrics
        // Logs the screen height in dp next to a dimension in pixels; for example, 2400 px at
        // density 3.0 logs 800.0.
        info("onNewIntent--- initData" + displayMetrics.heightPixels.toFloat() / displayMetrics.density + " ----" + resources.getDimension(R.dimen.dimen100_0))

        // After recreation the fragment manager restores fragments under their tags. Reusing them
        // keeps switchFragment from adding a second copy.
        val homeFragment = supportFragmentManager.findFragmentByTag("home")
        if (homeFragment != null) {
            fragments.add(homeFragment)
        } else {
            fragments.add(HomeFragment())
        }

        val myFragment = supportFragmentManager.findFragmentByTag("my")
        if (myFragment != null) {
            fragments.add(myFragment)
        } else {
            fragments.add(MyFragment())
        }

        // Here position and currentIndex are equal, so the same fragment is hidden and shown
        // again, and it is added first if it is not yet attached.
        switchFragment(currentIndex, currentTag)
        viewModel.selectedTab.set(currentIndex)
        binding.drawerLayout.addDrawerListener(MainDrawerListener(this))


        // Runs after the tabs exist, so the launch intent is handled once the first tab is
        // showing.
        handleIntent()
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)

        bundle?.let {
            // getInt gives 0 for a missing key and getString falls back to "home", so a bundle
            // without these keys opens the home tab.
            currentIndex = it.getInt("lastIndex")
            currentTag = it.getString("tagPage", "home")
        }
    }

    override fun getLayoutId(): Int {
        // Sets a fully transparent status bar color (alpha zero) as a side effect of supplying the
        // layout.
        setStatusBarColor(this, Color.parseColor("#00000000"))
        return R.layout.activity_main
    }

    override fun onInitData() {

    }

    override fun onInitViews() {
        // The result of each withParam is assigned back, so both the click handler and the
        // navigation listener end up in dataBindingConfig.
        dataBindingConfig = dataBindingConfig.withParam(BR.onClick, MainClickHandler(this))
        dataBindingConfig =
            dataBindingConfig.withParam(BR.navigationListener, MainNavListener(this))
    }


    /**
     * A press within 2000 ms of the previous one opens a full-screen hint dialog; a slower press
     * shows a toast. super.onBackPressed is never called, so back never finishes the activity
     * here. For example, presses at 0 and 2500 ms give two toasts, but presses at 2500 and 3000 ms
     * open the dialog.
     */
    override fun onBackPressed() {
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            info("backPressedTime----")
            // Picks 0 to 5, since the bound 6 is exclusive. The same value goes to the select
            // listener and to the dialog's selectedIndex.
            val randomLabel = Random.nextInt(0, 6)
            val selectListener = MainSelectListener(this, randomLabel)
            val reportDialog = FunctionHintDialog(this, R.style.CustomDatePickerDialog).apply {
                reportName = ""
                listener = selectListener
                selectedIndex = randomLabel
                window!!.setGravity(Gravity.CENTER)
                window!!.setBackgroundDrawableResource(R.color.dialog_transparent)
                window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            reportDialog.show()
        } else {
            com.bumptech.glide.d.showToast(this, "Press back again to exit")
        }
        // Updated after either branch, so the window is always measured from the press just
        // before.
        lastBackPressTime = System.currentTimeMillis()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // handleIntent reads intent, so without setIntent it would keep seeing the launch extras
        // instead of the new ones.
        setIntent(intent)
        handleIntent()
    }

    override fun onResume() {
        super.onResume()
        val prefs = AppContext.get()
        // Once "is_score" is true, the score view shows and the rate dialog never opens
        // automatically. Otherwise the dialog opens when clean_number is positive and even, such
        // as 2 or 4 but not 0 or 3. showRateDialog resets the count to 0, so the dialog does not
        // show again on the next resume.
        if (prefs.getBoolean("is_score", false)) {
            viewModel.showScore.set(true)
        } else {
            val cleanNumber = prefs.getInt("clean_number", 0)
            info("number-----$cleanNumber")
            if (cleanNumber > 0 && cleanNumber % 2 == 0) {
                Analytics.logEvent("rate_auto_show_" + RateDialog.lastTag)
                info("ratefrom ---" + RateDialog.lastTag)
                showRateDialog()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 保存需要持久化的数据
        outState.putString("tagPage", currentTag)
        outState.putInt("lastIndex", currentIndex)
    }


    /**
     * Acts on the "type" extra. "normal" forwards click_action to typeLiveData, "package" launches
     * that app's entry activity, and "activities" starts the campaign session and loads the url. A
     * missing or other type does nothing.
     */
    private fun handleIntent() {
        val type = intent.getStringExtra("type")
        info("onNewIntent--- main $type")
        type?.let {
            when (type) {
                "normal" -> {
                    val clickAction = intent.getStringExtra("click_action")
                    // Empty actions are not forwarded to the observer.
                    if (clickAction != null && clickAction.isNotEmpty()) {
                        viewModel.typeLiveData.value = clickAction
                    }
                }

                "package" -> {
                    val packageName = intent.getStringExtra("packageName")
                    info("onNewIntent--- packageName $packageName")
                    // getLaunchIntentForPackage returns null for a package with no launcher entry,
                    // and then nothing starts.
                    if (packageName != null) {
                        com.bumptech.glide.e.debugLog("startPackageName----$packageName")
                        val launchIntentForPackage =
                            packageManager.getLaunchIntentForPackage(packageName)
                        if (launchIntentForPackage != null) {
                            startActivity(launchIntentForPackage)
                        }
                    }
                }

                "activities" -> {
                    val url = intent.getStringExtra("url")
                    // The session starts even when url is missing; only the page load depends on
                    // url.
                    TurboLink.startSessionInitialization(this)
                    if (url != null) {
                        TurboLink.Campaign.loadUrl(this, url)
                            .withLoginActivityRef(MainActivity::class)
                            .withEventListenerCallback(MainEventListener()).build()
                    }
                }
            }
        }
    }


    @Synchronized
    fun switchFragment(position: Int, tag: String) {
        // Set before the transaction; at the end it alone decides isHomeTab, so the home tab must
        // be switched to with the tag "home".
        currentTag = tag


        val beginTransaction = mainFragmentManager.beginTransaction()
        // currentFragment must be read before currentIndex changes; any position other than 0 or 1
        // throws. When position equals currentIndex, the same fragment is hidden and then shown,
        // so it stays visible.
        val targetFragment = fragments[position]
        val currentFragment = fragments[currentIndex]
        beginTransaction.hide(currentFragment)

        currentIndex = position

        // A fragment that is not yet added is first removed in a separate transaction that commits
        // on its own. The main transaction then adds it to ll_frameLayout under tag.
        if (!targetFragment.isAdded) {
            supportFragmentManager.beginTransaction().remove(targetFragment).commit()
            beginTransaction.add(R.id.ll_frameLayout, targetFragment, tag)
        }
        beginTransaction.show(targetFragment)
        // commit runs the transaction asynchronously, so the fragments change on a later
        // main-thread pass, while isHomeTab below updates at once.
        beginTransaction.commit()



        if (currentTag == "home") {
            viewModel.isHomeTab.set(true)
        } else {
            viewModel.isHomeTab.set(false)
        }
    }

    /** The drawer's native ad: shown when one is loaded and fresh, else a load starts. */
    fun showNativeAd() {
        // The drawer panel is taken to be the drawer layout's last child. Without an ad_layer card
        // in it, the method returns at once.
        val drawer = binding.drawerLayout.getChildAt(binding.drawerLayout.childCount - 1)
        val adLayer = drawer.findViewById<CardView>(R.id.ad_layer) ?: return
        // An ad stays fresh for 3600000 ms, one hour after loadStartTime. An ad whose load started
        // 59 minutes ago is shown; at 61 minutes a new load starts, unless one is already running.
        if (NativeAdLoader.nativeAd != null && Date().time - NativeAdLoader.loadStartTime < 3600000L) {
            NativeAdLoader.showAd(this, adLayer)
        } else if (!NativeAdLoader.loading) {
            NativeAdLoader.loadAd(this, "main_native")
        }
    }

    /**
     * Resets clean_number to 0 before showing, so onResume's even-count test counts from zero
     * again.
     */
    fun showRateDialog() {
        AppContext.get().saveInt(0, "clean_number")
        rateDialog = RateDialog(this, MainActionCallback(this, 0))
        Analytics.logEvent("rate_popup_show")
        rateDialog?.show()
    }

    /**
     * checkStoragePermission calls this once storage access is held.
     */
    fun navigateToPage() {
        when (targetPage) {
            "junk_clean" -> {
                openActivity(this, CleanAc::class.java)
            }

            "large_file" -> {
                openActivity(this, BigDocumentManagerAc::class.java)
            }

            "similar_file" -> {
                openActivity(this, SimilarAc::class.java)
            }

            "anti_virus" -> {
                openActivity(this, KillVirusAc::class.java)
            }
        }
    }

}
