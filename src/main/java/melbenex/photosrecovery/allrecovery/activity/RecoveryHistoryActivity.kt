/*
 * Shows recovered files in four tabs of a ViewPager and opens on the tab that matches an int extra
 * of the starting intent. Each tab is a BaseScanListFragment created once in loadData. initViews
 * must run before loadData, because loadData returns early when there is no pager. While the
 * activity lives, it stays registered as a ScanObserver in the shared summary's observer set.
 * onDestroy removes it from that set and drops any task still posted to its main-thread handler.
 */
package melbenex.photosrecovery.allrecovery.activity

import ads.model.BaseStorageActivity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.cleanup.ScanObserver
import app.cleanup.SummaryHolder
import ads2.AppHelper
import app.filelist2.AudioListFragment
import app.filelist2.BaseScanListFragment
import app.filelist2.DocumentListFragment
import app.filelist2.ImageGridFragment
import app.filelist2.VideoGridFragment
import app.selmevio.SwitchTask
import app.task.BackgroundTask
import com.google.android.material.tabs.TabLayout
import melbenex.photosrecovery.allrecovery.R

// The recovered files, one tab per type: photos, videos, audio, documents.
class RecoveryHistoryActivity : BaseStorageActivity(), ScanObserver {
    @JvmField
    var tabLayout: TabLayout? = null
    @JvmField
    var viewPager: ViewPager? = null
    @JvmField
    val fragments = ArrayList<BaseScanListFragment>()
    /**
     * Posts to the main thread; onDestroy clears everything still queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int = R.layout.activity_recovery_history

    override fun initViews() {
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)
        findViewById<View>(R.id.ivBack)!!.setOnClickListener { onBackPressed() }
    }

    override fun loadData() {
        observers().add(this)
        fragments.add(ImageGridFragment())
        fragments.add(VideoGridFragment())
        fragments.add(AudioListFragment())
        fragments.add(DocumentListFragment())
        val pager = viewPager ?: return
        // A limit equal to the tab count (4) keeps every page alive, not only the neighbours of
        // the page on screen.
        pager.offscreenPageLimit = fragments.size
        // every tab resumes: the audio tab finds its player in onResume and uses it once its list loads
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {
            // Pages come from the fragments list in order, so a position here matches both
            // TAB_TITLES and tabOf.
            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int = fragments.size

            // the tabs are titled before their fragments are attached, so from the page's resources
            override fun getPageTitle(position: Int): CharSequence = getString(TAB_TITLES[position])
        }
        tabLayout?.setupWithViewPager(pager)
        // With no intent or no extra the type is 2, which tabOf maps to the photos tab, 0.
        val type = intent?.getIntExtra(AppHelper.decodeText("", ""), 2) ?: 2
        pager.currentItem = tabOf(type)
    }

    // type codes: 2 photo, 1 video, 3 audio, 8 document
    fun tabOf(type: Int): Int = when (type) {
        1 -> 1
        3 -> 2
        8 -> 3
        else -> 0
    }

    @Suppress("UNCHECKED_CAST")
    fun observers(): HashSet<ScanObserver> = SummaryHolder.summary.observers as HashSet<ScanObserver>

    fun refreshHistory() {
        BackgroundTask(this, 6).run()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The SwitchTask is posted rather than run inline, so it runs after onActivityResult
        // returns.
        handler.post(SwitchTask(this, 16))
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message of this handler, so a queued
        // SwitchTask cannot run on a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        observers().remove(this)
        super.onDestroy()
    }

    companion object {
        /**
         * Indexed by page position; its length must match the fragments list or getPageTitle goes
         * out of range.
         */
        private val TAB_TITLES = intArrayOf(R.string.tab_photos, R.string.tab_videos, R.string.tab_audio, R.string.tab_documents)
    }
}
