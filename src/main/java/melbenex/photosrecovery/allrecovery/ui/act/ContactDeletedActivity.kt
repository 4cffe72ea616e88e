/*
 * Lists deleted contacts with pull-to-refresh, search, a select-all dialog, an ad slot and a
 * delete and recover flow. loadContacts is called from loadData when the activity was not
 * restored, from onRestoreInstanceState when nothing was saved, and from onRecoverFinished. It
 * turns refresh off, then either queues message 20 or locks the search controls, and runs the load
 * on the single-thread executor. Across recreation the contacts list passes through the static
 * savedContacts and the search-bar state through the bundle, and onBackOrExit sets savedContacts
 * to null. onClick handles the search icon, the clear button and the select-all control.
 */
package melbenex.photosrecovery.allrecovery.ui.act

import ads.SessionPlacement
import app.analytics.AnalyticsConstants
import app.analytics.FeatureGate
import app.ads.callbacks.AdCallbackRouter
import app.ads.callbacks.SearchTextWatcher
import app.color.ClickDispatcher
import app.identity.AdConfig2
import app.list.ContactListAdapter
import ads2.AppHelper
import ads2.ClickGuard
import ads2.ExecutorShutdown
import ads2.AppInitializer
import app.selmevio.DeletedContactCallbacks
import app.selmevio.EditorActionListener
import app.selmevio.SearchFilter
import app.dialog.ActionDialog2
import app.dialog.MessageHandler
import app.dialogs.ContactDeleteListener
import app.dialogs.ProgressTaskDialog
import app.dispatch.DispatchRunnable
import app.handler.DelegatingHandler
import ads.model.BaseStorageActivity
import app.core2.hasPermissions
import picker.YearSelectListener
import refresh.RefreshListener
import strings.DecodedText2
import app.ui.support.ActivityTracker
import tasks.DelayedTask
import tasks.SearchClickListener
import app.util.ListUtils
import app.work.openPermissionSettings
import app.work.DispatchListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import melbenex.photosrecovery.allrecovery.MainActivity
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.manager.contact.ContactModel
import melbenex.photosrecovery.allrecovery.ui.widget.CommonContactEmptyView
import melbenex.photosrecovery.allrecovery.ui.widget.CommonWaLoadingView
import melbenex.photosrecovery.allrecovery.ui.widget.InterceptTouchFrameLayout
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class ContactDeletedActivity : BaseStorageActivity(), android.view.View.OnClickListener, ContactDeleteListener {

    lateinit var searchButton: TextView
    lateinit var cancelButton: TextView
    lateinit var searchIcon: ImageView
    lateinit var clearButton: ImageView
    lateinit var searchInput: EditText
    lateinit var selectAllBar: View
    lateinit var recyclerView: RecyclerView
    lateinit var loadingView: CommonWaLoadingView
    lateinit var adapter: ContactListAdapter
    lateinit var emptyView: CommonContactEmptyView
    lateinit var adContainer: LinearLayout
    /**
     * Pull-to-refresh container. loadContacts and opening search turn refreshing off, and closing
     * search with the clear button turns it back on.
     */
    lateinit var refreshLayout: SmartRefreshLayout
    @JvmField
    var adHelper: ProgressTaskDialog? = null
    /**
     * Created on the first select-all tap and reused afterwards. onDestroy dismisses it.
     */
    var selectDialog: ActionDialog2? = null

    /**
     * One thread, so loads queued by repeated loadContacts calls run one after another.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val pageKey = DecodedText2.decodeText("", "")

    @JvmField val contacts = ArrayList<ContactModel>()
    val previousContacts = ArrayList<ContactModel>()
    var foundNew = false
    var compareWithPrevious = false
    /**
     * When true, loadContacts locks the search controls instead of posting message 20.
     */
    @JvmField var isSearchMode = false
    lateinit var searchFilter: SearchFilter
    @JvmField val selectedContacts = ArrayList<ContactModel>()
    /**
     * Built with the main looper, which the message handling here is meant to run on.
     */
    val handler = MessageHandler(this, Looper.getMainLooper(), 7)
    var hasPendingRestore = false

    override fun getLayoutId(): Int = R.layout.activity_contact_deleted

    override fun initViews() {
        findViewById<View>(R.id.back_button)!!.setOnClickListener(ClickDispatcher(this, 18))
        selectAllBar = findViewById<View>(R.id.select_all_bar)!!
        // Bound under the name cancelButton. onClick treats it as the select-all control.
        cancelButton = findViewById<TextView>(R.id.select_all_checkbox)!!
        recyclerView = findViewById<RecyclerView>(R.id.deleted_contact_list)!!
        emptyView = findViewById<CommonContactEmptyView>(R.id.deleted_empty_view)!!
        loadingView = findViewById<CommonWaLoadingView>(R.id.deleted_loading_view)!!
        refreshLayout = findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)!!
        searchButton = findViewById<TextView>(R.id.deleted_search_button)!!
        searchIcon = findViewById<ImageView>(R.id.deleted_search_icon)!!
        searchInput = findViewById<EditText>(R.id.search_input)!!
        clearButton = findViewById<ImageView>(R.id.clear_search)!!
        adContainer = findViewById<LinearLayout>(R.id.deleted_ad_container)!!
        (findViewById<InterceptTouchFrameLayout>(R.id.main_content))!!.setTopTouchListener(DeletedContactCallbacks(this))
        searchButton.setOnClickListener(SearchClickListener(this, 18))
        // These three views send their clicks to onClick. The search button uses
        // SearchClickListener instead.
        searchIcon.setOnClickListener(this)
        clearButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)

        refreshLayout.setRefreshHeader(RefreshListener(this))
    }

    override fun setupImmersionBar(immersionBar: ImmersionBar?) {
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
        searchInput.setOnEditorActionListener(EditorActionListener(this, 2))
        searchFilter = SearchFilter(this, 2)
        searchInput.addTextChangedListener(SearchTextWatcher(this, 3))
        // Only pull-to-refresh is used; load-more is off.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener(DeletedContactCallbacks(this))
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        adapter = ContactListAdapter(this)
        adapter.listener = DelegatingHandler(this, 17)
        recyclerView.setAdapter(adapter)
        // A restored instance loads from onRestoreInstanceState instead.
        if (!restored) {
            loadContacts()
        }
    }

    override fun onSetupComplete() {
        val eventName = DecodedText2.decodeText("", "")
        AnalyticsConstants.logEvent(this, eventName, eventName)
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without permissions, the user goes to MainActivity and this activity finishes before any
        // ad or AppInitializer setup.
        if (!hasPermissions()) {
            try {
                startActivity(Intent(this, MainActivity::class.java))
            } catch (e: Exception) {
            }
            finish()
            return
        }
        if (FeatureGate.isCompressionEnabled(this)) {
            openPermissionSettings(3L)
        }
        SessionPlacement.getOrCreate(pageKey).setCallback(AdCallbackRouter(this, 6))
        AppInitializer.register(this, DispatchListener(this, 18))
    }

    override fun onResume() {
        super.onResume()
        SessionPlacement.getOrCreate(pageKey).showInActivityIfAllowed(this, adContainer)
    }

    public override fun onDestroy() {
        SessionPlacement.getOrCreate(pageKey).destroyAd(this)
        AppHelper.dismissDialogSafely(adHelper)
        AppHelper.dismissDialogSafely(selectDialog)
        // Teardown order: the ad, then both dialogs, then every queued message and callback on
        // handler, then the executor.
        handler.removeCallbacksAndMessages(null as Any?)
        ExecutorShutdown.shutdownIfFinishing(this, executor)
        super.onDestroy()
    }

    override fun finish() {
        // After finishing, every callback and message on the shared AppInitializer.handler is
        // removed as well.
        super.finish()
        (AppInitializer.handler as Handler).removeCallbacksAndMessages(null as Any?)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Stores a reference, not a copy, for the next instance's onRestoreInstanceState.
        savedContacts = contacts
        bundle.putBoolean(DecodedText2.decodeText("", ""), searchInput.getVisibility() == View.VISIBLE)
    }

    override fun onRestoreInstanceState(bundle: Bundle) {
        super.onRestoreInstanceState(bundle)
        // Reopens the search input when it was open at save time.
        if (bundle.getBoolean(DecodedText2.decodeText("", ""), false)) {
            hideSearchViews()
            searchInput.setVisibility(View.VISIBLE)
            clearButton.setVisibility(View.VISIBLE)
        }
        // With saved contacts, the list is refilled without a reload and savedContacts is emptied.
        // A non-empty search text is filtered again; otherwise message 10 is sent. With nothing
        // saved, a full load starts.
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
            loadContacts()
        }
    }

    /**
     * Refresh is always turned off first. Outside search mode, message 20 is queued 100 ms ahead.
     * In search mode, nothing is posted; the search button, select-all control and search icon are
     * disabled instead. In both cases DispatchRunnable(this, 19) runs on the executor.
     */
    fun loadContacts() {
        refreshLayout.setEnableRefresh(false)
        if (!isSearchMode) {
            handler.sendEmptyMessageDelayed(20, 100)
        } else {
            searchButton.setEnabled(false)
            cancelButton.setEnabled(false)
            searchIcon.setEnabled(false)
        }
        executor.execute(DispatchRunnable(this, 19))
    }

    fun getSelectedContacts(): ArrayList<ContactModel> {
        // Loops over a snapshot, skips nulls and returns a new list of the contacts whose isSelect
        // is true.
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
        if (AppHelper.isActivityGone(this)) {
            return
        }
        val eventName = DecodedText2.decodeText("", "")
        AnalyticsConstants.logEvent(this, eventName, eventName)
        // The second event is logged only when the list has items. This is checked before the
        // selected items are removed.
        if (ListUtils.hasItems(contacts)) {
            val eventName2 = DecodedText2.decodeText("", "")
            AnalyticsConstants.logEvent(this, eventName2, eventName2)
        }
        // Removes the selected rows from the adapter straight away. After 200 ms, DelayedTask runs
        // with i2 and 10.
        adapter.removeSelectedItems(false)
        handler.postDelayed(DelayedTask(this, i2, 10), 200)
    }

    override fun onBackPressed() {
        // A back press with the search input open only closes search. With text typed, it clears
        // the text and returns with the search entry points still hidden. Any other back press
        // goes to onBackOrExit.
        if (::searchInput.isInitialized && searchInput.getVisibility() == View.VISIBLE) {
            searchInput.setVisibility(View.GONE)
            clearButton.setVisibility(View.GONE)
            if (!TextUtils.isEmpty(searchInput.getText())) {
                searchInput.setText("")
                return
            }
            // With no contacts, the search icon and button stay hidden.
            if (ListUtils.isNotEmpty(contacts)) {
                searchButton.setVisibility(View.VISIBLE)
                searchIcon.setVisibility(View.VISIBLE)
            }
        } else {
            onBackOrExit()
        }
    }

    fun onBackOrExit() {
        // With the gate on, AdConfig2 is cleared for the current top activity. A null top activity
        // is skipped.
        if (FeatureGate.isCompressionEnabled(this)) {
            ActivityTracker.getTopActivity()?.let {
                AdConfig2.getInstance().clear(it, true)
            }
        }
        // Dropping the static list here means a later instance cannot restore contacts left by
        // this one.
        savedContacts = null
        finish()
    }

    fun hideSearchViews() {
        searchButton.setVisibility(View.GONE)
        searchIcon.setVisibility(View.GONE)
    }

    fun hideKeyboard() {
        // Returns before initViews has bound the input.
        if (!::searchInput.isInitialized) {
            return
        }
        val windowToken = searchInput.getWindowToken()
        if (windowToken != null) {
            try {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        @JvmField
        var savedContacts: ArrayList<ContactModel>? = null
    }

    override fun onClick(view: View) {
        // A click that ClickGuard reports as fast for this view id is dropped.
        if (ClickGuard.isFastClick(view.getId())) {
            return
        }
        val id = view.getId()
        if (id == R.id.deleted_search_icon) {
            val eventName = DecodedText2.decodeText("", "")
            AnalyticsConstants.logEvent(this, eventName, eventName)
            // Opening search turns pull-to-refresh off and swaps the search icon and button for
            // the input and clear button. It then focuses the input and asks for the keyboard; any
            // failure there is printed.
            refreshLayout.setEnableRefresh(false)
            hideSearchViews()
            searchInput.setVisibility(View.VISIBLE)
            clearButton.setVisibility(View.VISIBLE)
            searchInput.requestFocus()
            val editText = searchInput
            try {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            val list = contacts
            if (id == R.id.clear_search) {
                // With the field empty, the clear button closes search. Refresh comes back on, the
                // search entry points return only if contacts exist, the keyboard is hidden and
                // the adapter updates its selection state. With text typed, it only clears the
                // text and search stays open.
                if (TextUtils.isEmpty(searchInput.getText())) {
                    refreshLayout.setEnableRefresh(true)
                    if (ListUtils.isNotEmpty(list)) {
                        searchButton.setVisibility(View.VISIBLE)
                        searchIcon.setVisibility(View.VISIBLE)
                    }
                    searchInput.setVisibility(View.GONE)
                    clearButton.setVisibility(View.GONE)
                    hideKeyboard()
                    adapter.updateSelectionState()
                } else {
                    val eventName = DecodedText2.decodeText("", "")
                    AnalyticsConstants.logEvent(this, eventName, eventName)
                    searchInput.setText("")
                }
            } else if (id == R.id.select_all_checkbox) {
                if (selectDialog == null) {
                    selectDialog = ActionDialog2(this, 0)
                }
                val dialog = selectDialog
                // The listener is set again before each show.
                dialog!!.listener = YearSelectListener(this)
                AppHelper.showDialogSafely(this, dialog)
                val eventName = DecodedText2.decodeText("", "")
                AnalyticsConstants.logEvent(this, eventName, eventName)
                // An extra event is logged first when no unselected contact is found
                val iterator = ArrayList<ContactModel>(list).iterator()
                // The loop stops at the first non-null contact that is not selected, and then the
                // extra event is skipped; reaching the end logs it. For [selected, null, selected]
                // the end is reached. For [selected, unselected] it stops at the second item. An
                // empty list logs the event at once.
                do {
                    if (!iterator.hasNext()) {
                        val allSelectedEvent = DecodedText2.decodeText("", "")
                        AnalyticsConstants.logEvent(this, allSelectedEvent, allSelectedEvent)
                        break
                    }
                    val contact = iterator.next()
                } while (contact == null || contact.isSelect)
                // Logged on every select-all tap, after the extra event when there is one.
                val selectEvent = DecodedText2.decodeText("", "")
                AnalyticsConstants.logEvent(this, selectEvent, selectEvent)
                return
            }
        }
    }

    /** After the recover dialog: [recovered] of [total] contacts are back, so the deleted list loads again. */
    fun onRecoverFinished(total: Int, recovered: Int) {
        if (AppHelper.isActivityGone(this)) {
            return
        }
        // When nothing was recovered, no toast is shown and the list is not reloaded.
        if (recovered > 0) {
            runOnUiThread {
                AppHelper.showToast(this, getString(R.string.items_have_been_restored))
                // Reloads through loadContacts, so the usual refresh and search-control handling
                // applies.
                loadContacts()
            }
        }
    }
}
