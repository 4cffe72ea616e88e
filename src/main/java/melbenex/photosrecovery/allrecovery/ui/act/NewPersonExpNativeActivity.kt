/*
 * Runs a three-page ViewPager2 guide that starts on the page set by RemoteConfig, with a title and
 * three tab icons that follow the current page. loadData resolves one EmptyStateFragment per index
 * into fragments and hands this activity to PageAdapter and PageChangeDispatcher. On page 2,
 * refreshPermissionPanel either places loaded GuestIdProvider content into permissionPanel or
 * shows a Lottie loading view while the content loads; VIP users get neither. pendingShow,
 * restored from saved state, and tracker's requested flag decide whether the panel is rebuilt at
 * start, torn down on resume, and whether onResume routes to the start page.
 */
package melbenex.photosrecovery.allrecovery.ui.act

import app.tasks.ClickDispatcher
import app.guest.GuestIdProvider
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.datastore.preferences.protobuf.g0_2
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2
import appstate.AppState
import ads.model.BaseStorageActivity
import app.text.StringCodec
import com.airbnb.lottie.LottieAnimationView
import common.RequestState
import app.ads.callbacks.AdCallbackRouter
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.SplashActivity
import app.recovery.ui.EmptyStateFragment
import pages.AllowClickListener
import app.selmevio.PageAdapter
import app.selmevio.PageChangeDispatcher
import app.config.RemoteConfig
import app.analytics.ExperimentHelper
import app.analytics.EventLogger
import ads2.AppHelper
import app.recall.RecallNotifier
import vip.VipManager

class NewPersonExpNativeActivity : BaseStorageActivity() {
    companion object {
        /**
         * Page index compared with RemoteConfig newPersonGuidePage, and the page used when
         * viewPager is null.
         */
        const val DEFAULT_TAB = 0
    }

    var titleView: TextView? = null
    @JvmField
    var viewPager: ViewPager2? = null
    var tabIcon0: ImageView? = null
    var tabIcon1: ImageView? = null
    var tabIcon2: ImageView? = null
    @JvmField
    var permissionPanel: LinearLayout? = null
    var loadingView: ViewGroup? = null

    var lottieView: LottieAnimationView? = null
    /**
     * True only when the saved state says the panel was visible at save time; every onResume
     * clears it.
     */
    var pendingShow = false
    @JvmField var startTab = 0
    /**
     * Filled in index order 0, 1, 2 by loadData; its size becomes offscreenPageLimit so all three
     * pages stay attached.
     */
    val fragments = ArrayList<EmptyStateFragment>()
    @JvmField
    val tracker = RequestState(23)

    override fun getLayoutId(): Int {
        return R.layout.activity_exp_native_new_parson
    }

    override fun setupImmersionBar(bar: com.gyf.immersionbar.ImmersionBar?) {
        if (bar == null) {
            return
        }
        if (com.gyf.immersionbar.ImmersionBar.hasNavigationBar(this)) {
            bar.transparentNavigationBar()
        }
        bar.titleBar(R.id.main)
        bar.navigationBarColor(R.color.white)
        bar.statusBarColor(R.color.white)
        bar.fullScreen(true)
        bar.statusBarDarkFont(!nightMode)
        bar.init()
    }

    public override fun initViews() {
        loadingView = findViewById(R.id.main_loading_fl)
        lottieView = findViewById(R.id.main_loading_anim_view)
        permissionPanel = findViewById(R.id.exp_permission)
        viewPager = findViewById(R.id.exp_viewpager2)
        tabIcon0 = findViewById(R.id.main_exp_tab_icon_0)
        tabIcon1 = findViewById(R.id.main_exp_tab_icon_1)
        tabIcon2 = findViewById(R.id.main_exp_tab_icon_2)
        titleView = findViewById(R.id.exp_title)
        titleView?.setOnClickListener(ClickDispatcher(this, 20))
        viewPager?.registerOnPageChangeCallback(PageChangeDispatcher(this, 1))
    }

    public override fun loadData() {
        startTab = RemoteConfig.getInstance().newPersonGuidePage
        // The event is logged only on a fresh start, not after restoring, and only when the
        // configured page is the default one.
        if (!restored && RemoteConfig.getInstance().newPersonGuidePage == DEFAULT_TAB) {
            ExperimentHelper.logEvent(this, StringCodec.decode("", ""), StringCodec.decode("", ""))
        }
        val fragmentManager = supportFragmentManager
        // Each page goes through AppHelper.findFragmentByIndex with a new instance and its index;
        // the cast requires an EmptyStateFragment back.
        fragments.add(
            AppHelper.findFragmentByIndex(fragmentManager, EmptyStateFragment.newInstance(0), 0) as EmptyStateFragment
        )
        fragments.add(
            AppHelper.findFragmentByIndex(fragmentManager, EmptyStateFragment.newInstance(1), 1) as EmptyStateFragment
        )
        fragments.add(
            AppHelper.findFragmentByIndex(fragmentManager, EmptyStateFragment.newInstance(2), 2) as EmptyStateFragment
        )
        viewPager?.offscreenPageLimit = fragments.size
        viewPager?.adapter = PageAdapter(this, this, 1)
        viewPager?.setCurrentItem(
            RemoteConfig.getInstance().newPersonGuidePage, false
        )
        // forceUpdate is true only with the flag clear and pendingShow set. Example: the panel was
        // visible when state was saved, the flag is clear and the page is 2, so
        // refreshPermissionPanel runs again.
        updateTabs(viewPager?.currentItem ?: DEFAULT_TAB, !tracker.isRequested() && pendingShow)
    }


    /**
     * Called by every branch of refreshPermissionPanel that ends loading, so the animation never
     * keeps running behind shown content.
     */
    fun hideLottieAnimation() {
        lottieView?.cancelAnimation()
        loadingView?.visibility = View.GONE
    }

    /**
     * Has three outcomes: VIP hides everything and drops loaded content; loaded content is
     * attached only while page 2 is current; otherwise a load starts, with the loading animation
     * only on page 2.
     */
    fun refreshPermissionPanel() {
        if (VipManager.isVip()) {
            if (GuestIdProvider.instance.isLoaded()) {
                GuestIdProvider.instance.destroy(this)
            }
            permissionPanel?.visibility = View.GONE
            hideLottieAnimation()
            return
        }
        val manager = GuestIdProvider.instance
        // The router is set once, so repeated refreshes do not replace the listener.
        if (!manager.hasListener) {
            manager.setListener(AdCallbackRouter(this, 11))
        }
        if (manager.isLoaded()) {
            val panel = permissionPanel
            // Loaded content stays unattached on other pages until a later call finds page 2
            // current.
            if (panel == null || viewPager?.currentItem != 2) {
                return
            }
            panel.visibility = View.VISIBLE
            manager.attach(this, permissionPanel)
            permissionPanel?.findViewById<View>(R.id.exp_permission_allow)?.setOnClickListener(AllowClickListener(this, 1))
            hideLottieAnimation()
            ExperimentHelper.logEvent(this, StringCodec.decode("", ""), StringCodec.decode("", ""))
        } else {
            // When g0_2.m returns false the loading view is hidden and no load is started.
            if (!g0_2.m(this)) {
                hideLottieAnimation()
                return
            }
            if (viewPager?.currentItem == 2) {
                loadingView?.visibility = View.VISIBLE
                if (nightMode) {
                    lottieView?.setAnimation(R.raw.data_loading_raw)
                } else {
                    lottieView?.setAnimation(R.raw.wait_loading)
                }
                lottieView?.playAnimation()
                ExperimentHelper.logEvent(this, StringCodec.decode("", ""), StringCodec.decode("", ""))
            }
            // The load starts on any page once the check above passes; page 2 only adds the
            // loading view.
            manager.load(this)
        }
    }

    /**
     * Pages 0 and 1 share one title. Only page 2 with forceUpdate refreshes the panel, and values
     * outside 0..2 change nothing.
     */
    fun updateTabs(selectedTab: Int, forceUpdate: Boolean) {
        if (selectedTab == 2 && forceUpdate) {
            refreshPermissionPanel()
        }
        when (selectedTab) {
            0 -> {
                titleView?.text = getString(R.string.exp_tab0_title)
                setTabSelected(tabIcon0, true)
                setTabSelected(tabIcon1, false)
                setTabSelected(tabIcon2, false)
            }

            1 -> {
                titleView?.text = getString(R.string.exp_tab0_title)
                setTabSelected(tabIcon0, false)
                setTabSelected(tabIcon1, true)
                setTabSelected(tabIcon2, false)
            }

            2 -> {
                titleView?.text = getString(R.string.main_tab3_title)
                setTabSelected(tabIcon0, false)
                setTabSelected(tabIcon1, false)
                setTabSelected(tabIcon2, true)
            }
        }
    }

    /**
     * The selected icon gets the wider dimension. Reassigning layoutParams applies the new width.
     */
    fun setTabSelected(view: View?, selected: Boolean) {
        if (view == null) {
            return
        }
        view.isSelected = selected
        val layoutParams = view.layoutParams
        if (selected) {
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.exp_tab_icon_selected_width)
        } else {
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.exp_tab_icon_width)
        }
        view.layoutParams = layoutParams
    }

    public override fun onCreate(bundle: Bundle?) {
        // Read before super.onCreate so the value is set before any work the base class runs while
        // creating.
        pendingShow = bundle?.getBoolean(StringCodec.decode("", ""), false) ?: false
        super.onCreate(bundle)
        // Register back press callback
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The first back press closes a visible panel, and the next one finishes the activity.
            override fun handleOnBackPressed() { if (permissionPanel?.visibility == View.VISIBLE) permissionPanel?.visibility = View.GONE else finish() }
        })
        // A one-shot flag: it is cleared and saved before the refresh, so later creations skip
        // this block.
        if (RemoteConfig.getInstance().isShowLanguage) {
            RemoteConfig.getInstance().isShowLanguage = false
            RemoteConfig.getInstance().saveConfig()
            if (RemoteConfig.getInstance().newPersonGuidePage == 0) {
                refreshPermissionPanel()
            }
        }
        // Check for restart flag
        if (intent.getBooleanExtra(StringCodec.decode("", ""), false)) {
            // A restart request resets the guide and recall flags, opens SplashActivity and
            // finishes this activity.
            val intent = Intent(this, SplashActivity::class.java)
            RemoteConfig.getInstance().isNeedShowNewUserGuide = false
            RecallNotifier.newPersonRecallSent = false
            startActivity(intent)
            EventLogger.logTextEvent(this, StringCodec.decode("", ""))
            finish()
        }
    }


    override fun onDestroy() {
        // Destroyed whether or not content was loaded, since any load started here belongs to this
        // activity.
        GuestIdProvider.instance.destroy(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent makes onResume read the extras of the newest launch.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // Captured before the flag is cleared below, because the permission check further down
        // still needs it.
        val hasStartTime = tracker.isRequested()

        if (hasStartTime) {
            if (permissionPanel?.visibility == View.VISIBLE) {
                ExperimentHelper.logEvent(this, StringCodec.decode("", ""), StringCodec.decode("", ""))
            }
            val manager = GuestIdProvider.instance
            if (manager.isLoaded()) {
                manager.destroy(this)
            }
            permissionPanel?.visibility = View.GONE
            tracker.setRequested(false)
        }
        pendingShow = false
        // Returns early unless a recall was sent or the intent carries the flag, so ordinary
        // resumes stop here.
        if (!RecallNotifier.newPersonRecallSent && !intent.getBooleanExtra(StringCodec.decode("", ""), false)) {
            return
        }
        // Example: a recall was sent but tracker was not requested, so the else branch routes to
        // the start page.
        if (hasStartTime && AppHelper.hasStoragePermission(this) &&
            AppHelper.hasGrantedPermission(this)
        ) {
            if (GuestIdProvider.instance.isLoaded()) {
                GuestIdProvider.instance.destroy(this)
            }
            permissionPanel?.visibility = View.GONE
        } else {
            AppHelper.routeToStartPage(this)
        }


        // Reset so the next resume returns early unless a new intent brings the flag.
        RecallNotifier.newPersonRecallSent = false
        // Handle intent extras
        if (intent.getBooleanExtra(StringCodec.decode("", ""), false)) {
            // The extra is removed after logging, so one intent logs the event once.
            intent.removeExtra(StringCodec.decode("", ""))
            EventLogger.logTextEvent(this, StringCodec.decode("", ""))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate reads this back into pendingShow after the activity is recreated.
        outState.putBoolean(StringCodec.decode("", ""), permissionPanel?.visibility == View.VISIBLE)
    }
}
