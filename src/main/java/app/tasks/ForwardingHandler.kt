package app.tasks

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
import androidx.appcompat.view.menu.BaseMenuPresenter as MenuPresenter
import app.action.SettingsListener
import app.callback.ChannelCallback
import crash.CrashReporter
import app.channel.MessageChannel
import app.codec.StandardCodec
import app.color.ColorListener
import app.cleanup.AppExecutors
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
import androidx.appcompat.view.menu.MenuPresenter.Callback as EventHandler
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import androidx.appcompat.view.menu.SubMenuBuilder as SubMenuModel
import app.prefs.Prefs
import app.provider.ProviderModule
import app.provider.TaskListener
import app.remote.RemoteEntry
import app.repository.DataRepository
import app.runnable.RunnableTask
import app.storage.ScanResultItem
import app.source.DataSource
import ads2.AppHelper
import app.ui.SelectionListener
import app.util3.Pair2
import database.RowMapper
import app.widget.SelectionListener as WidgetSelectionListener
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 * One object plays many roles: `tag` picks the role, and each method casts `target` to the type
 * its role expects. Calling a method for another role throws ClassCastException.
 */
class ForwardingHandler : EventHandler, BannerParsing, ItemListener, FragmentCallback, OnCompleteListener<Any?>, Observer<Any?>, ChangeListener, ColorListener, zzfpj, SelectionListener, WidgetSelectionListener, zzaqh, TaskListener, CustomEventBannerListener, RowMapper<Any>, PopupHost, SettingsListener, Option.CacheKeyUpdater<Any> {
    companion object {
        @JvmField
        @Volatile
        var sInstance: ForwardingHandler? = null

        /**
         * Each value in a list is added as its own request property, so one key can produce
         * repeated headers. A null list or a non-String value throws.
         */
        @JvmStatic
        fun addRequestHeaders(httpURLConnection: HttpURLConnection, map: Map<String?, List<String?>?>) {
            for ((key, list) in map) {
                val it: Iterator<*> = list!!.iterator()
                while (it.hasNext()) {
                    val contentValue = it.next() as String
                    httpURLConnection.addRequestProperty(key, contentValue)
                }
            }
        }
    }

    @JvmField
    val tag: Int

    @JvmField
    var target: Any? = null


    constructor(target: Any?, tag: Int) {
        this.tag = tag
        this.target = target
    }

    constructor(adManager: zzk) : this(
        Objects.requireNonNull(adManager),
        16
    )

    /**
     * Has no target. Registers this object's tag-10 callback on the "flutter/restoration" channel.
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
     * Keeps only `uuid`; the other arguments are dropped.
     */
    constructor(uuid: UUID?, version: Int, data: ByteArray?, keyIds: Array<UUID?>?) : this(
        uuid,
        5
    )


    /**
     * Tag 10 moves the pair onto a background executor. Any other tag treats `target` as a dialog
     * fragment whose view must not already have a parent.
     */
    override fun onChanged(value: Any?) {
        if (tag != 10) {
            if ((value as LifecycleOwner?) != null) {
                val fragment = target as DialogFragment
                if (fragment.showsDialog) {
                    val view = fragment.requireView()
                    if (view.parent != null) {
                        throw IllegalStateException("DialogFragment can not be attached to a container view")
                    }
                    if (fragment.dialog != null) {
                        // Level 3 is DEBUG.
                        if (Log.isLoggable("FragmentManager", 3)) {
                            Objects.toString(fragment.dialog)
                        }
                        fragment.dialog!!.setContentView(view)
                    }
                }
            }
        } else {
            val pair = value as Pair2
            AppExecutors.background.execute(RunnableTask(1, this, pair))
        }
    }

    override fun onItemRemoved(item: SelectableItem) {

    }

    /**
     * Both branches leave edit mode off.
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
            fragment.recyclerView.visibility = View.VISIBLE
            fragment.selectAllView.visibility = View.VISIBLE
            fragment.bottomBar.visibility = View.VISIBLE
        }
    }

    /**
     * The pending job is cancelled before the impression is recorded.
     */
    override fun onContextReady(context: Context) {
        val controller = target as ContentController
        val pendingJob = controller.pendingJob
        pendingJob?.cancel()
        controller.tracker.trackImpression(controller.content, context)
    }

    /**
     * A submenu closes the whole tree from its root before the callback, which may be absent, is
     * told.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) {
            menu.rootMenu.close(false)
        }
        val callback = (target as MenuPresenter).callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    fun dispatchIndex(index: Int) {
        val controller = target as ContentController
        val tracker = controller.tracker
        // Throws if the host has no view.
        val context = (controller.host as ContentHost).view!!.context
        tracker.trackClick(controller.content, null, index, context)
    }

    override fun dismiss() {
        (target as MediaListViewActivity).dismissSortMenu()
    }

    /**
     * Digest order is `bytes`, then the 8 bytes of the long. The shared buffer is locked so the
     * position reset and `putLong` cannot interleave across threads. Without `position(0)` a
     * second call would overflow the 8-byte buffer.
     */
    override fun update(bytes: ByteArray, value: Any, messageDigest: MessageDigest) {
        val longValue = value as Long

        messageDigest.update(bytes)
        synchronized(target as ByteBuffer) {
            (target as ByteBuffer as Buffer).position(0)
            messageDigest.update((target as ByteBuffer).putLong(longValue).array())
        }
    }


    fun createAnimator(endSpinner: Int): ValueAnimator {
        val layout = target as SmartRefreshLayout
        return layout.m(endSpinner, 0, layout.z, layout.f)
    }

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

    override fun `get`(): Any? {
        return when (tag) {
            13 -> {
                val context =
                    ((target as m3.b_2).b as Context)

                W4.j_2(
                    context, "com.google.android.datatransport.events", W4.j_2.d
                )

            }
            else -> {
                val source = ((target as ProviderModule).source as DataSource)

                DataRepository(
                    source
                )

            }
        }
    }

    /**
     * Requires the set created by the tag-9 constructor.
     */
    @Synchronized
    fun removeRoute(route: Route) {
        (target as LinkedHashSet<Any?>).remove(route)
    }


    /**
     * The presenter's own menu is never removable. Any other menu must be a SubMenuModel with a
     * non-null item, and without a callback the answer is false.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val presenter = target as MenuPresenter
        val presenterMenu = presenter.menu
        return if (menu === presenterMenu) {
            false
        } else {
            Objects.requireNonNull((menu as SubMenuModel).item)
            val callback = presenter.callback
            if (callback == null) false else (callback.onOpenSubMenu(menu))
        }
    }


    /**
     * Does nothing when the spinner value is unchanged, unless the header or footer reports `c()`
     * true. Otherwise it stores the new value first, because every later step compares
     * `oldSpinner` with `layout.b`.
     */
    fun moveSpinner(spinner: Int, isDragging: Boolean) {
        val layout = target as SmartRefreshLayout
        if (layout.b == spinner) {
            val header = layout.q0
            if (header == null || !header.c()) {
                val footer = layout.r0
                if (footer == null || !(footer as R7.a_2).c()) {
                    return
                }
            }
        }
        val oldSpinner = layout.b
        layout.b = spinner
        if (isDragging) {
            val viceState = layout.x0
            if (viceState.d || viceState.e) {
                val n0 = layout.n0
                // `n0` below 10 is a ratio of header height, otherwise pixels. With n0 = 1.0 and a
                // height of 100 the threshold is 100 px; with n0 = 150 it is 150 px.
                if (spinner > (if (n0 < 10.0f) n0 * layout.f0_3 else n0)) {
                    if (layout.w0 != RefreshState.ReleaseToTwoLevel) {
                        layout.v0.setRefreshState(RefreshState.ReleaseToRefresh)
                    }
                } else {
                    val o0 = layout.o0
                    // The footer threshold uses the same rule, with `o0` against footer height
                    // `h0`.
                    if (-spinner > (if (o0 < 10.0f) o0 * layout.h0 else o0) && !layout.T) {
                        layout.v0.setRefreshState(RefreshState.ReleaseToLoad)
                    } else if (spinner < 0 && !layout.T) {
                        layout.v0.setRefreshState(RefreshState.PullUpToLoad)
                    } else if (spinner > 0) {
                        layout.v0.setRefreshState(RefreshState.PullDownToRefresh)
                    }
                }
            }
        }
        val translateStyle = SpinnerStyle.Translate
        if (layout.s0 != null) {
            // offset passed to the content and whether it has to be moved
            var offset: Int
            var changed: Boolean
            // A positive spinner moves the content only when `r(F, q0)` allows it. Crossing from
            // negative to non-negative resets the content offset to 0.
            if (spinner >= 0) {
                if (layout.r(layout.F, layout.q0)) {
                    offset = spinner
                    changed = true
                } else if (oldSpinner >= 0) {
                    offset = 0
                    changed = false
                } else {
                    offset = 0
                    changed = true
                }
            } else {
                offset = 0
                changed = false
            }
            // A non-positive spinner may override the header result. Leaving the positive range
            // forces a reset to 0.
            if (spinner <= 0) {
                if (layout.r(layout.G, layout.r0)) {
                    offset = spinner
                    changed = true
                } else if (oldSpinner > 0) {
                    offset = 0
                    changed = true
                }
            }
            if (changed) {
                layout.s0.b(offset, layout.s, layout.t)
                if (layout.T && layout.U_3 && layout.H) {
                    val footer = layout.r0
                    if (footer is N7.b_2 && (footer as R7.a_2).spinnerStyle == translateStyle && layout.q(layout.C)) {
                        (layout.r0 as R7.a_2).view.translationY =
                            Math.max(
                                0,
                                offset
                            ).toFloat()
                    }
                }
                val fixedBehindStyle = SpinnerStyle.FixedBehind
                val header = layout.q0
                val headerBehind =
                    (layout.D && header != null && header.spinnerStyle == fixedBehindStyle) || layout.z0 != 0
                val footer2 = layout.r0
                val footerBehind =
                    (layout.E && footer2 != null && (footer2 as R7.a_2).spinnerStyle == fixedBehindStyle) || layout.A0 != 0
                // Redraws only when a fixed-behind header or footer sits on the side that is, or
                // just was, pulled open.
                if ((headerBehind && (offset >= 0 || oldSpinner > 0)) || (footerBehind && (offset <= 0 || oldSpinner < 0))) {
                    layout.invalidate()
                }
            }
        }
        // Runs while pulling down and also on the step that leaves the positive range, so the
        // header sees its return to 0. Example: spinner 50, n0 = 1.0, height 100 gives percent
        // 0.5.
        if ((spinner >= 0 || oldSpinner > 0) && layout.q0 != null) {
            val offset = Math.max(spinner, 0)
            val headerHeight = layout.f0_3
            val l0 = layout.l0
            val maxDragHeight = (if (l0 < 10.0f) l0 * headerHeight else l0).toInt()
            val n0 = layout.n0
            val percent = offset * 1.0f / (if (n0 < 10.0f) n0 * headerHeight else n0)
            if (layout.q(layout.B) || (layout.w0 == RefreshState.RefreshFinish && !isDragging)) {
                if (oldSpinner != layout.b) {
                    if (layout.q0.spinnerStyle == translateStyle) {
                        layout.q0.view.translationY = layout.b.toFloat()
                        if (layout.z0 != 0 && layout.t0 != null && !layout.r(layout.F, layout.q0)) {
                            layout.invalidate()
                        }
                    } else if (layout.q0.spinnerStyle.b) {
                        val view = layout.q0.view
                        val layoutParams = view.layoutParams
                        val marginLayoutParams: ViewGroup.MarginLayoutParams =
                            if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else SmartRefreshLayout.L0
                        // 1073741824 is MeasureSpec.EXACTLY. Height is the spinner minus vertical
                        // margins, floored at 0.
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.measuredWidth, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(
                                Math.max(
                                    layout.b - marginLayoutParams.bottomMargin - marginLayoutParams.topMargin,
                                    0
                                ),
                                1073741824
                            )
                        )
                        val leftMargin = marginLayoutParams.leftMargin
                        val top = marginLayoutParams.topMargin + layout.j0
                        view.layout(
                            leftMargin,
                            top,
                            view.measuredWidth + leftMargin,
                            view.measuredHeight + top
                        )
                    }
                    layout.q0.h(isDragging, percent, offset, headerHeight, maxDragHeight)
                }
                if (isDragging && layout.q0.c()) {
                    val offsetX = layout.j.toInt()
                    val width = layout.width
                    // A zero width becomes 1 to avoid dividing by zero before the first layout.
                    val percentX = layout.j / (if (width == 0) 1 else width)
                    layout.q0.b(percentX, offsetX, width)
                }
            }
        }
        if ((spinner <= 0 || oldSpinner < 0) && layout.r0 != null) {
            // Turns an upward pull into a positive distance: spinner -40 gives offset 40.
            val offset = -Math.min(spinner, 0)
            val footerHeight = layout.h0
            val m0 = layout.m0
            val maxDragHeight = (if (m0 < 10.0f) m0 * footerHeight else m0).toInt()
            val o0 = layout.o0
            val percent = offset * 1.0f / (if (o0 < 10.0f) o0 * footerHeight else o0)
            if (layout.q(layout.C) || (layout.w0 == RefreshState.LoadFinish && !isDragging)) {
                if (oldSpinner != layout.b) {
                    if ((layout.r0 as R7.a_2).spinnerStyle == translateStyle) {
                        (layout.r0 as R7.a_2).view.translationY = layout.b.toFloat()
                        if (layout.A0 != 0 && layout.t0 != null && !layout.r(layout.G, layout.r0)) {
                            layout.invalidate()
                        }
                    } else if ((layout.r0 as R7.a_2).spinnerStyle.b) {
                        val view = (layout.r0 as R7.a_2).view
                        val layoutParams = view.layoutParams
                        val marginLayoutParams: ViewGroup.MarginLayoutParams =
                            if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else SmartRefreshLayout.L0
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.measuredWidth, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(
                                Math.max(
                                    -layout.b - marginLayoutParams.bottomMargin - marginLayoutParams.topMargin,
                                    0
                                ),
                                1073741824
                            )
                        )
                        val leftMargin = marginLayoutParams.leftMargin
                        val topMargin = marginLayoutParams.topMargin
                        // The footer is anchored to the bottom edge, lifted by `k0`, and grows
                        // upward.
                        val bottom = (layout.measuredHeight + topMargin) - layout.k0
                        view.layout(
                            leftMargin,
                            bottom - view.measuredHeight,
                            view.measuredWidth + leftMargin,
                            bottom
                        )
                    }
                    (layout.r0 as R7.a_2).h(isDragging, percent, offset, footerHeight, maxDragHeight)
                }
                if (isDragging && (layout.r0 as R7.a_2).c()) {
                    val offsetX = layout.j.toInt()
                    val width = layout.width
                    val percentX = layout.j / (if (width == 0) 1 else width)
                    (layout.r0 as R7.a_2).b(percentX, offsetX, width)
                }
            }
        }
    }


    override fun onSelectionCleared() {
        val fragment = target as ResultListFragment
        fragment.setEditMode(true)
        fragment.selectAllView.visibility = View.GONE
        fragment.bottomBar.visibility = View.GONE
    }


    /**
     * Only ScanResultItem sizes count toward the total. The button follows `hasSelection` even
     * when the total is 0.
     */
    override fun onHasSelectionChanged(hasSelection: Boolean) {
        (target as ResultListFragment).apply {
            var totalSize: Long = 0
            for (item in baseDateAdapter.getSelectedItems() as ArrayList<SelectableItem>) {
                if (item is ScanResultItem) {
                    totalSize += item.size
                }
            }
            selectTotalSize = totalSize
            deleteButton.text = String.format(
                getString(2131951798), AppHelper.formatSize(
                    totalSize
                )
            )
            deleteButton.isEnabled = hasSelection
        }
    }

    /**
     * Updates the adapter with both the new and the previous index, scrolls to the top, then
     * persists the choice.
     */
    override fun onItemSelected(index: Int) {
        val fragment = target as MediaListFragment
        fragment.sortIndex = index
        val sortAdapter = fragment.sortAdapter
        sortAdapter.select(index, sortAdapter.selectedIndex)
        fragment.sortIndicator.select(fragment.sortIndex)
        fragment.recyclerView.scrollToPosition(0)
        Prefs.saveIndex(fragment, fragment.sortKey, fragment.sortIndex)
    }

    /**
     * Dispatches on ordinal, so reordering RefreshState constants changes behaviour. Ordinal 8 and
     * unlisted values pass straight to `t`.
     */
    fun setRefreshState(state: RefreshState) {
        val ordinal = state.ordinal
        val layout = target as SmartRefreshLayout
        when (ordinal) {
            // Already at rest: only the state is cleared. Otherwise the spinner is animated back
            // to 0.
            0 -> {
                val current = layout.w0
                val none = RefreshState.None
                if (current != none && layout.b == 0) {
                    layout.t(none)
                } else if (layout.b != 0) {
                    createAnimator(0)
                }
            }
            // Applied directly only when `w0.e` is false and the side is enabled. Otherwise it is
            // kept as the vice state.
            1 -> if (!layout.w0.e && layout.q(layout.B)) {
                layout.t(RefreshState.PullDownToRefresh)
            } else {
                layout.setViceState(RefreshState.PullDownToRefresh)
            }
            2 -> if (layout.q(layout.C) && !layout.w0.e && !layout.w0.f && (!layout.T || !layout.H || !layout.U_3)) {
                layout.t(RefreshState.PullUpToLoad)
            } else {
                layout.setViceState(RefreshState.PullUpToLoad)
            }
            // A cancel state is applied and then immediately replaced by None.
            3 -> if (!layout.w0.e && layout.q(layout.B)) {
                layout.t(RefreshState.PullDownCanceled)
                setRefreshState(RefreshState.None)
            } else {
                layout.setViceState(RefreshState.PullDownCanceled)
            }
            4 -> if (layout.q(layout.C) && !layout.w0.e && (!layout.T || !layout.H || !layout.U_3)) {
                layout.t(RefreshState.PullUpCanceled)
                setRefreshState(RefreshState.None)
            } else {
                layout.setViceState(RefreshState.PullUpCanceled)
            }
            5 -> if (!layout.w0.e && layout.q(layout.B)) {
                layout.t(RefreshState.ReleaseToRefresh)
            } else {
                layout.setViceState(RefreshState.ReleaseToRefresh)
            }
            6 -> if (layout.q(layout.C) && !layout.w0.e && !layout.w0.f && (!layout.T || !layout.H || !layout.U_3)) {
                layout.t(RefreshState.ReleaseToLoad)
            } else {
                layout.setViceState(RefreshState.ReleaseToLoad)
            }
            7 -> if (!layout.w0.e && layout.q(layout.B)) {
                layout.t(RefreshState.ReleaseToTwoLevel)
            } else {
                layout.setViceState(RefreshState.ReleaseToTwoLevel)
            }
            9 -> if (!layout.w0.e && layout.q(layout.B)) {
                layout.t(RefreshState.RefreshReleased)
            } else {
                layout.setViceState(RefreshState.RefreshReleased)
            }
            10 -> if (!layout.w0.e && layout.q(layout.C)) {
                layout.t(RefreshState.LoadReleased)
            } else {
                layout.setViceState(RefreshState.LoadReleased)
            }
            11 -> layout.setStateRefreshing(true)
            12 -> layout.setStateLoading(true)
            else -> layout.t(state)
        }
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
                continuation.resumeWith(Result.success(task.result))
            }
        } else {
            continuation.resumeWith(Result.failure(exception))
        }
    }

    override fun show() {
        val activity = target as MediaListViewActivity
        activity.showSortMenu(activity.sortButton)
    }


    /**
     * Only tag 6 appends the fragment.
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
     * A failure is reported and a partly filled entry is still returned. Fields are assigned in
     * order, so a bad "d" leaves `enabled` set but not `code`. A missing key becomes the text
     * "null" and fails parsing.
     */
    override fun mapRow(map: HashMap<*, *>): Any {
        val entry = RemoteEntry()
        try {
            val decoded = StringCipher.decrypt(map["b"].toString(), "YOUR_SECRET_KEY")!!
            val label = map["c"].toString()
            // Enabled only when "e" parses to exactly 1.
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
        // The stored value is one-based.
        Prefs.putInt(activity, activity.sortKey, index + 1)
        activity.sortType = item.type
        activity.reloadMedia()
        activity.sortTitleView.text = item.label
    }

    override fun zza_3(): Any? {
        return (target as ValueHolder).value
    }

    /**
     * Elapsed time uses the wall clock, so a clock change can skew it.
     */
    override fun zzb(code: Int, startTime: Long, message: String?) {
        (target as zzk).h.zze(
            code, System.currentTimeMillis() - startTime, message
        )
    }

    override fun zza(code: Int, startTime: Long) {
        (target as zzk).h.zzd(
            code, System.currentTimeMillis() - startTime
        )
    }

    override fun zza(event: zzaqm) {
        (target as zzcak).zzd(event)
    }
}
