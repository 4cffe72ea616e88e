/*
 * Shows four file lists as ViewPager2 pages under matching tabs, and keeps the three toolbar
 * buttons enabled to match the state that the lists report back through ScanObserver. loadData
 * does all the setup. It registers the activity with SummaryHolder.summary, collects the page
 * fragments (reusing any the fragment manager already holds), then wires the pager, the tab
 * mediator and the tab styling. onDestroy removes both registrations. onSetupComplete skips its
 * first call and after that asks the visible page's fragment to show its pending message.
 */
package melbenex.photosrecovery.allrecovery.activity

import app.tasks.ClickDispatcher
import app.analytics.EventLogger
import app.filelist2.ArchiveListFragment
import app.filelist2.AudioFilesFragment
import app.filelist2.PhotoGridFragment
import app.filelist2.PhotoThumbnailFragment
import app.filelist2.VaultFileFragment
import app.cleanup.ScanObserver
import app.cleanup.SummaryHolder
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayoutMediator
import app.tabs.UnreadCountRunnable
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import app.ui.AppContextHolder
import app.selmevio.PageChangeDispatcher
import app.selmevio.VaultPagerAdapter
import melbenex.photosrecovery.allrecovery.R
import ads2.AppHelper
import app.activity.actions.VaultActionListener
import app.signature2.SignatureGuard
import app.billing.holder.ActivityLifecycleTracker
import ads.model.BaseStorageActivity

class VaultListActivity : BaseStorageActivity(), ScanObserver {

    @JvmField
    var viewPager: ViewPager2? = null
    @JvmField
    var tabLayout: TabLayout? = null
    @JvmField
    var tabLayoutMediator: TabLayoutMediator? = null
    @JvmField
    var byteArgsSub: ImageView? = null
    @JvmField
    var scanTabImageView: ImageView? = null
    @JvmField
    var byteArgsImageView: ImageView? = null

    /**
     * Filled from R.array.vault_tabs; the mediator reads tabTitles[position], so the array needs
     * at least one entry per page.
     */
    @JvmField
    val tabTitles = ArrayList<String>()

    /**
     * Filled in page order 0 to 3 by loadData; its size becomes the pager's offscreen limit.
     */
    @JvmField
    val fragments = ArrayList<VaultFileFragment>()

    /**
     * Starts true so the first onSetupComplete returns right after logging; later calls refresh
     * the current page.
     */
    @JvmField
    var needIgnoreFirstResumeRefresh: Boolean = true

    companion object {
        /**
         * Fallback page index used whenever viewPager is null.
         */
        const val START_INDEX = 0
    }

    /**
     * Left empty because every view lookup happens in loadData.
     */
    override fun initViews() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vault_list
    }

    public override fun setupImmersionBar(mImmersionBar: ImmersionBar?) {
        val isNavigationAtBottom = ImmersionBar.hasNavigationBar(this)

        // The navigation bar is made transparent only on devices that have one.
        if (isNavigationAtBottom) {
            mImmersionBar?.transparentNavigationBar()
        }
        mImmersionBar?.apply {
            titleBar(R.id.titleToolBar)
            navigationBarColor(R.color.bg_color)
            fullScreen(true)
            // Dark status-bar icons in day mode, light ones in night mode.
            statusBarDarkFont(if (!nightMode) true else false)
        }

        mImmersionBar?.init()
    }

    override fun loadData() {
        // The activity is added to both lists here and removed from both in onDestroy.
        SummaryHolder.summary.observers.add(this)
        SummaryHolder.summary.listeners.add(this)

        findViewById<ImageView?>(R.id.titleToolBar_back)?.setOnClickListener(ClickDispatcher(this, 26))

        byteArgsSub = findViewById(R.id.vault_list_edit)
        // All three buttons start disabled; onListState enables them once a list reports its
        // state.
        byteArgsSub?.setEnabled(false)
        byteArgsSub?.setOnClickListener(VaultActionListener(this, 0))

        scanTabImageView = findViewById(R.id.vault_list_again)
        scanTabImageView?.setEnabled(false)
        scanTabImageView?.setOnClickListener(VaultActionListener(this, 1))

        byteArgsImageView = findViewById(R.id.vault_list_delete)
        byteArgsImageView?.setEnabled(false)
        byteArgsImageView?.setOnClickListener(VaultActionListener(this, 2))

        viewPager = findViewById(R.id.vault_pager)
        tabLayout = findViewById(R.id.vault_tabs)

        // Each page first tries the fragment already registered under tag "f<index>", such as one
        // restored after recreation, and falls back to the new instance; since the fallback is
        // non-null, every one of the four pages is added.
        resolveFragment(
            PhotoGridFragment(),
            0
        )?.let { fragments.add(it) }
        resolveFragment(
            PhotoThumbnailFragment(),
            1
        )?.let { fragments.add(it) }
        resolveFragment(
            AudioFilesFragment(),
            2
        )?.let { fragments.add(it) }
        resolveFragment(
            ArchiveListFragment(),
            3
        )?.let { fragments.add(it) }

        // With four fragments the limit is 4, so every page stays created while the user switches
        // tabs.
        viewPager?.offscreenPageLimit = fragments.size

        viewPager?.adapter = VaultPagerAdapter(this, 5)
        viewPager?.registerOnPageChangeCallback(PageChangeDispatcher(this, 4))

        // Starts on page 0, which matches tab0 being styled as selected below.
        viewPager?.currentItem = 0

        val titlelist = resources.getStringArray(R.array.vault_tabs)
        tabTitles.addAll(titlelist)

        val currentViewPager = viewPager
        val currentTabLayout = tabLayout

        if (currentViewPager != null && currentTabLayout != null) {
            // The mediator is built only when both views were found; each tab's text comes from
            // tabTitles at the same position.
            tabLayoutMediator = TabLayoutMediator(
                currentTabLayout,currentViewPager, { tab, position -> tab.text = tabTitles[position] }
            )
        }
        tabLayoutMediator?.attach()
        // Gravity 0 is TabLayout's bottom indicator gravity.
        tabLayout?.setSelectedTabIndicatorGravity(0)
        tabLayout?.addOnTabSelectedListener(UnreadCountRunnable(this, 4))
        // These lookups must follow attach(), because the mediator creates the tabs when it
        // attaches; a missing tab gives null, which styleTab ignores.
        val tab0 = tabLayout?.getTabAt(0)
        val tab1 = tabLayout?.getTabAt(1)
        val tab2 = tabLayout?.getTabAt(2)
        val tab3 = tabLayout?.getTabAt(3)

        styleTab(tab0, true)
        styleTab(tab1, false)
        styleTab(tab2, false)
        styleTab(tab3, false)

    }

    /**
     * Logs an event on every call. From the second call on, it looks up the current page's
     * fragment by tag only, with no fallback, so nothing happens if that page has no fragment yet.
     */
    public override fun onSetupComplete() {
        EventLogger.logKeyed(
            this,
            AppHelper.decodeText("", ""),
            AppHelper.decodeText("", "")
        )

        if (needIgnoreFirstResumeRefresh) {
            needIgnoreFirstResumeRefresh = false
            return
        }

        val index = viewPager?.currentItem ?: START_INDEX
        resolveFragment(null, index)?.showPendingMessage()
    }

    // the toolbar follows the open tab: choose all or none while it has files, delete while some are chosen
    override fun onListState(type: Int, total: Int, hasSelection: Boolean) {
        // The again button is enabled by a report from any tab, before the page check.
        scanTabImageView?.isEnabled = true
        // Reports from other pages stop here; for example, type 2 arriving while page 0 is shown
        // enables only the again button.
        if (type != (viewPager?.currentItem ?: START_INDEX)) return
        byteArgsSub?.isEnabled = total > 0
        byteArgsImageView?.isEnabled = hasSelection
    }

    /**
     * Builds the tag "f" plus the index (index 3 gives "f3") and returns the fragment found under
     * it if it is a VaultFileFragment, otherwise initial, which may be null.
     */
    fun resolveFragment(initial: VaultFileFragment?, index: Int): VaultFileFragment? {
        val fragmentTag = "f${index}"
        val existing = supportFragmentManager.findFragmentByTag(fragmentTag)
        return if (existing is VaultFileFragment) existing else initial
    }

    fun styleTab(tab: TabLayout.Tab?, selected: Boolean) {
        if (tab == null) return

        // The custom view is inflated once per tab and takes the tab's text at that moment; later
        // calls reuse it and only update the selection state and font.
        if (tab.customView == null) {
            val customView = View.inflate(this, R.layout.item_bookmark_tab, null)
            val textView: TextView? = customView.findViewById(R.id.title_text)
            textView?.text = tab.text
            tab.customView = customView
        }
        val label = tab.customView?.findViewById<TextView>(R.id.title_text)
        label?.isSelected = selected

        // Semi-bold font for the selected tab, regular for the others; if the font resource is
        // missing, typeface stays null and the label keeps its current font.
        var typeface: Typeface? = null
        if (selected) {
            try {
                typeface = ResourcesCompat.getFont(AppContextHolder.getAppContext(), R.font.poppins_semi)
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
            }
        } else {
            try {
                typeface = ResourcesCompat.getFont(AppContextHolder.getAppContext(), R.font.poppins_regular)
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
            }
        }

        label?.let {
            if (typeface != null) {
                it.typeface = typeface
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SignatureGuard.verifySignature(this)
        SignatureGuard.verifySignature(this)

        AppHelper.launchMainIfStorageGranted(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        SummaryHolder.summary.observers.remove(this)
        SummaryHolder.summary.listeners.remove(this)
        // Sets ActivityLifecycleTracker.firstLaunch back to true whenever this activity is
        // destroyed.
        ActivityLifecycleTracker.firstLaunch = true
    }

}
