/*
 * Shows the contacts read from one backup file, whose path arrives as the EXTRA_FILE_PATH intent
 * extra, with a search bar, an ad slot and a delete and recover flow. initViews binds the views
 * and the file name. Unless the activity was restored, loadData wires the search listeners and the
 * adapter, queues message 20 for 100 ms later and starts a load on the single-thread executor.
 * showContent and showEmptyState cancel that pending message once a result is shown. Across
 * recreation the contacts list passes through the static savedContacts and the search-bar state
 * through the bundle.
 */
package melbenex.photosrecovery.allrecovery.ui.act

import ads.SessionPlacement
import app.analytics.AnalyticsConstants
import app.ads.callbacks.AdCallbackRouter
import app.ads.callbacks.SearchTextWatcher
import common.IndexedCallback
import app.list.ContactListAdapter
import ads2.AppHelper
import ads2.ExecutorShutdown
import ads2.AppInitializer
import app.selmevio.BackupListClickListener
import app.selmevio.EditorActionListener
import selmevio.GradientTask
import app.selmevio.SearchFilter
import app.selmevio.SwitchTask
import app.delegate.MultiDelegate
import app.dialog.MessageHandler
import app.dialogs.ProgressTaskDialog
import dialogs.ProgressTaskListener
import app.dispatch.DispatchRunnable
import ads.model.BaseStorageActivity
import app.core2.hasPermissions
import picker.YearSelectListener
import strings.DecodedText2
import app.ui.AppContextHolder
import app.util.ListUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import melbenex.photosrecovery.allrecovery.MainActivity
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.manager.contact.ContactModel
import melbenex.photosrecovery.allrecovery.ui.widget.CommonContactEmptyView
import melbenex.photosrecovery.allrecovery.ui.widget.CommonWaLoadingView
import melbenex.photosrecovery.allrecovery.ui.widget.InterceptTouchFrameLayout
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class BackupListDetailActivity : BaseStorageActivity(), ProgressTaskListener {

    lateinit var searchButton: TextView
    lateinit var cancelButton: TextView
    lateinit var titleView: TextView
    lateinit var searchIcon: ImageView
    lateinit var clearButton: ImageView
    lateinit var searchInput: EditText
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: ContactListAdapter
    lateinit var loadingView: CommonWaLoadingView
    lateinit var emptyView: CommonContactEmptyView
    lateinit var adContainer: LinearLayout

    /**
     * A single thread runs the background loads, so loads submitted back to back run one after
     * another, never at the same time. onDestroy passes it to ExecutorShutdown.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * May stay null. onDestroy dismisses it through AppHelper.dismissDialogSafely.
     */
    var adHelper: ProgressTaskDialog? = null

    val pageKey = DecodedText2.decodeText("", "")
    /**
     * The full list for this backup. getContacts returns this same list, and onSaveInstanceState
     * stores a reference to it in savedContacts.
     */
    @JvmField val contacts = ArrayList<ContactModel>()
    var filePath: String? = null
    lateinit var searchFilter: SearchFilter
    var firstLoad = true
    var selectAll = false
    /**
     * loadData and onRestoreInstanceState post message 20 here. onDestroy removes everything still
     * queued.
     */
    @JvmField
    val handler = MessageHandler(this, 4)

    override fun getLayoutId(): Int {
        return R.layout.activity_backup_detail
    }

    override fun initViews() {
        // Null when the extra is missing. The file-name label below is then set to null text.
        filePath = intent.getStringExtra(EXTRA_FILE_PATH)
        findViewById<View>(R.id.back_button)!!.setOnClickListener(BackupListClickListener(this, 0))
        (findViewById<InterceptTouchFrameLayout>(R.id.main_content))!!.setTopTouchListener(IndexedCallback(this, 16))
        val backupFileName = findViewById<TextView>(R.id.backup_file_name)!!

        try {
            val path = filePath
            // Keeps the part after the last slash, so "/sdcard/backup/list.vcf" gives "list.vcf".
            // With no slash, lastIndexOf gives -1 and -1 + 1 = 0, so the whole string is shown.
            backupFileName.text = path?.substring(path.lastIndexOf("/") + 1)
        } catch (e: Exception) {
        }

        cancelButton = findViewById<TextView>(R.id.cancel_search)!!
        titleView = findViewById<TextView>(R.id.title_view)!!
        recyclerView = findViewById<RecyclerView>(R.id.contact_list)!!
        emptyView = findViewById<CommonContactEmptyView>(R.id.empty_view)!!
        emptyView.setContent(R.drawable.gray_empty_log, getString(R.string.recycle_bin_empty))
        loadingView = findViewById<CommonWaLoadingView>(R.id.loading_view)!!
        searchButton = findViewById<TextView>(R.id.search_button)!!
        searchIcon = findViewById<ImageView>(R.id.search_icon)!!
        searchInput = findViewById<EditText>(R.id.search_input)!!
        clearButton = findViewById<ImageView>(R.id.clear_search)!!
        adContainer = findViewById<LinearLayout>(R.id.ad_container)!!
        searchButton.setOnClickListener(BackupListClickListener(this, 1))
        cancelButton.setOnClickListener(BackupListClickListener(this, 2))
    }

    override fun setupImmersionBar(immersionBar: ImmersionBar?) {
        // Throws if the base class passes null.
        val bar = immersionBar!!
        if (ImmersionBar.hasNavigationBar(this)) {
            bar.transparentNavigationBar()
        }
        bar.titleBar(R.id.title_bar)
        bar.fullScreen(true)
        bar.navigationBarColor(R.color.navigation_bar)
        bar.statusBarDarkFont(!nightMode)
        bar.init()
    }

    override fun loadData() {
        searchInput.setOnEditorActionListener(EditorActionListener(this, 0))
        searchFilter = SearchFilter(this, 0)
        searchInput.addTextChangedListener(SearchTextWatcher(this, 1))
        searchIcon.setOnClickListener(BackupListClickListener(this, 3))
        clearButton.setOnClickListener(BackupListClickListener(this, 4))
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        adapter = ContactListAdapter(this)
        recyclerView.setAdapter(adapter)
        adapter.listener = MultiDelegate(this)
        // A restored instance skips this load. onRestoreInstanceState then either reuses
        // savedContacts or starts the same load itself.
        if (!restored) {
            // Message 20 is queued 100 ms ahead. If the load shows a result first, showContent or
            // showEmptyState removes the message before it is handled.
            handler.sendEmptyMessageDelayed(20, 100)
            executor.execute(DispatchRunnable(this, 16))
        }
    }

    fun showContent() {
        handler.removeMessages(20)
        loadingView.stopLoading()
        emptyView.hide()
        recyclerView.setVisibility(View.VISIBLE)
        cancelButton.setVisibility(View.VISIBLE)
        // The isInitialized check avoids an UninitializedPropertyAccessException before initViews
        // has run. The search icon and button come back only while the search input is not open.
        if (!::searchInput.isInitialized || searchInput.getVisibility() != View.VISIBLE) {
            searchIcon.setVisibility(View.VISIBLE)
            searchButton.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Also hides the search icon and button, so search cannot be opened on an empty list.
     */
    fun showEmptyState() {
        handler.removeMessages(20)
        loadingView.stopLoading()
        emptyView.setVisibility(View.VISIBLE)
        recyclerView.setVisibility(View.GONE)
        hideSearchViews()
    }

    fun hideKeyboard() {
        // Uses the application context's InputMethodManager. The window token is null while the
        // input is not attached to a window, and then nothing is done.
        val context = AppContextHolder.getAppContext()
        val windowToken = searchInput.getWindowToken()
        if (windowToken != null) {
            try {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun hideSearchViews() {
        searchIcon.setVisibility(View.GONE)
        searchButton.setVisibility(View.GONE)
    }

    override fun onBackPressed() {
        // A back press with the search input open only closes search. With text typed, it clears
        // the text and leaves the search icon and button hidden. With no text, it shows them again
        // if there are contacts. Only a back press with search closed finishes the activity.
        if (::searchInput.isInitialized && searchInput.getVisibility() == View.VISIBLE) {
            searchInput.setVisibility(View.GONE)
            clearButton.setVisibility(View.GONE)
            if (!TextUtils.isEmpty(searchInput.getText())) {
                searchInput.setText("")
            } else if (ListUtils.isNotEmpty(contacts)) {
                searchIcon.setVisibility(View.VISIBLE)
                searchButton.setVisibility(View.VISIBLE)
            }
            return
        }
        finish()
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Both permission checks must pass. Otherwise the user is sent to MainActivity and this
        // activity finishes at once, so the ad callback and AppInitializer are never registered.
        if (hasPermissions() && AppHelper.hasStoragePermission(this)) {
            SessionPlacement.getOrCreate(pageKey).setCallback(AdCallbackRouter(this, 2))
            AppInitializer.register(this, YearSelectListener(this))
            return
        }
        try {
            // A failure to start MainActivity is ignored, so finish still runs.
            startActivity(Intent(this, MainActivity::class.java))
        } catch (e: Exception) {
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume with the same pageKey used in onCreate and onDestroy, so the same
        // placement is shown, called back and destroyed.
        SessionPlacement.getOrCreate(pageKey).showInActivityIfAllowed(this, adContainer)
    }

    public override fun onDestroy() {
        // Teardown order: the ad, then the dialog, then every queued message and callback on
        // handler so none runs after destroy, then the executor.
        SessionPlacement.getOrCreate(pageKey).destroyAd(this)
        AppHelper.dismissDialogSafely(adHelper)
        handler.removeCallbacksAndMessages(null as Any?)
        ExecutorShutdown.shutdownIfFinishing(this, executor)
        super.onDestroy()
    }

    override fun finish() {
        // After finishing, every callback and message on the shared AppInitializer.handler is
        // removed as well. The cast requires that field to hold a Handler.
        super.finish()
        (AppInitializer.handler as Handler).removeCallbacksAndMessages(null as Any?)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Only a reference is stored in the static field, not a copy. The next instance copies
        // from it in onRestoreInstanceState.
        savedContacts = contacts
        // Records whether the search input was open, so the restored instance can reopen it.
        bundle.putBoolean(DecodedText2.decodeText("", ""), ::searchInput.isInitialized && searchInput.getVisibility() == View.VISIBLE)
    }

    override fun onRestoreInstanceState(bundle: Bundle) {
        super.onRestoreInstanceState(bundle)
        val z = bundle.getBoolean(DecodedText2.decodeText("", ""), false)
        firstLoad = false
        if (z) {
            hideSearchViews()
            searchInput.setVisibility(View.VISIBLE)
            clearButton.setVisibility(View.VISIBLE)
        }
        // With saved contacts, the list is refilled without a reload, and savedContacts is emptied
        // so a later restore does not reuse it. A non-empty search text is filtered again;
        // otherwise message 10 is sent. With nothing saved, the same delayed message 20 and
        // executor load as in loadData run.
        if (ListUtils.isNotEmpty(savedContacts)) {
            contacts.clear()
            val contacts2 = contacts
            contacts2.addAll(savedContacts!!)
            savedContacts!!.clear()
            val obj = searchInput.getText().toString()
            if (!TextUtils.isEmpty(obj)) {
                searchFilter.filter(obj)
            } else {
                handler.sendEmptyMessage(10)
            }
        } else {
            handler.sendEmptyMessageDelayed(20, 100)
            executor.execute(DispatchRunnable(this, 16))
        }
    }

    override fun onSetupComplete() {
        val eventName = DecodedText2.decodeText("", "")
        AnalyticsConstants.logEvent(this, eventName, eventName)
    }

    fun getSelectedContacts(): ArrayList<ContactModel> {
        // Loops over a snapshot, skips nulls and returns a new list. For contacts that are
        // selected, unselected and selected, it returns the two selected ones.
        val contactsCopy = ArrayList(contacts)
        val selectedContacts = ArrayList<ContactModel>()
        for (contact in contactsCopy) {
            if (contact != null && contact.isSelect) {
                selectedContacts.add(contact)
            }
        }
        return selectedContacts
    }

    fun showDeleteDialog(i: Int, i2: Int) {
        // Does nothing once the activity is gone.
        if (AppHelper.isActivityGone(this)) {
            return
        }
        val eventName = DecodedText2.decodeText("", "")
        AnalyticsConstants.logEvent(this, eventName, eventName)
        // The second event is logged only while the search button is in its selected state.
        if (searchButton.isSelected()) {
            val eventName2 = DecodedText2.decodeText("", "")
            AnalyticsConstants.logEvent(this, eventName2, eventName2)
        }
        runOnUiThread(SwitchTask(this, 0))
        // After 200 ms, GradientTask receives (i2, i). onRecoverFinished fills the same positions
        // with (recovered, total).
        handler.postDelayed(GradientTask(this, i2, i), 200)
    }

    companion object {
        /**
         * Intent extra key for the backup file path, read in initViews.
         */
        @JvmField
        val EXTRA_FILE_PATH: String = DecodedText2.decodeText("", "")

        /**
         * Static, so it outlives the activity instance. It carries the list from
         * onSaveInstanceState to the next onRestoreInstanceState.
         */
        @JvmField
        var savedContacts: ArrayList<ContactModel>? = null
    }

    /** After the recover dialog: [recovered] of [total] contacts of the backup were restored. */
    fun onRecoverFinished(total: Int, recovered: Int) {
        if (AppHelper.isActivityGone(this)) {
            return
        }
        // The toast appears only when at least one contact came back. GradientTask runs in either
        // case and is called directly on the UI thread, not posted.
        runOnUiThread {
            if (recovered > 0) {
                AppHelper.showToast(this, getString(R.string.items_have_been_restored))
            }
            GradientTask(this, recovered, total).run()
        }
    }
    /**
     * Returns the live list, so changes made through it change what this activity holds.
     */
    fun getContacts(): ArrayList<ContactModel> = contacts
}
