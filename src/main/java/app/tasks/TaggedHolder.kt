package app.tasks

import melbenex.photosrecovery.allrecovery.R
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.work.impl.WorkDatabase
import app.analytics.EventLogger
import app.billing.holder.ActivityLifecycleTracker
import app.cleanup.SelmeVioState
import app.cleanup.SelmeVioTask
import app.cleanup.FileRegistry
import ads2.AppHelper
import app.selmevio.BaseFileListActivity
import app.selmevio.BaseMediaListActivity
import app.dialog.ConfirmCallback
import app.filelist.PopupHost
import app.filelist.FileItem
import app.media.adapter.OnItemActionListener
import app.recovery.ui.WhatsAppRecoveryFragment
import app.video.VideoScanHandler
import app.storage.ScanResultItem
import app.ui.SelectionListener
import app.util4.AppUtils
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import ads2.Logger2
import melbenex.photosrecovery.allrecovery.activity.MediaListViewActivity
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity
import melbenex.photosrecovery.allrecovery.ui.act.MediaAudioListViewActivity
import java.nio.ByteBuffer
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.fragment.app.FragmentManager
import app.color.ColorListener
import app.provider.TaskListener
import com.android.lib.libbase.zjuibase.SelectableItem
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory
import messaging.MessageHandler
import messaging.Reply
import prefs.Prefs
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

// Holds one target object; what each callback does depends on [kind].
class TaggedHolder(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : MenuBuilder.Callback, MessageHandler, androidx.lifecycle.Observer<Any?>,
    ActivityResultCallback<Any?>, ColorListener, OnSuccessListener<Any?>,
    OnFailureListener, OnCanceledListener,
    VideoScanHandler, SelectionListener, PopupHost,
    TaskListener, CustomEventInterstitialListener,
    OnItemActionListener, MenuPresenter.Callback, ConfirmCallback {

    /**
     * Wraps the mediation listener as the target with kind 23; the adapter argument is not stored.
     */
    constructor(adapter: CustomEventAdapter, listener: MediationInterstitialListener) : this(listener, 23)

    companion object {
        // Volatile so that the unlocked first read in getInstance sees a fully built holder
        // published by another thread.
        @Volatile
        @JvmField
        var instance: TaggedHolder? = null

        @JvmField
        var sharedHolder: TaggedHolder? = null

        // Double-checked locking: the first read skips the lock once a holder exists, and the
        // second read inside the lock ensures that racing threads create only one holder around
        // the preferences file, with kind 0. Later calls ignore their context argument.
        @JvmStatic
        fun getInstance(context: Context): TaggedHolder = instance
            ?: synchronized(TaggedHolder::class.java) {
                instance ?: TaggedHolder(
                    context.getSharedPreferences("mytarget_prefs", Context.MODE_PRIVATE),
                    0
                ).also { instance = it }
            }

        // A null view counts as not visible, and both INVISIBLE and GONE return false.
        @JvmStatic
        fun isVisible(view: View?): Boolean = view != null && view.visibility == View.VISIBLE

        @JvmStatic
        fun isViewVisible(view: View?): Boolean = isVisible(view)
    }

    /**
     * Returns -1 when the key is absent, but 0 when the target is not SharedPreferences or the
     * read throws (for example, a key stored as another type), so a stored 0 looks the same as a
     * failure.
     */
    fun getIntPref(key: String?): Int = try {
        (target as SharedPreferences).getInt(key, -1)
    } catch (e: Throwable) {
        AppUtils.formatLogTag(null, "PrefsCache exception - $e")
        0
    }

    /**
     * commit() writes synchronously and blocks the calling thread; its boolean result is dropped,
     * and failures are only logged.
     */
    fun putIntPref(key: String?, value: Int) {
        try {
            (target as SharedPreferences).run { edit().putInt(key, value).commit() }
        } catch (e: Throwable) {
            AppUtils.formatLogTag(null, "PrefsCache exception - $e")
        }
    }

    fun putStringPref(key: String?, value: String?) {
        try {
            (target as SharedPreferences).run { edit().putString(key, value).commit() }
        } catch (e: Throwable) {
            AppUtils.formatLogTag(null, "PrefsCache exception - $e")
        }
    }

    /**
     * A missing key, a stored null and a failure all come back as "", so the result is never null.
     */
    fun getStringPref(key: String?): String = try {
        (target as SharedPreferences).getString(key, null) ?: ""
    } catch (e: Throwable) {
        AppUtils.formatLogTag(null, "PrefsCache exception - $e")
        ""
    }

    /**
     * A null target skips the call; any other non-View target makes the cast throw.
     */
    fun hideKeyboard() {
        (target as View?)?.run {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /**
     * Takes and releases the target's monitor with an empty body, so it returns only after any
     * thread holding that same lock has left it. A null target throws a NullPointerException.
     */
    fun syncBarrier() {
        synchronized(target!!) {}
    }

    /**
     * Kind 20 routes to the audio list activity; every other kind casts the target to
     * MediaListViewActivity.
     */
    override fun dismiss() {
        when (kind) {
            20 -> (target as MediaAudioListViewActivity).onSortPopupDismissed()
            else -> (target as MediaListViewActivity).onPopupDismissed()
        }
    }

    /**
     * All three Task outcomes count down the same latch, so a waiting thread wakes whichever way
     * the task ends. With the count-1 latch from kind 16, the first outcome releases the waiters
     * and later countdowns have no effect.
     */
    override fun onCanceled() = (target as CountDownLatch).countDown()

    override fun onFailure(exception: Exception) = (target as CountDownLatch).countDown()

    override fun onSuccess(result: Any?) = (target as CountDownLatch).countDown()

    override fun show() {
        when (kind) {
            20 -> (target as MediaAudioListViewActivity).run {
                // listIcon is the same view as ivVideoFolderSwipeGrid, so the order matters: both
                // indicators are set off first, then that view is switched back on.
                val listIcon: ImageView = ivVideoFolderSwipeGrid
                searchBarSwipeIcon.setImageResource(R.drawable.ic_indicator_off)
                ivVideoFolderSwipeGrid.setImageResource(R.drawable.ic_indicator_off)
                listIcon.setImageResource(R.drawable.ic_indicator_on)
                // Scrolls the reveal layout back to its starting position.
                mSwipeRevealLayout.scrollTo(0, 0)
            }
            else -> (target as MediaListViewActivity).run {
                showConfirmDialog(currentSort)
            }
        }
    }

    /**
     * Kind 4 wraps the target string in angle brackets, so "abc" becomes "<abc>"; other kinds use
     * the default identity string.
     */
    override fun toString(): String = when (kind) {
        4 -> "<" + (target as String) + '>'
        else -> super.toString()
    }

    /**
     * Copies the map into a new HashMap before wrapping it, so later changes to the caller's map
     * do not show through.
     */
    constructor(experiments: Map<*, *>) : this(Collections.unmodifiableMap(HashMap(experiments)), 15)

    constructor(workDatabase: WorkDatabase) : this(workDatabase, 5)

    /**
     * The kind picks the starting target. 10 gives an insertion-ordered map that resizes only
     * after more than 5 entries (load factor 1.0), 11 a bare lock object, 12 null, 16 a count-1
     * latch for the Task callbacks, and 24 a counter at 0. Any other kind, including 0, gets a
     * queue rather than preferences.
     */
    constructor(i: Int) : this(null, i) {
        when (i) {
            10 -> target = java.util.LinkedHashMap<Any, Any>(5, 1.0f, false)
            11 -> {
                target = Any()
                Handler(Looper.getMainLooper(), Handler.Callback { false })
            }
            12 -> {}
            16 -> target = CountDownLatch(1)
            24 -> target = AtomicInteger(0)
            else -> target = ConcurrentLinkedQueue<Any>()
        }
    }

    /**
     * Builds platform attributes with unknown content type and media usage. The attributes
     * argument is not read.
     */
    constructor(attributes: androidx.media3.common.AudioAttributes) : this(null, 6) {
        val builder = AudioAttributes.Builder()
        val configured = builder.setContentType(0).setFlags(0).setUsage(1)
        val sdkInt = android.os.Build.VERSION.SDK_INT
        // setAllowedCapturePolicy exists only from API 29 and setSpatializationBehavior only from
        // API 32, so each call is guarded by the running SDK level.
        if (sdkInt >= 29) {
            configured.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL)
        }
        if (sdkInt >= 32) {
            configured.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO)
        }
        target = configured.build()
    }

    /**
     * The !! throws if the forwarding handler holds no target.
     */
    override fun zza_3(): Any {
        // the ads SDK builds its own client on the held context
        return (target as ForwardingHandler).target!!
    }

    /**
     * The progress is stored in the task's shared state before notifying, so each listener reads
     * the new value. The observed value must be a non-null Long, or the cast throws.
     */
    override fun onChanged(obj: Any?) {
        val value = obj as Long
        val task = target as SelmeVioTask
        val progress: Long = value
        val state: SelmeVioState = task.state
        state.progress = progress
        for (listener in state.listeners) {
            listener.onProgress(state.progress)
        }
        Logger2.log(AppHelper.result("", ""), AppHelper.result("", "") + value)
    }

    override fun onItemRemoved(item: SelectableItem) {
        (target as BaseFileListActivity).onItemRemoved(item as ScanResultItem)
    }

    /**
     * Both branches stop the loading state. When the list is non-empty, it is shown only if the
     * search group is not visible, so an open search keeps it hidden; this branch does not hide
     * the empty view.
     */
    override fun onEmptyStateChanged(isEmpty: Boolean) {
        val activity = target as BaseFileListActivity
        if (isEmpty) {
            activity.setLoading(false)
            activity.emptyView?.visibility = View.VISIBLE
            activity.listGroup?.visibility = View.GONE
        } else {
            activity.setLoading(false)
            if (activity.searchGroup?.visibility != View.VISIBLE) {
                activity.listGroup?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * firstLaunch is cleared before launching. Request code 12 tags the result.
     * isPermissionGranted is set right after the launch and before any result arrives; if the
     * launch throws, the exception is printed and the flag keeps its previous value.
     */
    override fun onConfirm() {
        (target as WhatsAppRecoveryFragment).run {
            try {
                ActivityLifecycleTracker.firstLaunch = false
                val intent = if (activity != null) {
                    val uri = Uri.parse(AppHelper.result("", "") + activity!!.packageName)
                    Intent(AppHelper.result("", ""), uri)
                } else {
                    Intent(AppHelper.result("", ""))
                }
                startActivityForResult(intent, 12, null)
                isPermissionGranted = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCloseMenu(menu: MenuBuilder, closeAll: Boolean) {
        // the delegate closes its own action menu
        target as AppCompatDelegate
    }

    /**
     * The list is filtered first, then the total is reported to the registry.
     */
    override fun onScanFinished(total: Long) {
        (target as BaseMediaListActivity).filterItems()
        FileRegistry.instance.finishScan(total)
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        // the view hands the item to its own click listener
        target as ActionMenuView
        return false
    }

    /**
     * Creates the list on the first found item; later items are appended in the order they arrive.
     */
    override fun onVideoFound(item: ScanResultItem, path: String, size: Long) {
        val activity = target as BaseMediaListActivity
        activity.run {
            if (items == null) items = ArrayList()
            items!!.add(item)
        }
        Logger2.log(
            AppHelper.result("", ""),
            AppHelper.result("", "") + path + AppHelper.result("", "") + size
        )
    }

    override fun onActivityResult(obj: Any?) {
        // the fragment manager hands the permission result to its own fragment
        target as FragmentManager
    }

    override fun onMessage(buffer: ByteBuffer?, reply: Reply?) {
        // a message without a handler gets no answer
        reply?.send(null)
    }

    override fun get(): Any {
        // the SDK builds its own component from the held app
        return (target as InstanceFactory<*>).get()!!
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        // the view tells its own menu callback
        target as ActionMenuView
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        // the delegate tells its own window callback
        target as AppCompatDelegate
        return true
    }

    /**
     * Puts the activity into loading and hides the list until new content arrives.
     */
    override fun onSelectionCleared() {
        val activity = target as BaseFileListActivity
        activity.setLoading(true)
        activity.listGroup?.visibility = View.GONE
    }

    override fun onHasSelectionChanged(selected: Boolean) {
        (target as BaseFileListActivity).updateSelectionButtons()
    }

    override fun onItemAction(item: ScanResultItem, position: Int) {
        (target as VaultSelectActivity).toggleSelection(item)
    }

    /**
     * The incoming flag is overwritten at once by the activity's own check, so selectionMode
     * reflects the actual item state. The filter text's selected state mirrors it.
     */
    override fun onAllSelectedChanged(checked: Boolean) {
        val activity = target as BaseFileListActivity
        activity.selectionMode = checked
        activity.selectionMode = activity.isAllItemsSelected()
        activity.filterText?.isSelected = activity.selectionMode
    }

    /**
     * The position is 0-based. The audio screen stores position + 1 under its sort key (position 0
     * stores 1), while the video screen applies position + 2 (position 0 applies 2).
     */
    override fun onOptionSelected(position: Int, item: FileItem) {
        when (kind) {
            20 -> (target as MediaAudioListViewActivity).run {
                Prefs.putInt(this, sortKey, position + 1)
                sortType = item.type
                // Loading is set before the reload, and the label is updated afterwards to the
                // chosen option's title.
                setLoading(true)
                reloadItems()
                sortLabel.text = item.title
            }
            else -> MediaListViewActivity.applySort(target as MediaListViewActivity, position + 2)
        }
    }
}
