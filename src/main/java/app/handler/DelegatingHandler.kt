/*
 * Routes many unrelated callback interfaces through one object: each callback casts target to the
 * type it expects, and kind picks between two target types only in the menu, show, dismiss and
 * option callbacks. The secondary constructors fix the pairings: a billing source's client gets
 * kind 10, an overlay 15, a content provider client 12, and a split-string iterator 6; a bare kind
 * gets an AtomicReference, a Dispatcher or a HashSet as target. Most callbacks cast target without
 * checking, so calling one on an instance built for another target throws ClassCastException. The
 * purchase callback is the longest path: it merges query results, sets the premium flag, throttles
 * a subscription-state fetch, releases a waiting latch, and then handles and reports each
 * purchase.
 */
package app.handler

import melbenex.photosrecovery.allrecovery.R
import android.animation.Animator
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import app.dialog.ActionCallback
import app.analytics.AnalyticsConstants
import app.analytics.FilterTracker
import app.analytics.UserSettings
import app.appbar.ToolbarMenuCallback
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ads.model.BaseStorageActivity
import app.billing.BillingHelper
import app.billing.BillingManager
import app.billingapi.BillingResponse
import app.billingapi.BillingSource
import app.billingapi.PurchasesListener
import app.binding.ItemBinder
import app.chatlist.HeaderFactory
import app.chatlist.HeaderProvider
import app.ui.SelectionListener
import ads2.AppHelper
import app.data.AppDataSource
import app.delegate.PermissionManager
import launch.ActivityLaunchRequest
import launch.IntentRegistry
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import com.google.firebase.encoders.json.JsonValueObjectEncoderContext
import app.filelist.Dispatcher
import app.filelist.FileItem
import app.filelist.PopupHost
import app.selmevio.BaseFileListActivity
import com.google.android.play.core.install.InstallStateUpdatedListener
import app.inject.ContextModule
import java.util.function.Supplier
import app.billing.holder.ActivityLifecycleTracker
import app.ui.ItemViewHolder
import ads2.Logger2
import app.main.MainPage
import androidx.appcompat.view.menu.MenuBuilder
import app.chatstore.ChatMessage
import app.chatstore.HeaderItem2
import app.model.ResultHolder
import app.model.ViewItem
import app.billing.BillingRepository
import app.provider.QueryClient
import java.io.Closeable
import app.recovery.ui.RecoveryResultFragment
import com.my.target.ads.RewardedAd
import com.my.target.ads.Reward
import app.widget.SelectionListener as ItemSelectionListener
import app.session.SessionStore
import app.sheet.EdgeToEdgeCallback
import com.google.android.play.core.install.InstallState
import app.billing3.SubscriptionState
import app.billing3.SubscriptionStateFetcher
import app.billing3.lastRequestTime
import app.billing3.log
import app.billing3.SubscriptionStatus
import app.ui.AppContextHolder
import app.ui.BottomSheetDialogBase
import app.ui.UiEventListener
import app.util.CollectionUtils
import util.IntentUtils
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.android.billingclient.api.Purchase
import com.android.lib.libbase.zjuibase.SelectableItem
import com.google.android.gms.ads.internal.client.zzbd
import com.google.android.gms.ads.internal.overlay.zzx
import com.google.android.gms.ads.internal.overlay.zzz
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.zabz
import com.google.android.gms.internal.ads.zzbcv
import com.google.android.gms.internal.ads.zzbde
import com.google.android.gms.internal.ads.zzcaf
import com.google.android.gms.internal.ads.zzfua
import com.google.android.gms.internal.ads.zzfub
import com.google.android.material.bottomsheet.BottomSheetBehavior
import melbenex.photosrecovery.allrecovery.activity.CleanSimilarMediaActivity
import melbenex.photosrecovery.allrecovery.activity.MediaListViewActivity
import melbenex.photosrecovery.allrecovery.debugmodule.TestSelmeVioActivity
import melbenex.photosrecovery.allrecovery.manager.contact.ContactModel
import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity
import melbenex.photosrecovery.allrecovery.ui.act.WaChatDetailActivity
import java.io.IOException
import java.io.StringWriter
import java.util.Calendar
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared callback object; what each callback does depends on [kind] and the type of [target].
 */
open class DelegatingHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : MenuBuilder.Callback, ActionCallback, SelectionListener, OnApplyWindowInsetsListener, ItemSelectionListener, Closeable, zabz,
    zzfub, HeaderProvider, UiEventListener, QueryClient, PurchasesListener, Supplier<Any>, InstallStateUpdatedListener,
    PopupHost, HeaderFactory, ItemBinder, Observer<Any?> {

    /**
     * Wraps the billing source's client rather than the source itself, so callbacks that use this
     * kind see only the client.
     */
    constructor(source: BillingSource) : this(source.client, 10)

    /**
     * Fails fast with a NullPointerException on a null overlay, so zza can cast target without a
     * null check.
     */
    constructor(overlay: zzz) : this(Objects.requireNonNull(overlay), 15)

    /**
     * The kind alone decides the container: 11 gets an empty AtomicReference, 28 gets a Dispatcher
     * built with 5, and any other value, such as 3, gets an empty HashSet that getUnmodifiableSet
     * can later expose.
     */
    constructor(kind: Int) : this(
        when (kind) {
            11 -> AtomicReference<Any?>(null)
            28 -> Dispatcher(5)
            else -> HashSet<Any?>()
        },
        kind
    )

    /**
     * acquireUnstableContentProviderClient may return null when no provider matches the uri; query
     * and close both accept a null target for that case.
     */
    constructor(context: Context, uri: Uri) : this(
        context.contentResolver.acquireUnstableContentProviderClient(uri),
        12
    )

    /**
     * Keeps only an iterator over the tokens, so each nextNonEmptyString call consumes one token;
     * for example "a;;b" yields "a", null, "b" and then null.
     */
    constructor(text: String) : this(text.split(';').iterator(), 6)

    companion object {
        // Volatile makes a write from one thread visible to readers on other threads without extra
        // locking.
        @Volatile
        @JvmField
        var instance: DelegatingHandler? = null

        // Fills in a launch request only when launchIntent is non-null; otherwise the request is
        // left untouched.
        @JvmStatic
        fun prepareIntentResult(
            request: ActivityLaunchRequest,
            launchIntent: Intent?,
            extraIntent: Intent?,
            tag: String?,
            requestCode: Int
        ) {
            if (launchIntent != null) {
                PermissionManager.getInstance()
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the intent be started
                // from a context that is not an activity.
                launchIntent.addFlags(268435456)
                request.intent = launchIntent
                // The caller's request code is stored as the request's intent type.
                request.intentType = requestCode
                // The extra intent and its tag are attached only when there is also a launch
                // intent.
                if (extraIntent != null) {
                    request.attach(extraIntent, tag)
                }
            }
        }
    }

    /**
     * Refreshes the page on every emission, whatever the value; the cast throws if a non-Boolean
     * is emitted.
     */
    override fun onChanged(value: Any?) {
        val granted = value as Boolean?
        (target as MainPage).refresh()
    }

    override fun onItemRemoved(item: SelectableItem) {
        val model = item as ContactModel?
    }

    /**
     * Gives chat messages a date label formatted with the chat screen's dateFormat, and gives
     * headers their stored label; any other item type gets null.
     */
    fun getItemLabel(item: SelectableItem?): String? {
        if (item is ChatMessage) {
            // sendTime is treated as epoch milliseconds, because it goes straight into
            // Calendar.timeInMillis.
            val timestamp = item.sendTime
            val instance = Calendar.getInstance()
            instance.timeInMillis = timestamp
            return (target as WaChatDetailActivity).dateFormat.format(instance.time)
        }
        if (item is HeaderItem2) {
            return item.label
        }
        return null
    }

    /**
     * Both branches first remove pending handler message 20 and stop the loading view, so a
     * delayed loading update cannot overwrite the state chosen here.
     */
    override fun onEmptyStateChanged(isEmpty: Boolean) {
        val activity = target as ContactDeletedActivity
        if (isEmpty) {
            activity.handler.removeMessages(20)
            activity.loadingView.stopLoading()
            // Visibility 0 is View.VISIBLE: while the search box is shown, an empty result means
            // no search match rather than an empty list.
            if (activity.searchInput.visibility == 0) {
                activity.emptyView.setContent(R.drawable.ic_empty_search, activity.getString(R.string.search_no_result))
            } else {
                activity.refreshLayout.setEnableRefresh(true)
                activity.emptyView.setContent(R.drawable.ic_empty_list, activity.getString(R.string.list_empty))
            }
            // 0 is VISIBLE and 8 is GONE, so the empty view replaces the list.
            activity.emptyView.visibility = 0
            activity.recyclerView.visibility = 8
            activity.hideSearchViews()
        } else {
            activity.handler.removeMessages(20)
            activity.loadingView.stopLoading()
            activity.emptyView.hide()
            activity.recyclerView.visibility = 0
            activity.searchButton.isEnabled = true
            activity.searchIcon.isEnabled = true
            // Refresh and the search controls are restored only outside search mode, so an active
            // search keeps its layout.
            if (activity.searchInput.visibility != 0) {
                activity.refreshLayout.setEnableRefresh(true)
                activity.searchButton.visibility = 0
                activity.searchIcon.visibility = 0
                // The pending-restore flag is cleared before logging, so the analytics event fires
                // once per restore.
                if (activity.hasPendingRestore) {
                    activity.hasPendingRestore = false
                    val eventName = AppHelper.decodeText("", "")
                    AnalyticsConstants.logEvent(activity, eventName, eventName)
                }
            }
        }
    }

    /**
     * Builds a request of type 0 whose intent opens the overlay-permission settings for this
     * package; the intent is set only if some activity can resolve it, so on devices without that
     * screen the request has no intent.
     */
    open fun createOverlayPermissionResult(activity: BaseStorageActivity): ActivityLaunchRequest {
        val request = ActivityLaunchRequest(0)
        val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
        intent.data = Uri.parse("package:" + activity.packageName)
        if (IntentUtils.canResolve(activity, intent)) {
            request.intent = intent
        }
        return request
    }

    /**
     * Looks up a registry intent by index; a wrong target type or an out-of-range index is printed
     * and turns into null, not a crash.
     */
    fun getStartupIntent(i: Int): Intent? {
        try {
            return (target as IntentRegistry).primaryIntents.get(i) as Intent?
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Same pattern as the overlay request with type 1, but a resolvable battery-optimization
     * intent also sets intentType to -1.
     */
    open fun createBatteryOptimizationResult(context: Context): ActivityLaunchRequest {
        val request = ActivityLaunchRequest(1)
        val intent = Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
        intent.data = Uri.parse("package:" + context.packageName)
        if (IntentUtils.canResolve(context, intent)) {
            request.intent = intent
            request.intentType = -1
        }
        return request
    }

    fun getSettingsRequest(activity: BaseStorageActivity): ActivityLaunchRequest? = createOverlayPermissionResult(activity)

    fun getProtectRequest(activity: BaseStorageActivity): ActivityLaunchRequest? = createBatteryOptimizationResult(activity)

    fun getCandidateIntent(i: Int): Intent? = getStartupIntent(i)

    /**
     * Reads from extraIntents rather than primaryIntents, with the same null-on-exception rule.
     */
    fun getBatteryIntent(i: Int): Intent? {
        try {
            return (target as IntentRegistry).extraIntents.get(i) as Intent?
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * The returned view is read-only but live: later changes to the backing HashSet show through,
     * and the lock guards only the creation of the view.
     */
    @Suppress("UNCHECKED_CAST")
    fun getUnmodifiableSet(): Set<Any?> {
        synchronized(target as HashSet<*>) {
            return Collections.unmodifiableSet(target as HashSet<Any?>)
        }
    }

    open fun canHandle(activity: BaseStorageActivity): Boolean {
        return true
    }

    /**
     * Returns null both when the tokens are used up and when the next token is empty, so a caller
     * cannot tell a blank token from the end.
     */
    fun nextNonEmptyString(): String? {
        val iterator = target as Iterator<*>
        val hasNext = iterator.hasNext()
        val empty: String? = null
        if (!hasNext) {
            return null
        }
        val next = iterator.next() as String
        return if (next.isNotEmpty()) next else empty
    }

    /**
     * Clears ActivityLifecycleTracker.firstLaunch before launching, then starts a screen whose uri
     * is a decoded prefix plus this package name, using request code 1033 for the result; any
     * failure is only printed.
     */
    override fun launchPackageScreen() {
        val activity = target as TestSelmeVioActivity
        try {
            ActivityLifecycleTracker.firstLaunch = false
            val uri = Uri.parse(AppHelper.decodeText("", "") + activity.packageName)
            activity.startActivityForResult(Intent(AppHelper.decodeText("", ""), uri), 1033)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards the reward together with the ad object only when the ad has a listener; otherwise
     * the reward is dropped.
     */
    fun onRewardEarned(reward: Reward) {
        val loader = target as RewardedAd
        val listener = loader.listener
        if (listener != null) {
            listener.onReward(reward, loader)
        }
    }

    /**
     * Holds client.l for the whole update: the first non-null bundle becomes client.h and later
     * ones are merged into it, then client.i is set to success before a_2.k runs under the same
     * lock.
     */
    override fun c(extras: Bundle?) {
        val client = target as com.google.android.gms.common.api.internal.a_2
        val l = client.l
        val l1 = client.l
        l.lock()
        try {
            val current = client.h
            if (current == null) {
                client.h = extras
            } else if (extras != null) {
                current.putAll(extras)
            }
            client.i = ConnectionResult.RESULT_SUCCESS
            com.google.android.gms.common.api.internal.a_2.k(client)
        } finally {
            l1.unlock()
        }
    }

    /**
     * Releases the provider client taken in the Context/Uri constructor; a null client, when no
     * provider was found, is skipped.
     */
    override fun close() {
        val client = target as ContentProviderClient?
        client?.release()
    }

    /**
     * Returns false for every kind, so menu item selection is never consumed here.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        when (kind) {
            1 -> {
                target as Toolbar
                return false
            }

            else -> return false
        }
    }

    /**
     * Kind 23 tells the similar-media screen its filter closed; any other kind clears both header
     * selections on the recovery fragment and resizes its thumbnails.
     */
    override fun dismiss() {
        when (kind) {
            23 -> {
                (target as CleanSimilarMediaActivity).onFilterClosed()
                return
            }

            else -> {
                val fragment = target as RecoveryResultFragment
                fragment.countText.isSelected = false
                fragment.sizeText.isSelected = false
                fragment.updateThumbnailSize()
                return
            }
        }
    }

    override fun getItemTitle(item: SelectableItem): String? {
        return getItemLabel(item)
    }

    /**
     * Ignores an animator already in the queue, so each appears once; if the dispatcher is paused,
     * the new animator is paused before it is queued so it matches the others.
     */
    fun addAnimator(animator0: Animator?) {
        var animator = animator0
        val dispatcher = target as Dispatcher
        @Suppress("UNCHECKED_CAST")
        val queue = dispatcher.queue as ArrayList<Any?>
        if (queue.contains(animator)) {
            animator = null
        }
        if (animator != null) {
            if (dispatcher.paused) {
                animator.pause()
            }
            queue.add(animator)
        }
    }

    /**
     * Passes the fixed selection "query = ?" with the caller's arguments; a missing client or a
     * RemoteException from the provider process both give a null cursor.
     */
    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client = target as ContentProviderClient? ?: return null
        return try {
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            null
        }
    }

    /**
     * Each call builds a new AppDataSource from the module's stored context.
     */
    override fun get(): Any {
        val context = (target as ContextModule).contextRef as Context
        return AppDataSource(context)
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        when (kind) {
            1 -> {
                // the toolbar prepares its menu providers and calls its own callback itself
                target as Toolbar
                return
            }

            else -> {
                // If the overflow menu is showing, the change closes panel 108; otherwise panel
                // 108 is opened only when onPreparePanel for panel 0 accepts the menu.
                val host = target as ToolbarMenuCallback
                val overflowShowing = host.toolbar.isOverflowMenuShowing
                val windowCallback = host.windowCallback
                if (overflowShowing) {
                    windowCallback.onPanelClosed(108, menu)
                } else if (windowCallback.onPreparePanel(0, null, menu)) {
                    windowCallback.onMenuOpened(108, menu)
                }
                return
            }
        }
    }

    /**
     * Records the latest install state globally before forwarding, so readers of SessionStore see
     * it even if the forwarded listener throws.
     */
    override fun onStateUpdate(state: InstallState) {
        SessionStore.latestState = state
        (target as InstallStateUpdatedListener).onStateUpdate(state)
    }

    /**
     * Turns a chat message into a date header carrying the same label and timestamp; any other
     * item type produces no header.
     */
    override fun toModel(item: SelectableItem): SelectableItem? {
        if (item is ChatMessage) {
            val header = HeaderItem2()
            header.label = getItemLabel(item)
            header.timestamp = item.sendTime
            return header
        }
        return null
    }

    override fun onSelectionCleared() {}

    /**
     * The boolean argument is ignored: the button text and enabled state come from the current
     * selected contacts, so 3 selected shows a count of "3" and 0 disables the button.
     */
    override fun onHasSelectionChanged(hasSelection: Boolean) {
        val activity = target as ContactDeletedActivity
        val selected = activity.getSelectedContacts()
        activity.cancelButton.text = activity.getString(R.string.restore_selected_count, "" + selected.size)
        activity.cancelButton.isEnabled = selected.size > 0
        // The button is hidden whenever the contact list is empty, whatever the selection.
        if (CollectionUtils.isEmpty(activity.contacts)) {
            activity.cancelButton.visibility = 8
        } else {
            activity.cancelButton.visibility = 0
        }
    }

    /**
     * Applies the chosen value as the page size, re-shows the adapter's current items with it,
     * refreshes the page controller, scrolls back to the top and saves the value for this file
     * type.
     */
    override fun onItemSelected(l: Int) {
        val screen = target as BaseFileListActivity
        screen.pageSize = l
        val adapter = screen.adapter!!
        adapter.showItems(l, adapter.items)
        screen.pageController!!.refreshItem(screen.pageSize)
        screen.recyclerView!!.scrollToPosition(0)
        UserSettings.saveColumnCount(screen, screen.fileType, screen.pageSize)
    }

    /**
     * Removes the previous edge-to-edge callback before adding a new one built from these insets,
     * so only one stays registered on the bottom sheet; the insets are returned unconsumed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val dialog = target as BottomSheetDialogBase
        val behavior: BottomSheetBehavior<*> = dialog.behavior!!
        val previous = dialog.edgeToEdgeCallback
        if (previous != null) {
            behavior.removeBottomSheetCallback(previous)
        }
        val created = EdgeToEdgeCallback(dialog.bottomSheet!!, insets)
        dialog.edgeToEdgeCallback = created
        created.setWindow(dialog.window)
        behavior.addBottomSheetCallback(created)
        return insets
    }

    /**
     * Holder roles are fixed by the casts: state.first collects purchases and state.third is the
     * BillingManager, whose callback holder supplies a CountDownLatch in first and a
     * BillingRepository in third.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onPurchasesUpdated(result: BillingResponse?, purchases: MutableList<*>) {
        val state = target as ResultHolder
        // Only response code 0, logged as "queryPurchase OK", takes the success path; a null
        // result or any other code is reported as an error.
        if (result != null && result.responseCode == 0) {
            (state.first as ArrayList<Any?>).addAll(purchases)
            val manager = state.third as BillingManager
            BillingHelper.log(manager.context, "queryPurchase OK")
            val callback = manager.callback as ResultHolder
            val allPurchases = state.first as ArrayList<Purchase>
            val ownsMonth138 = BillingHelper.hasPurchased("file_recovery_14.99_month_138", allPurchases)
            val ownsWeek137a = BillingHelper.hasPurchased("file_recovery_8.99_week_137_a", allPurchases)
            val ownsWeek137b = BillingHelper.hasPurchased("file_recovery_8.99_week_137_b", allPurchases)
            val ownsMonth137c = BillingHelper.hasPurchased("file_recovery_14.99_month_137_c", allPurchases)
            val ownsWeek137d = BillingHelper.hasPurchased("file_recovery_8.99_week_137_d", allPurchases)
            val ownsMonth137d = BillingHelper.hasPurchased("file_recovery_14.99_month_137_d", allPurchases)
            val ownsMonth136 = BillingHelper.hasPurchased("file_recovery_4.99_month_136", allPurchases)
            val ownsWeek136 = BillingHelper.hasPurchased("file_recovery_2.99_week_136", allPurchases)
            val ownsPremiumA = BillingHelper.hasPurchased("file_recovery_premium_a", allPurchases)
            val ownsPremiumB = BillingHelper.hasPurchased("file_recovery_premium_b", allPurchases)
            val ownsPremium1Month = BillingHelper.hasPurchased("file_recovery_premium1_month", allPurchases)
            val ownsPremium1Week = BillingHelper.hasPurchased("file_recovery_premium1_week", allPurchases)
            val ownsPremium2Month = BillingHelper.hasPurchased("file_recovery_premium2_month", allPurchases)
            val ownsPremium2Week = BillingHelper.hasPurchased("file_recovery_premium2_week", allPurchases)
            val ownsPremium3Month = BillingHelper.hasPurchased("file_recovery_premium3_month", allPurchases)
            val ownsPremium3Week = BillingHelper.hasPurchased("file_recovery_premium3_week", allPurchases)
            val ownsMonth999 = BillingHelper.hasPurchased("file_recovery_9.99_month", allPurchases)
            val ownsWeek599 = BillingHelper.hasPurchased("file_recovery_5.99_week", allPurchases)
            val ownsMonth1499 = BillingHelper.hasPurchased("file_recovery_14.99_month", allPurchases)
            val ownsWeek899 = BillingHelper.hasPurchased("file_recovery_8.99_week", allPurchases)
            val ownsMonth499 = BillingHelper.hasPurchased("file_recovery_4.99_month", allPurchases)
            val ownsWeek299 = BillingHelper.hasPurchased("file_recovery_2.99_week", allPurchases)
            val ownsPremium4Month = BillingHelper.hasPurchased("file_recovery_premium4_month", allPurchases)
            val ownsPremium4Week = BillingHelper.hasPurchased("file_recovery_premium4_week", allPurchases)
            val ownsWeek139a = BillingHelper.hasPurchased("file_recovery_9.99_week_139_a", allPurchases)
            val ownsWeek139b = BillingHelper.hasPurchased("file_recovery_9.99_week_139_b", allPurchases)
            val ownsMonth139c = BillingHelper.hasPurchased("file_recovery_14.99_month_139_c", allPurchases)
            // The user counts as premium when any one of the product ids checked above appears
            // among the gathered purchases.
            val isSubscribed: Boolean = !(!ownsPremiumA && !ownsPremiumB && !ownsPremium1Month && !ownsPremium1Week &&
                    !ownsPremium2Month && !ownsPremium2Week && !ownsPremium3Month && !ownsPremium3Week &&
                    !ownsMonth999 && !ownsWeek599 && !ownsMonth1499 && !ownsWeek899 && !ownsMonth499 &&
                    !ownsWeek299 && !ownsPremium4Month && !ownsPremium4Week && !ownsMonth136 && !ownsWeek136 &&
                    !ownsWeek137a && !ownsWeek137b && !ownsMonth137c && !ownsWeek137d && !ownsMonth137d &&
                    !ownsMonth138 && !ownsWeek139a && !ownsWeek139b && !ownsMonth139c)
            val status = callback.third as BillingRepository
            status.isPremium = isSubscribed
            var purchase: Purchase? = null
            // The loop keeps the last purchase with state 1, which is PURCHASED in the billing
            // library, and logs every entry.
            for (purchase1 in allPurchases) {
                if (purchase1 != null && purchase1.purchaseState == 1) {
                    purchase = purchase1
                }
                Logger2.v("BillingRepository onQueryResult: " + purchase1.toString() + "  skuPurchasedA " +
                        ownsPremiumA + " skuPurchasedB: " + ownsPremiumB)
            }
            val context = AppContextHolder.getAppContext()
            val premium = status.isPremium
            if (premium && purchase != null) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastRequest = lastRequestTime
                // Throttles the fetch to one per 300000 ms, which is 5 minutes; with the last
                // request at 1,000,000 and now at 1,200,000 the gap is 200,000, so the fetch is
                // skipped.
                if (currentTimeMillis - lastRequest.get() < 300000L) {
                    log("request disTime less 5 min")
                } else {
                    // The timestamp is stored before the fetch starts, so a second result arriving
                    // during the fetch is throttled too.
                    lastRequest.set(currentTimeMillis)
                    val owned: Purchase = purchase
                    // The fetch runs on the IO dispatcher in a new scope, and its exceptions are
                    // only printed, so a failed fetch does not reach this callback.
                    CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                        SubscriptionStateFetcher(context, owned).fetch()
                    }
                }
            } else {
                // Without premium or without a purchased entry, the shared subscription state is
                // forced to FREE.
                val stateRef = SubscriptionState
                stateRef?.set(SubscriptionStatus.FREE)
                log("User is not subscribed, returning FREE state")
            }
            (callback.first as CountDownLatch).countDown()
            for (purchase1 in allPurchases) {
                manager.helper.handlePurchase(manager.context, purchase1)
            }
            // Mapping events are sent for every purchase at most once per preferences store; the
            // flag is written only after all of them are sent.
            if (allPurchases.size > 0 &&
                !AppHelper.getPrefs(manager.context).contains("has_send_billing_mapping_event")
            ) {
                for (purchase1 in allPurchases) {
                    BillingHelper.sendMappingEvent(manager.context, purchase1)
                }
                AppHelper.getPrefs(manager.context).edit().putBoolean("has_send_billing_mapping_event", true).apply()
            }
        } else {
            // The error text includes the numeric code and its description, and is both logged and
            // passed to the callback holder's onError; the latch is not counted down on this path.
            val message: String = if (result == null) {
                "queryPurchase error:billingResult == null"
            } else {
                "queryPurchase error:" + result.responseCode + " # " + BillingHelper.describeCode(result.responseCode)
            }
            val manager = state.third as BillingManager
            BillingHelper.log(manager.context, message)
            ((state.third as BillingManager).callback as ResultHolder).onError(message)
        }
    }

    /**
     * Lowers the column count by one, but only from 3 or more, so it never drops below 2; for
     * example 3 becomes 2, while 2 stays 2.
     */
    override fun onAction() {
        val activity = target as MediaListViewActivity
        var count = activity.columnCount
        if (count < 3) {
            return
        }
        count--
        activity.columnCount = count
        MediaListViewActivity.applyColumnCount(activity, count)
    }

    /**
     * Under client.l: if client.k is not set and client.j holds a successful result, it sets
     * client.k, reports the suspension through client.d and returns early, with the finally block
     * still unlocking; otherwise it clears k, forwards both arguments to client.b.q, and nulls j
     * and i.
     */
    override fun q(cause: Int, z: Boolean) {
        val client = target as com.google.android.gms.common.api.internal.a_2
        val l = client.l
        val l1 = client.l
        l.lock()
        try {
            if (!client.k) {
                val result = client.j
                if (result != null && result.isSuccess) {
                    client.k = true
                    client.d.onConnectionSuspended(cause)
                    return
                }
            }
            client.k = false
            client.b.q(cause, z)
            client.j = null
            client.i = null
        } finally {
            l1.unlock()
        }
    }

    /**
     * Stores the result in client.i and runs a_2.k while holding client.l, as c does for success.
     */
    override fun r(result: ConnectionResult) {
        val client = target as com.google.android.gms.common.api.internal.a_2
        val l = client.l
        val l1 = client.l
        l.lock()
        try {
            client.i = result
            com.google.android.gms.common.api.internal.a_2.k(client)
        } finally {
            l1.unlock()
        }
    }

    override fun onBindItem(item: ViewItem, holder: ItemViewHolder) {
        target as ItemBinder
    }

    /**
     * Kind 23 turns all three indicators off, then turns the second one back on, and animates the
     * filter background; other kinds select only the count header and animate the thumbnail view.
     */
    override fun show() {
        when (kind) {
            23 -> {
                val activity = target as CleanSimilarMediaActivity
                val selectedIndicator: ImageView = activity.secondIndicator
                activity.firstIndicator.setImageResource(R.drawable.ic_indicator_off)
                activity.secondIndicator.setImageResource(R.drawable.ic_indicator_off)
                activity.thirdIndicator.setImageResource(R.drawable.ic_indicator_off)
                selectedIndicator.setImageResource(R.drawable.ic_indicator_on)
                activity.filterBackground.animateTo(0.0f, 0.0f)
                return
            }

            else -> {
                val fragment = target as RecoveryResultFragment
                fragment.countText.isSelected = true
                fragment.sizeText.isSelected = false
                fragment.thumbnailView.animateTo(0.0f, 0.0f)
                return
            }
        }
    }

    /**
     * Empties both the waiting queue and the current list, so nothing queued through addAnimator
     * remains.
     */
    fun clearAnimators() {
        val dispatcher = target as Dispatcher
        (dispatcher.queue as ArrayList<*>).clear()
        (dispatcher.current as ArrayList<*>).clear()
    }

    override fun onAllSelectedChanged(selected: Boolean) {
        (target as ContactDeletedActivity).searchButton.isSelected = selected
    }

    /**
     * Encodes value with the builder's encoders and null-skipping setting; an IOException is
     * swallowed, so the result may be partial or empty rather than an error.
     */
    fun toJsonString(value: Any?): String {
        val writer = StringWriter()
        try {
            val config: JsonDataEncoderBuilder = target as JsonDataEncoderBuilder
            val context = JsonValueObjectEncoderContext(
                writer,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.skipNulls
            )
            context.add(value)
            context.close()
            context.writer.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    /**
     * Builds a request of type 2 that has no intent.
     */
    open fun createEmptyResult(context: Context): ActivityLaunchRequest {
        return ActivityLaunchRequest(2)
    }

    /**
     * Raises the column count by one, but only from 3 or less, so it never goes past 4; for
     * example 3 becomes 4, while 4 stays 4.
     */
    override fun onDismiss() {
        val activity = target as MediaListViewActivity
        var count = activity.columnCount
        if (count > 3) {
            return
        }
        count++
        activity.columnCount = count
        MediaListViewActivity.applyColumnCount(activity, count)
    }

    /**
     * Reads from secondaryIntents, with the same null-on-exception rule as the other registry
     * lookups.
     */
    fun getOverlayIntent(i: Int): Intent? {
        try {
            return (target as IntentRegistry).secondaryIntents.get(i) as Intent?
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Kind 23 saves the option index plus one under setting 4, resets the selection only when the
     * type changes, and reloads after 500 ms; other kinds set the fragment's category and header
     * text, reload results and track the choice.
     */
    override fun onOptionSelected(i: Int, item: FileItem) {
        when (kind) {
            23 -> {
                val activity = target as CleanSimilarMediaActivity
                UserSettings.putOption(activity, 4, i + 1)
                val type = item.type
                if (activity.selectedType != type) {
                    activity.resetSelection()
                    activity.selectedType = type
                }
                activity.showLoading(true)
                activity.reload(500L, false)
                activity.filterLabel.text = item.getTitle()
                return
            }

            else -> {
                val type = item.type
                val fragment = target as RecoveryResultFragment
                fragment.selectedCategory = type
                fragment.countText.text = item.label
                fragment.loadResults()
                FilterTracker.track(i, fragment.requireContext())
                return
            }
        }
    }

    override fun zza(event: zzfua) {
        val overlay = target as zzz
        // A non-empty event value is copied into overlay.a only while the zzlU flag read through
        // zzbd.d.c is false.
        if (!TextUtils.isEmpty(event.zzb())) {
            val overlayFlag: zzbcv = zzbde.zzlU
            if (!(zzbd.d.c.zzb(overlayFlag) as Boolean)) {
                overlay.a = event.zzb()
            }
        }
        // Codes 8152, 8153 and 8155 each send a named overlay event with an empty map, 8157 resets
        // overlay.a, b and e, and 8160 to 8162 share one failure event that carries the code under
        // "error"; any other code is ignored.
        when (event.zza()) {
            8152 -> {
                val map = HashMap<String, String>()
                zzcaf.zzf.execute(zzx(overlay, "onLMDOverlayOpened", map))
            }

            8153 -> {
                val map = HashMap<String, String>()
                zzcaf.zzf.execute(zzx(overlay, "onLMDOverlayClicked", map))
            }

            8155 -> {
                val map = HashMap<String, String>()
                zzcaf.zzf.execute(zzx(overlay, "onLMDOverlayClose", map))
            }

            8157 -> {
                // This case only resets state and sends no event.
                overlay.a = null
                overlay.b = null
                overlay.e = false
            }

            8160, 8161, 8162 -> {
                val map = HashMap<String, String>()
                map["error"] = event.zza().toString()
                zzcaf.zzf.execute(zzx(overlay, "onLMDOverlayFailedToOpen", map))
            }

            else -> {}
        }
    }
}
