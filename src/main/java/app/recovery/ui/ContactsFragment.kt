/*
 * Shows the device's contacts in a refreshable, searchable list, with an ad slot and an input
 * dialog. bindListeners wires the search field, buttons, pull-to-refresh and adapter, then calls
 * loadContacts. loadContacts disables search and hands the load to a single background thread. The
 * companion's showContacts or showEmpty then restore the screen for a non-empty or an empty
 * result. queryEmails and queryPhones read the contacts provider in batches and group the returned
 * values by key. Whether the search field is visible acts as a shared switch: while it is shown,
 * refresh stays off and the header stays hidden, and this visibility is saved across recreation.
 */
package app.recovery.ui

import melbenex.photosrecovery.allrecovery.R
import android.content.ContentResolver
import android.database.Cursor
import android.os.Bundle
import android.os.Looper
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import melbenex.photosrecovery.allrecovery.ui.widget.CommonContactEmptyView
import melbenex.photosrecovery.allrecovery.ui.widget.CommonWaLoadingView
import melbenex.photosrecovery.allrecovery.ui.widget.InterceptTouchFrameLayout
import app.ui.BaseFragment
import ads.SessionPlacement
import app.ads.callbacks.AdCallbackRouter
import app.ads.callbacks.SearchTextWatcher
import app.analytics.AnalyticsConstants
import app.analytics4.StringFormatter
import app.contacts.ContactAdapter
import ads2.AppHelper
import app.selmevio.EditorActionListener
import app.selmevio.SearchFilter
import app.dialog.MessageHandler
import app.dialog.TextInputDialog
import app.refresh.LoadingHeader
import app.task.BackgroundTask
import app.ui.AppContextHolder
import app.util.ListUtils
import ads2.ExecutorShutdown
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class ContactsFragment : BaseFragment() {
    /**
     * Restored in onCreate from the search-field visibility that onSaveInstanceState writes.
     */
    var wasSearchVisible = false
    /**
     * While this is false, loadContacts also schedules message 20 on uiHandler after 100 ms;
     * showContacts and showEmpty cancel that message.
     */
    @JvmField var loaded = false
    @JvmField var contentResolver: ContentResolver? = null
    var searchButton: ImageView? = null
    var titleView: TextView? = null
    @JvmField var refreshLayout: SmartRefreshLayout? = null
    @JvmField var searchInput: EditText? = null
    @JvmField var clearButton: ImageView? = null
    var contactList: RecyclerView? = null
    var emptyView: CommonContactEmptyView? = null
    var promptView: TextView? = null
    var adContainer: LinearLayout? = null
    @JvmField var contactAdapter: ContactAdapter? = null
    var searchFilter: SearchFilter? = null
    /**
     * Created lazily by SearchClickListener mode 0 and reused on later taps; onDestroy resets and
     * closes it.
     */
    var loadingDialog: TextInputDialog? = null
    var loadingView: CommonWaLoadingView? = null
    /**
     * When true, showContacts logs an analytics event after a load that leaves the search field
     * hidden.
     */
    var isToastOnLoad = false
    /**
     * Key for SessionPlacement.getOrCreate. bindListeners, showAd and onDestroy all pass it, so
     * they act on the same ad placement.
     */
    val mTagName: String = AppHelper.decodeText("", "")
    /**
     * A single worker thread, so load tasks run one at a time in the order they are submitted.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * contacts below names this same list object, so a change made through either name is seen
     * through the other. SearchClickListener checks whether it is empty before bringing the header
     * back.
     */
    @JvmField val emailAddresses = ArrayList<Any?>()
    val filteredList = ArrayList<Any?>()
    /**
     * Bound to the main looper, so its messages are handled on the UI thread; onDestroy clears its
     * queue.
     */
    @JvmField val uiHandler: MessageHandler = MessageHandler(this, Looper.getMainLooper(), 18)
    /** The loaded contacts (the list the page shows), and the ids of the last load. */
    @JvmField val contacts = emailAddresses
    @JvmField val previousContactIds = ArrayList<Any?>()
    /** Set when a reload finds a contact the last load had not. */
    @JvmField var hasNewContacts = false

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated fragment has saved state; on first creation wasSearchVisible keeps its
        // false default.
        if (savedInstanceState != null) {
            this.wasSearchVisible = savedInstanceState.getBoolean(AppHelper.decodeText("", ""), false)
        }
    }

    final override fun onDestroy() {
        // A failure while closing the dialog is only logged, so the executor, handler and ad
        // cleanup below still run.
        try {
            loadingDialog?.resetAndClose()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        ExecutorShutdown.shutdownIfNoActivity(this, executor)
        super.onDestroy()
        // Removing every queued message and callback keeps a pending message 20 from reaching a
        // destroyed fragment.
        uiHandler.removeCallbacksAndMessages(null)
        // requireContext throws when the fragment has no context, so this step relies on onDestroy
        // running while the fragment is still attached.
        SessionPlacement.getOrCreate(mTagName).destroyAd(requireContext())
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves true only when the search field exists and is VISIBLE (0); a GONE field or an
        // unbuilt view saves false.
        val visible = searchInput != null && searchInput!!.getVisibility() == 0
        outState.putBoolean(AppHelper.decodeText("", ""), visible)
    }

    /**
     * Needs the fragment's view to exist, because every lookup here goes through this.view.
     */
    final override fun initView() {
        val v = this.view
        this.searchButton = v!!.findViewById(R.id.contacts_search_button)
        val layout = v!!.findViewById<ConstraintLayout?>(R.id.contacts_header_layout)
        this.titleView = v!!.findViewById<TextView?>(R.id.contacts_title)
        this.refreshLayout = v!!.findViewById<SmartRefreshLayout?>(R.id.contacts_refresh_layout)
        this.refreshLayout!!.setRefreshHeader(LoadingHeader(requireContext()))
        this.searchInput = v!!.findViewById<EditText?>(R.id.contacts_search_input)
        this.clearButton = v!!.findViewById(R.id.contacts_clear_button)
        this.contactList = v!!.findViewById<RecyclerView?>(R.id.contacts_list)
        this.emptyView = v!!.findViewById<CommonContactEmptyView?>(R.id.contacts_empty_view)
        this.loadingView = v.findViewById<CommonWaLoadingView?>(R.id.contacts_loading_view)
        this.promptView = v!!.findViewById<TextView?>(R.id.contacts_prompt_text)
        this.adContainer = v!!.findViewById<LinearLayout?>(R.id.contacts_ad_container)
        (v.findViewById<InterceptTouchFrameLayout>(R.id.contacts_root_touch))!!.setTopTouchListener(
            ResultsCallbackHandler(
                this
            )
        )
        // Tapping the prompt runs SearchClickListener mode 0, which opens the input dialog.
        this.promptView!!.setOnClickListener(SearchClickListener(this, 0))
    }

    final override fun getLayoutResId(): Int {
        return R.layout.fragment_contacts
    }

    /**
     * Dereferences the views that initView looks up, so initView must run first. The first load
     * starts only after every listener and the adapter are in place.
     */
    final override fun bindListeners() {
        this.searchInput!!.setOnEditorActionListener(EditorActionListener(this, 3))
        searchFilter = SearchFilter(this, 3)
        this.searchInput!!.addTextChangedListener(SearchTextWatcher(this, 5))
        this.searchButton!!.setOnClickListener(SearchClickListener(this, 1))
        this.clearButton!!.setOnClickListener(SearchClickListener(this, 2))
        // Load-more is turned off, so pull-to-refresh is the only paging gesture; the search code
        // and the result helpers switch refresh on and off.
        this.refreshLayout!!.setEnableLoadMore(false)
        this.refreshLayout!!.setOnRefreshListener(ResultsCallbackHandler(this))
        this.contactList!!.setLayoutManager(LinearLayoutManager(getContext()))
        this.contactAdapter = ContactAdapter(getContext())
        this.contactList!!.setAdapter(contactAdapter)
        // Placement callbacks go to AdCallbackRouter tied to this fragment.
        SessionPlacement.getOrCreate(mTagName).setCallback(AdCallbackRouter(this, 18))
        this.loadContacts()
    }

    fun showAd() {
        val act = getActivity()
        if (act != null) {
            // Skipped when the fragment has no activity; adContainer must already have been found
            // by initView.
            SessionPlacement.getOrCreate(mTagName).showInActivityIfAllowed(act, adContainer!!)
        }
    }

    // Queries the email table once per batch and groups the second column's values by the first column's value.
    fun queryEmails(keys: ArrayList<MutableList<String>>): HashMap<String?, ArrayList<String?>?> {
        // Each inner list of keys becomes one query whose selection holds one placeholder per key,
        // joined by a decoded separator, with the keys passed as arguments. Results from all
        // batches merge into this one map. For keys [[a, b], [c]], two queries run, the first with
        // two placeholders and the second with one. An empty outer list returns an empty map.
        val result = HashMap<String?, ArrayList<String?>?>()
        val PROJECTION = arrayOf<String>(
            AppHelper.decodeText("", ""),
            AppHelper.decodeText("", "")
        )
        for (batch in keys) {
            val selection =
                StringFormatter.appendDecoded(StringBuilder().append(AppHelper.decodeText("", "")).append(TextUtils.join(
                    AppHelper.decodeText("", ""),
                    Collections.nCopies<String?>(
                        batch.size,
                        AppHelper.decodeText("", "")
                    )
                )), "", "")
            val selectionArgs = batch.toTypedArray<String?>()
            var cursor: Cursor? = null
            // Errors are caught per batch: a failing query is logged, rows already added stay in
            // the map, and the loop moves on to the next batch.
            try {
                cursor = contentResolver!!
                    .query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, PROJECTION, selection, selectionArgs, null)
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        val key = cursor.getString(
                            cursor.getColumnIndex(
                                AppHelper.decodeText(
                                    "",
                                    ""
                                )
                            )
                        )
                        val v: String? = cursor.getString(
                            cursor.getColumnIndex(
                                AppHelper.decodeText(
                                    "",
                                    ""
                                )
                            )
                        )
                        // A row whose key has no list yet starts a new one; later rows with the
                        // same key, from this batch or another, append to it. Values therefore
                        // keep cursor order, and duplicates are kept. A null key is stored like
                        // any other, since HashMap allows one.
                        val data: ArrayList<String?>? = result.get(key)
                        if (ListUtils.isEmpty(data)) {
                            val list: ArrayList<String?> = ArrayList<String?>()
                            result.put(key, list)
                            list.add(v)
                        } else {
                            data!!.add(v)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The cursor is closed whether the query succeeded or threw, and a failure while
                // closing is only logged.
                try {
                    if (cursor != null) {
                        cursor.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    // Queries the phone table once per batch and groups the second column's values by the first column's value.
    fun queryPhones(keys: ArrayList<MutableList<String>>): HashMap<String?, ArrayList<String?>?> {
        // Uses the same batching, merging and per-batch error handling as queryEmails, but queries
        // the phone content URI, so the two methods should be changed together.
        val result = HashMap<String?, ArrayList<String?>?>()
        val PROJECTION = arrayOf<String>(
            AppHelper.decodeText("", ""),
            AppHelper.decodeText("", "")
        )
        for (batch in keys) {
            val selection =
                StringFormatter.appendDecoded(StringBuilder().append(AppHelper.decodeText("", "")).append(TextUtils.join(
                    AppHelper.decodeText("", ""),
                    Collections.nCopies<String?>(
                        batch.size,
                        AppHelper.decodeText("", "")
                    )
                )), "", "")
            val selectionArgs = batch.toTypedArray<String?>()
            var cursor: Cursor? = null
            try {
                cursor = contentResolver!!
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, selection, selectionArgs, null)
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        val key = cursor.getString(
                            cursor.getColumnIndex(
                                AppHelper.decodeText(
                                    "",
                                    ""
                                )
                            )
                        )
                        val v: String? = cursor.getString(
                            cursor.getColumnIndex(
                                AppHelper.decodeText(
                                    "",
                                    ""
                                )
                            )
                        )
                        val data: ArrayList<String?>? = result.get(key)
                        if (ListUtils.isEmpty(data)) {
                            val list: ArrayList<String?> = ArrayList<String?>()
                            result.put(key, list)
                            list.add(v)
                        } else {
                            data!!.add(v)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    if (cursor != null) {
                        cursor.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * The casts throw on a null view, so initView must have run first. These views are set to GONE
     * (8), so they take no space.
     */
    fun hideHeader() {
        (titleView as View).setVisibility(8)
        (searchButton as View).setVisibility(8)
        (promptView as View).setVisibility(8)
    }

    /**
     * Uses the application context. When the field is not attached to a window it has no token,
     * and nothing is hidden. Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, and any failure is only
     * logged.
     */
    fun hideKeyboard() {
        if (this.searchInput != null) {
            val ctx = AppContextHolder.getAppContext()
            val token = searchInput!!.getWindowToken()
            if (token != null) {
                try {
                    val svc = ctx.getSystemService("input_method")
                    (svc as InputMethodManager).hideSoftInputFromWindow(token, 2)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }
    }

    /**
     * Search stays disabled until showContacts or showEmpty turns it back on. The delayed message
     * goes out only while loaded is false, and a load that finishes within 100 ms cancels it
     * before it is handled.
     */
    fun loadContacts() {
        if (!loaded) {
            uiHandler.sendEmptyMessageDelayed(20, 100)
        }
        searchButton!!.setEnabled(false)
        (promptView as View).setVisibility(8)
        // The work runs on the single executor thread, so a refresh that starts during a running
        // load waits in line behind it.
        executor.execute(BackgroundTask(this, 15))
    }

    /**
     * Records this fragment in the companion's instance until SearchClickListener closes search.
     * Text already in the field is filtered again, so reopening search keeps its results.
     */
    fun showSearch() {
        instance = this
        (searchInput as View).setVisibility(0)
        (clearButton as View).setVisibility(0)
        if (!TextUtils.isEmpty(searchInput!!.getText())) {
            searchFilter!!.filter(searchInput!!.getText())
        }
    }

    fun showHeader() {
        titleView!!.setVisibility(0)
        searchButton!!.setVisibility(0)
        promptView!!.setVisibility(0)
    }

    /**
     * instance is a static reference to the fragment that last opened search, while the two
     * helpers take their fragment as an argument.
     */
    companion object {
        @JvmField
        var instance: ContactsFragment? = null

        @JvmStatic
        fun showContacts(f: ContactsFragment) {
            f!!.searchButton!!.setEnabled(true)
            f!!.uiHandler.removeMessages(20)
            f!!.loadingView!!.stopLoading()
            f!!.contactList!!.setVisibility(0)
            f!!.emptyView!!.hide()
            if (f!!.searchInput == null || f!!.searchInput!!.getVisibility() != 0) {
                f!!.refreshLayout!!.setEnableRefresh(true)
                f!!.showHeader()
                if (f!!.isToastOnLoad) {
                    val ctx = f!!.getContext()
                    val event = AppHelper.decodeText("", "")
                    AnalyticsConstants.logEvent(ctx, event, event)
                }
            }
        }

        @JvmStatic
        fun showEmpty(f: ContactsFragment) {
            f!!.searchButton!!.setEnabled(true)
            f!!.uiHandler.removeMessages(20)
            f!!.loadingView!!.stopLoading()
            f!!.contactList!!.setVisibility(8)
            if (f!!.searchInput != null && f!!.searchInput!!.getVisibility() == 0) {
                f!!.emptyView!!.setContent(
                    R.drawable.ic_empty_search,
                    AppContextHolder.getAppContext().getString(R.string.search_no_result)
                )
            } else {
                f!!.refreshLayout!!.setEnableRefresh(true)
                f!!.emptyView!!.setContent(
                    R.drawable.ic_empty_list,
                    AppContextHolder.getAppContext().getString(R.string.contacts_empty)
                )
            }
            f!!.emptyView!!.setVisibility(0)
            f!!.hideHeader()
        }
    }

}
