/*
 * Routes callbacks from many unrelated listener interfaces to one untyped `target`, with an
 * integer `tag` fixed at construction. Each callback casts `target` to the type it needs, so a
 * handler must only receive the callbacks that match the target it was built with; any other call
 * fails with a ClassCastException. `tag` picks the branch in `onChanged`, `get` and `toString`,
 * and in the single-int constructor it chooses between a set and a byte buffer as target. Several
 * callbacks reach into a `SmartRefreshLayout` through a kernel read by reflection, and several
 * drive the list fragments and media activity directly.
 */
package app.tasks

import melbenex.photosrecovery.allrecovery.R
import android.animation.ValueAnimator
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.android.lib.libbase.zjuibase.SelectableItem
import com.google.android.gms.ads.internal.zzk
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import com.google.android.gms.internal.ads.zzaqh
import com.google.android.gms.internal.ads.zzaqm
import com.google.android.gms.internal.ads.zzcak
import com.google.android.gms.internal.ads.zzfpj
import com.bumptech.glide.load.Option
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import melbenex.photosrecovery.allrecovery.activity.MediaListViewActivity
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Route
import java.net.HttpURLConnection
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.LinkedHashSet
import java.util.Objects
import java.util.UUID
import androidx.appcompat.view.menu.BaseMenuPresenter
import app.action.SettingsListener
import app.callback.ChannelCallback
import crash.CrashReporter
import app.channel.MessageChannel
import app.codec.StandardCodec
import app.color.ColorListener
import app.cleanup.AppExecutors
import app.dispatch2.TaskRunnable
import app.melbenex.storage.StorageHelper
import app.recovery.ui.WhatsAppRecoveryFragment
import app.selmevio.SwitchClickListener
import app.tools.ResultWrapper
import app.strings.StringCipher
import app.events.ChangeListener
import app.filelist.FileItem
import app.filelist.PopupHost
import app.files.MediaListFragment
import app.files.ResultListFragment
import app.fragment.FragmentCallback
import androidx.fragment.app.Fragment
import app.holder.ValueHolder
import app.items.ItemListener
import app.link.LinkLauncher
import androidx.appcompat.view.menu.MenuPresenter.Callback
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.SubMenuBuilder
import prefs.Prefs
import app.provider.ProviderModule
import app.provider.TaskListener
import app.remote.RemoteEntry
import app.repository.DataRepository
import app.runnable.RunnableTask
import app.storage.ScanResultItem
import ads2.AppHelper
import app.ui.SelectionListener
import app.util3.Pair2
import messagebus.MessageBus
import database.RowMapper
import app.widget.SelectionListener as WidgetSelectionListener
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager

/**
 * Tags used in this class are 5 for the UUID constructor, 6 for the fragment `toString`, 9 for the
 * route set, 10 for the pair branch of `onChanged`, 11 for the message-bus constructor, 13 for the
 * `SchemaManager` branch of `get` and 16 for the `zzk` constructor.
 */
class ForwardingHandler : Callback, BannerParsing, ItemListener, FragmentCallback, OnCompleteListener<Any?>, Observer<Any?>, ChangeListener, ColorListener, zzfpj, SelectionListener, WidgetSelectionListener, zzaqh, TaskListener, CustomEventBannerListener, RowMapper<Any>, PopupHost, SettingsListener, Option.CacheKeyUpdater<Any> {
    companion object {
        /**
         * Volatile so a write on one thread is seen by readers on others; nothing in this class
         * assigns it.
         */
        @JvmField
        @Volatile
        var sInstance: ForwardingHandler? = null

        /**
         * Adds each value of a key as its own request property, so a header with several values is
         * sent several times rather than replaced. For example, "Accept" mapped to "a" and "b"
         * adds two Accept properties. A null value list throws on `!!`, and a non-String element
         * throws a ClassCastException.
         */
        @JvmStatic
        fun addRequestHeaders(httpURLConnection: HttpURLConnection, map: Map<String?, List<String?>?>) {
            for ((key, list) in map) {
                val iterator: Iterator<*> = list!!.iterator()
                while (iterator.hasNext()) {
                    val value = iterator.next() as String
                    httpURLConnection.addRequestProperty(key, value)
                }
            }
        }
    }

    /**
     * Fixed at construction and read by the tag-switched methods to decide how `target` is
     * treated.
     */
    @JvmField
    val tag: Int

    /**
     * Its type depends on the constructor and tag; each method casts it to the type it expects.
     */
    @JvmField
    var target: Any? = null


    constructor(target: Any?, tag: Int) {
        this.tag = tag
        this.target = target
    }

    /**
     * Fails right away with a NullPointerException if the manager is null, instead of at the first
     * `zza` or `zzb` callback.
     */
    constructor(adManager: zzk) : this(
        Objects.requireNonNull(adManager),
        16
    )

    /**
     * Leaves `target` null and registers a handler on the "flutter/restoration" channel. That
     * handler wraps this instance with tag 10, so the handler's calls go to the instance built
     * here.
     */
    constructor(messageBus: MessageBus) : this(null, 11) {
        val channel = MessageChannel(
            messageBus, "flutter/restoration", StandardCodec.INSTANCE, 16
        )
        channel.setHandler(ChannelCallback(this, 10))
    }

    /**
     * Tag 9 gets the set used by `removeRoute`. Every other tag gets the 8-byte buffer used by
     * `update`, sized for one long.
     */
    constructor(tag: Int) : this(
        if (tag == 9) LinkedHashSet<Any?>() else ByteBuffer.allocate(8),
        tag
    )


    /**
     * Only the UUID is kept as target, with tag 5; `version`, `data` and `keyIds` are not stored.
     */
    constructor(uuid: UUID?, version: Int, data: ByteArray?, keyIds: Array<UUID?>?) : this(
        uuid,
        5
    )


    /**
     * With tag 10 the value must be a Pair, and it is handed to the background executor, so the
     * work runs off the caller's thread. Any other tag treats `target` as a DialogFragment and,
     * once a non-null owner arrives, installs the fragment's view as the dialog's content.
     */
    override fun onChanged(value: Any?) {
        if (tag != 10) {
            // A non-null value that is not a LifecycleOwner throws a ClassCastException here. A
            // null value makes the call do nothing.
            if ((value as LifecycleOwner?) != null) {
                val fragment = target as DialogFragment
                if (fragment.showsDialog) {
                    val view = fragment.requireView()
                    // A view can have only one parent, so a fragment view already placed in a
                    // container cannot also become the dialog's content.
                    if (view.parent != null) {
                        throw IllegalStateException("DialogFragment can not be attached to a container view")
                    }
                    if (fragment.dialog != null) {
                        if (Log.isLoggable("FragmentManager", 3)) {
                            Objects.toString(fragment.dialog)
                        }
                        fragment.dialog!!.setContentView(view)
                    }
                }
            }
        } else {
            val pair = value as Pair<*, *>
            AppExecutors.background.execute(RunnableTask(1, this, pair))
        }
    }

    /**
     * Tag 29, a row of the WhatsApp checklist asks for its access by its request code: 901 notification
     * access for ChatService, 902 storage, 903 the WhatsApp media folder.
     */
    fun requestAccess(row: ResultWrapper) {
        // Row values other than 901, 902 and 903 are ignored. The 903 branch runs on
        // `AppExecutors.executor`, so its outcome arrives after this method returns.
        val fragment = target as WhatsAppRecoveryFragment
        when (row.value) {
            901 -> StorageHelper.requestNotificationAccess(fragment.activity, fragment, 901)
            902 -> SwitchClickListener(fragment.requireActivity(), 0).onClick(null)
            903 -> AppExecutors.executor.execute(TaskRunnable(12, this, row))
        }
    }

    override fun onItemRemoved(item: SelectableItem) {

    }

    /**
     * Both branches turn edit mode off. An empty result shows only the empty view, and a non-empty
     * one shows the list, the select-all view and the bottom bar while hiding the empty view.
     */
    override fun onEmptyStateChanged(isEmpty: Boolean) {
        val fragment = target as ResultListFragment
        if (isEmpty) {
            fragment.setEditMode(false)
            fragment.emptyView.visibility = View.VISIBLE
            fragment.recyclerView.visibility = View.GONE
            fragment.selectAllView.visibility = View.GONE
            fragment.bottomBar.visibility = View.GONE
        } else {
            fragment.setEditMode(false)
            fragment.emptyView.visibility = View.GONE
            fragment.recyclerView.visibility = View.VISIBLE
            fragment.selectAllView.visibility = View.VISIBLE
            fragment.bottomBar.visibility = View.VISIBLE
        }
    }

    override fun onContextReady(context: Context) {
        val controller = target as ContentController
        // The pending job is cancelled before the impression is tracked. If no job is pending,
        // only the impression is recorded.
        controller.pendingJob?.cancel()
        controller.tracker.trackImpression(controller.content, context)
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        // Closing a submenu also closes its root menu before the presenter's callback, if any, is
        // told.
        if (menu is SubMenuBuilder) {
            menu.rootMenu.close(false)
        }
        val callback = (target as BaseMenuPresenter).callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    fun dispatchIndex(index: Int) {
        val controller = target as ContentController
        val tracker = controller.tracker
        // The host must be a ContentHost whose view is non-null, or this throws.
        val context = (controller.host as ContentHost).view!!.context
        tracker.trackClick(controller.content, null, index, context)
    }

    override fun dismiss() {
        (target as MediaListViewActivity).dismissSortMenu()
    }

    /**
     * Feeds `bytes` to the digest, then the eight-byte big-endian form of the Long; for example,
     * 1L adds 00 00 00 00 00 00 00 01. The value must be a Long and `target` the buffer from the
     * single-int constructor with a tag other than 9.
     */
    override fun update(bytes: ByteArray, value: Any, messageDigest: MessageDigest) {
        val longValue = value as Long

        messageDigest.update(bytes)
        // The one buffer is reused by every call, so locking it keeps concurrent callers from
        // mixing their writes.
        synchronized(target as ByteBuffer) {
            (target as ByteBuffer as Buffer).position(0)
            messageDigest.update((target as ByteBuffer).putLong(longValue).array())
        }
    }


    fun createAnimator(endSpinner: Int): ValueAnimator {
        // The kernel builds the animator that moves the spinner to `endSpinner`.
        return refreshKernel(target as SmartRefreshLayout).animSpinner(endSpinner)
    }

    /**
     * Does nothing when the content has no link, or when an opener exists but reports itself busy.
     * Without an opener, the link's payload must be a String and is launched directly.
     */
    fun showTip() {
        val controller = target as ContentController
        val context = (controller.host as ContentHost).view!!.context
        val link = controller.content.link
        if (link != null) {
            val opener = controller.opener
            if (opener == null || !opener.isBusy()) {
                if (opener == null) {
                    LinkLauncher.launch(link.payload as String, null, null, null, context)
                } else {
                    opener.open(context)
                }
            }
        }
    }

    /**
     * Each call builds a new object. Tag 13 creates a SchemaManager on the Context from the
     * factory, with a fixed database name and the current schema version. Every other tag wraps
     * the ProviderModule's source in a DataRepository.
     */
    override fun `get`(): Any? {
        return when (tag) {
            13 -> {
                val context =
                    ((target as InstanceFactory<*>).get() as Context)

                SchemaManager(
                    context, "com.google.android.datatransport.events", SchemaManager.SCHEMA_VERSION
                )

            }
            else -> {
                val source = (target as ProviderModule).source

                DataRepository(
                    source
                )

            }
        }
    }

    /**
     * Synchronized on this handler; `target` is the set made for tag 9. Removing a route that is
     * not in the set leaves it unchanged.
     */
    @Synchronized
    fun removeRoute(route: Route) {
        (target as LinkedHashSet<Any?>).remove(route)
    }


    /**
     * The presenter's own menu is never removable. Any other menu must be a SubMenuBuilder with a
     * non-null item, and without a callback the answer is false.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        val presenter = target as BaseMenuPresenter
        // only the presenter's own root menu is no submenu
        val presenterMenu = if (menu is SubMenuBuilder) null else menu
        return if (menu === presenterMenu) {
            false
        } else {
            // Throws a NullPointerException if the submenu has no item, before the callback is
            // asked.
            Objects.requireNonNull((menu as SubMenuBuilder).item)
            val callback = presenter.callback
            if (callback == null) false else (callback.onOpenSubMenu(menu))
        }
    }


    /**
     * The layout's own kernel moves the spinner and tells its header and footer.
     */
    fun moveSpinner(spinner: Int, isDragging: Boolean) {
        refreshKernel(target as SmartRefreshLayout).moveSpinner(spinner, isDragging)
    }


    /**
     * Unlike an empty result, this turns edit mode on. It hides the select-all view and the bottom
     * bar but leaves the list itself visible.
     */
    override fun onSelectionCleared() {
        val fragment = target as ResultListFragment
        fragment.setEditMode(true)
        fragment.selectAllView.visibility = View.GONE
        fragment.bottomBar.visibility = View.GONE
    }


    /**
     * Only ScanResultItem selections add to the total; for example, items of 1024 and 2048 bytes
     * give 3072, which is stored in `selectTotalSize` and formatted into the button text. The text
     * is refreshed on every call, but the button is enabled only while something is selected.
     */
    override fun onHasSelectionChanged(hasSelection: Boolean) {
        (target as ResultListFragment).apply {
            var totalSize: Long = 0
            // Throws a ClassCastException if the adapter returns a list that is not an ArrayList.
            for (item in baseDateAdapter.getSelectedItems() as ArrayList<SelectableItem>) {
                if (item is ScanResultItem) {
                    totalSize += item.size
                }
            }
            selectTotalSize = totalSize
            deleteButton.text = String.format(
                getString(R.string.delete_with_size), AppHelper.formatSize(
                    totalSize
                )
            )
            deleteButton.isEnabled = hasSelection
        }
    }

    override fun onItemSelected(index: Int) {
        val fragment = target as MediaListFragment
        // `sortIndex` is set first so that the indicator and the saved preference below both use
        // the new index. The adapter receives both the new index and its previous selection.
        fragment.sortIndex = index
        val sortAdapter = fragment.sortAdapter
        sortAdapter.select(index, sortAdapter.selectedIndex)
        fragment.sortIndicator.select(fragment.sortIndex)
        fragment.recyclerView.scrollToPosition(0)
        Prefs.saveIndex(fragment, fragment.sortKey, fragment.sortIndex)
    }

    /**
     * The layout's own kernel applies the state.
     */
    fun setRefreshState(state: RefreshState) {
        refreshKernel(target as SmartRefreshLayout).setState(state)
    }

    /**
     * An exception takes precedence over cancellation. A cancelled task without one is
     * cancelled through `cancel(null)`.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val continuation = (target as CancellableContinuation<Any?>)
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                // `task.result` is read only on this path, where the task has neither failed nor
                // been cancelled.
                continuation.resumeWith(Result.success(task.result))
            }
        } else {
            continuation.resumeWith(Result.failure(exception))
        }
    }

    override fun show() {
        val activity = target as MediaListViewActivity
        // The sort menu is anchored to the activity's sort button.
        activity.showSortMenu(activity.sortButton)
    }


    /**
     * Only tag 6 appends the fragment, giving for example "ForwardingHandler@1b2c{fragment=null}"
     * when no fragment is set.
     */
    override fun toString(): String {
        if (tag != 6) {
            return super.toString()
        }
        val sb = StringBuilder(super.toString())
        sb.append("{fragment=")
        sb.append(target as Fragment?)
        sb.append("}")
        return sb.toString()
    }

    override fun onAllSelectedChanged(selected: Boolean) {
        val fragment = target as ResultListFragment
        fragment.allSelected = selected
        fragment.selectAllView.isSelected = selected
    }


    /**
     * Reads "b" (decrypted into `value`), "c" (label), "d" (code) and "e" (enabled when it equals
     * 1). A missing key turns into the text "null", which fails `toInt`. Any exception is reported
     * and the partly filled entry is still returned. For example, if "e" fails to parse, none of
     * the fields are set, and if only "d" fails, just `enabled` is set.
     */
    override fun mapRow(map: HashMap<*, *>): Any {
        val entry = RemoteEntry()
        try {
            val decoded = StringCipher.decrypt(map["b"].toString(), "YOUR_SECRET_KEY")!!
            val label = map["c"].toString()
            entry.enabled = map["e"].toString().toInt() == 1
            entry.code = map["d"].toString().toInt()
            entry.label = label
            entry.value = decoded
        } catch (e: Exception) {
            CrashReporter.report(e)
        }
        return entry
    }

    override fun onOptionSelected(index: Int, item: FileItem) {
        val activity = target as MediaListViewActivity
        // The stored value is one above the option index, so the first option (index 0) is saved
        // as 1.
        Prefs.putInt(activity, activity.sortKey, index + 1)
        activity.sortType = item.type
        activity.reloadMedia()
        activity.sortTitleView.text = item.label
    }

    override fun zza_3(): Any? {
        return (target as ValueHolder).value
    }

    /**
     * The elapsed time is the current wall-clock time minus `startTime` in milliseconds, passed
     * along with the code and the message.
     */
    override fun zzb(code: Int, startTime: Long, message: String?) {
        (target as zzk).h.zze(
            code, System.currentTimeMillis() - startTime, message
        )
    }

    /**
     * Same elapsed-time calculation as `zzb`, without a message.
     */
    override fun zza(code: Int, startTime: Long) {
        (target as zzk).h.zzd(
            code, System.currentTimeMillis() - startTime
        )
    }

    override fun zza(event: zzaqm) {
        (target as zzcak).zzd(event)
    }

    // The layout keeps its kernel in a protected field.
    private fun refreshKernel(layout: SmartRefreshLayout): RefreshKernel {
        // Looks the field up on every call. A missing field throws NoSuchFieldException, and
        // `isAccessible` must be set before a non-public field can be read.
        val field = SmartRefreshLayout::class.java.getDeclaredField("mKernel")
        field.isAccessible = true
        return field.get(layout) as RefreshKernel
    }
}
