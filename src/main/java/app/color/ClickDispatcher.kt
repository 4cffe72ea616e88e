/*
 * A single View.OnClickListener type serves many unrelated screens: the constructor stores a
 * receiver object and an integer selector, and each click casts the receiver to the type that
 * selector expects and runs one action on it. Selector values 0 to 28 each have their own branch,
 * and any other value treats the receiver as a DialogButtons holder. The two final fields are the
 * only state, so the kind and the target type must be paired at construction, or the cast throws
 * ClassCastException on the first click. Several branches first ask ClickGuard about the view id
 * and stop when it returns true.
 */
package app.color

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import app.ads.callbacks.SetupPageView
import app.analytics.AppConfig
import app.analytics.EventLogger
import app.analytics.FeatureGate
import app.melbenex.storage.AppNotifier
import app.melbenex.storage.NotifierHolder
import app.callback.ActivityRef
import app.callback.ViewUtils
import ads2.AppHelper
import app.dialog.ActionCallback2
import app.dialog.ActionDialog
import app.dialog.MessageDialog
import app.dialog.PercentDialog
import app.dialogs.ResultPreviewDialog
import app.junk.LogFormatter
import app.cleaner.GroupList
import app.cleaner.ItemSection
import app.cleaner.JunkItem
import app.junk.ui.JunkAdapter
import app.junk.ui.HeaderHolder
import app.navigation.AppNavigator
import app.tagged.TaggedWrapper
import app.tasks.AdHolder
import app.tasks.AdSession
import app.tasks.BannerHolder
import app.tasks.CardHolder
import app.tasks.ClickHandler
import app.tasks.ControlHolder
import app.tasks.MediaSurface
import app.tasks.PlaybackController
import app.tasks.PlayerHost
import app.tasks.PromoBannerView
import app.tasks.StatsUrlBuilder
import app.tasks.TipBanner
import app.tasks.UpdateSheetHelper
import app.tasks.VideoPlayer
import app.tasks.WebBrowserView
import app.work.TaskRunner
import app.ui.BottomSheetDialogBase
import app.ui.support.MainClickListener
import app.update2.SessionState
import app.user.CurrentUser
import app.activity.actions.BaseLanguageListActivity
import app.base.DialogButtons
import ads2.ClickGuard
import app.util4.AppUtils
import com.google.android.gms.ads.internal.overlay.zzm
import com.my.target.common.MyTargetActivity
import melbenex.photosrecovery.allrecovery.MainActivity
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.activity.LanguageSettingActivity
import melbenex.photosrecovery.allrecovery.activity.MediaListViewActivity
import melbenex.photosrecovery.allrecovery.debugmodule.TestSelmeVioActivity
import melbenex.photosrecovery.allrecovery.debugmodule.TestSwitchActivity
import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity
import melbenex.photosrecovery.allrecovery.ui.act.SelmeVioResultActivity
import melbenex.photosrecovery.allrecovery.ui.act.PhoneCleanerActivity
import melbenex.photosrecovery.allrecovery.ui.act.WaGuideActivity
import melbenex.photosrecovery.allrecovery.ui.act.billing.NewBillingPageActivity
import melbenex.photosrecovery.allrecovery.view.percolator.FilePercolator

/**
 * Shared click listener; [kind] selects which behaviour runs against [target].
 */
class ClickDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    /**
     * Dispatches only on kind. The clicked view is read only by branches that need its id, tag,
     * context or identity, or that pass it on, and most of those dereference it with !!, so they
     * need a non-null view.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> ((target as TaskRunner)).execute()
            1 -> {
                (target as Toolbar).collapseActionView()
            }
            2 -> {
                // Returns early if there is no card or handler, or if a session exists but is
                // already closed.
                val holder = (target as AdHolder)
                val card = holder.card ?: return
                val handler = card.handler ?: return
                val session = holder.session
                if (session != null && session.isClosed) {
                    return
                }
                // The session is shown only when it exists and activityRef yields an Activity.
                // Otherwise, including when there is no session at all, the handler's secondValue
                // is opened through AppNavigator with the holder's source.
                val a = holder.activityRef.get() as Activity?
                if (session != null && a != null) {
                    session.show(a)
                } else {
                    AppNavigator.open(handler.secondValue as String?, null, null, null, holder.source)
                }
            }
            3 -> {
                // A null banner makes the click do nothing, and a non-null one must be a
                // TipBanner.
                val banner = ((target as BannerHolder)).banner
                if (banner != null) {
                    (banner as TipBanner).showTip()
                }
            }
            4 -> {
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity Context. Any Throwable, such as no app handling the VIEW intent, is
                // logged instead of crashing the click.
                val context = target as Context
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://target.my.com/"))
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                } catch (e: Throwable) {
                    ViewUtils.logError(e, StringBuilder("FooterView\$GoToMyTargetClickListener: Error - "), null)
                }
            }
            5 -> {
                // Shows the player's surface and binds the player to the surface view's context.
                // The close is tracked only once, and only while the controller is not yet closed.
                val holder = (target as CardHolder)
                val player = holder.player
                if (player != null) {
                    (player.surface as MediaSurface).setVisible(true)
                    player.bind((player.surface as PromoBannerView).view.context)
                    if (player.closeOnEnd) {
                        val controller: PlaybackController = (player.controller)
                        if (!controller.isClosed) {
                            StatsUrlBuilder.track(
                                controller.trackId,
                                "closedByUser",
                                -1,
                                controller.context
                            )
                        }
                    }
                }
                // Runs even when the holder has no player, and uses the clicked view's context, so
                // the view must not be null.
                holder.handler.onAdClosedNegative(holder.kind, view!!.context)
            }
            6 -> {
                // Works as a three-way toggle: with no host nothing happens, a paused holder
                // resumes, a playing one pauses, and a holder that is neither is told to play.
                // isPaused is tested first, so a holder flagged both playing and paused takes the
                // resume path.
                val holder = (target as ControlHolder)
                if (holder.host == null) {
                    return
                }
                if (holder.isPlaying || holder.isPaused) {
                    if (holder.isPaused) {
                        val player: VideoPlayer = ((holder.host as PlayerHost)).player
                        player.controller.resume()
                        (player.surface as MediaSurface).restart()
                        // After a resume, autoStart decides between starting the surface from
                        // position 0 and finishing playback.
                        if (player.autoStart) {
                            player.bind((player.surface as PromoBannerView).view.context)
                            (player.surface as MediaSurface).start(0)
                        } else {
                            player.finishPlayback()
                        }
                    } else {
                        // The pause path binds the player, then stops the controller before
                        // pausing the surface.
                        val player: VideoPlayer = ((holder.host as PlayerHost)).player
                        player.bind((player.surface as PromoBannerView).view.context)
                        player.controller.stop()
                        ((player.surface as MediaSurface)).pause()
                    }
                } else {
                    ((holder.host as PlayerHost).play())
                }
            }
            7 -> {
                // One listener serves both buttons, and identity comparison with the clicked view
                // picks the action. A click on any other view does nothing.
                val wrapper: WebBrowserView = (target as WebBrowserView)
                if (view === wrapper.closeButton) {
                    // Closing finishes the activity reached through the binding, and does so only
                    // when a binding is present.
                    val adSession: AdSession? = wrapper.binding
                    if (adSession != null) {
                        ((adSession as ActivityRef).activity as MyTargetActivity).finish()
                    }
                } else if (view === wrapper.openButton) {
                    val url = wrapper.webView.url
                    // TextUtils.isEmpty also treats a null URL as empty, so a page with no URL
                    // opens nothing.
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            if (wrapper.context !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            wrapper.context.startActivity(intent)
                        } catch (e: Throwable) {
                            // A failed launch is only logged, together with the URL that could not
                            // be opened.
                            AppUtils.debugLog(null, "WebViewBrowser: Unable to open url $url")
                        }
                    }
                }
            }
            8 -> {
                val test: TestSelmeVioActivity = (target as TestSelmeVioActivity)
                // Starts MainActivity and then finishes this screen, so Back does not return to
                // it.
                test.startActivity(Intent(test, MainActivity::class.java))
                test.finish()
            }
            9 -> {
                val test: TestSwitchActivity = (target as TestSwitchActivity)
                // Same hand-off as the branch above, for the other debug screen.
                test.startActivity(Intent(test, MainActivity::class.java))
                test.finish()
            }
            10 -> {
                // The dialog is dismissed before the payload callback runs. The callback gets the
                // original view, and a null payload means the click only dismisses.
                val dialog: ActionDialog = (target as ActionDialog)
                dialog.dismiss()
                val callback: ClickHandler? = dialog.payload as ClickHandler?
                callback?.onClick(view)
            }
            11 -> {
                // A true result from ClickGuard for this view id drops the click before anything
                // is logged.
                if (ClickGuard.check(view!!.id)) return
                val dialog: PercentDialog = (target as PercentDialog)
                LogFormatter.logOpen(dialog.context)
                val eventCategory: String = EventLogger.sourceEvent
                val page: String = AppHelper.decodeText("", "")
                val eventName: String = (EventLogger.rateEvent)
                // The same decoded text is passed as both of the last two arguments.
                EventLogger.logIfValid(dialog.context, eventName, page, page)
            }
            12 -> {
                // The dialog's target must be a Context, because it is used for logging before the
                // dismiss.
                if (ClickGuard.check(view!!.id)) return
                val dialog: ActionDialog = (target as ActionDialog)
                LogFormatter.logOpen((dialog.target as Context))
                dialog.dismiss()
            }
            13 -> {
                // Retry runs the callback's onDone and then logs, close only logs, and any other
                // id logs nothing. All three paths still reach the dismiss at the end.
                val tag: Int = view!!.id
                val dialog: MessageDialog = (target as MessageDialog)
                if (tag == R.id.btnRetry) {
                    val checkbox: ActionCallback2? = dialog.callback
                    checkbox?.onDone()
                    val context: Context = dialog.context
                    val source: String = EventLogger.sourceEvent
                    val key: String = AppHelper.decodeText("", "")
                    val eventName: String? = EventLogger.resolveEventName(dialog.kind, key)
                    // The event is sent only when resolveEventName yields a non-empty name for
                    // this dialog kind.
                    if (!TextUtils.isEmpty(eventName)) {
                        com.bumptech.glide.d_2.p(context, EventLogger.eventNameFor(dialog.kind), eventName, eventName)
                    }
                } else if (tag == R.id.ivClose) {
                    val context: Context = dialog.context
                    val source: String = EventLogger.sourceEvent
                    val key: String = AppHelper.decodeText("", "")
                    val eventName: String? = EventLogger.resolveEventName(dialog.kind, key)
                    // Same logging rule as the retry path, without calling the callback.
                    if (!TextUtils.isEmpty(eventName)) {
                        com.bumptech.glide.d_2.p(context, EventLogger.eventNameFor(dialog.kind), eventName, eventName)
                    }
                }
                dialog.dismiss()
            }
            // Hides the view and dismisses its popup when one exists.
            14 -> {
                (target as FilePercolator).setVisibility(View.GONE)
                (target as FilePercolator).popup?.dismiss()
            }
            15 -> {
                // Follows the platform's cancel-on-touch-outside rule for dialogs that are
                // cancelable and showing.
                val dialog: BottomSheetDialogBase = (target as BottomSheetDialogBase)
                if (dialog.cancelable && dialog.isShowing) {
                    // The theme attribute is read once, defaults to true when it is absent, and is
                    // cached. The set flag then skips this lookup on later clicks.
                    if (!dialog.canceledOnTouchOutsideSet) {
                        val a: TypedArray = dialog.context.obtainStyledAttributes(
                            intArrayOf(android.R.attr.windowCloseOnTouchOutside)
                        )
                        dialog.canceledOnTouchOutside = a.getBoolean(0, true)
                        // A TypedArray must be recycled after use, so it is released right after
                        // the single read.
                        a.recycle()
                        dialog.canceledOnTouchOutsideSet = true
                    }
                    if (dialog.canceledOnTouchOutside) {
                        dialog.cancel()
                    }
                }
            }
            16 -> {
                // Toggles the selector between modes 1 and 2
                val calendar = target as com.google.android.material.datepicker.k_2
                val mode: Int = calendar.d0
                // Only the values 2 and 1 swap, and any other value read here leads to no call.
                if (mode == 2) {
                    calendar.g0(1)
                } else if (mode == 1) {
                    calendar.g0(2)
                }
            }
            17 -> {
                // Reached through the secondary constructor at the end of the class.
                val overlay = target as zzm
                overlay.v = 2
                overlay.a.finish()
            }
            18 -> (target as ContactDeletedActivity).onBackOrExit()
            19 -> (target as PhoneCleanerActivity).onBackPressed()
            20 -> {
                // The event is logged only when the pager exists, the activity is not finishing
                // and the pager shows page 0 or 1. Back is pressed in every case.
                val act: WaGuideActivity = (target as WaGuideActivity)
                val pager: ViewPager2? = act.viewPager
                if (pager != null && !act.isFinishing) {
                    val index: Int = pager.currentItem
                    if (index == 0) {
                        val versionCode: Int = AppConfig.versionCode
                        val eventName: String = AppHelper.decodeText("", "")
                        EventLogger.logDefault(act, eventName, eventName)
                    } else if (index == 1) {
                        val versionCode: Int = AppConfig.versionCode
                        val eventName: String = AppHelper.decodeText("", "")
                        EventLogger.logDefault(act, eventName, eventName)
                    }
                }
                act.onBackPressed()
            }
            21 -> {
                // The id falls back to 0, so a null view does not throw here, unlike the other
                // guarded branches.
                if (ClickGuard.check(view?.id ?: 0)) return
                (target as NewBillingPageActivity).refreshPrices()
            }
            22 -> {
                // The header view's tag carries its current check state as an Int, and a missing
                // or non-Int tag ignores the click.
                if (view!!.tag !is Int) {
                    return
                }
                val resultPassed: Int = (view.tag as Int)
                val adapter: JunkAdapter? = ((target as HeaderHolder)).adapter
                // A header with no adapter, or a group that is not expanded, is left as it is.
                if (adapter == null) {
                    return
                }
                val position: Int = ((target as HeaderHolder)).layoutPosition
                val group: Int = ((target as HeaderHolder)).groupIndex
                val groupList: GroupList = adapter.sections.getSection(group)
                val selected: Boolean = groupList.expanded
                if (!selected) {
                    return
                }
                // Inverts the tag: a tag of 1 clears the group, and any other value, such as 0 or
                // 2, selects it.
                val state: Int = if (resultPassed != 1) 1 else 0
                val items: MutableList<JunkItem> = groupList.items
                var expandedSize: Long = 0
                // Every plain item and every child of an ItemSection gets the new state. Sizes add
                // up per section through totalSize and per item through size, so items of 100 and
                // 200 plus a section of 300 give 600.
                for (item in items) {
                    if (item is ItemSection) {
                        val section: ItemSection = (item)
                        for (child in section.children) {
                            child.select(state)
                        }
                        section.checkState = state
                        expandedSize += section.totalSize
                    } else {
                        item.select(state)
                        expandedSize += item.size
                    }
                }
                // The selected size is the summed total when selecting and 0 when clearing.
                groupList.selectedSize = if (state != 0) expandedSize else 0L
                groupList.selectState = state
                // When every item is checked, the header row and the items.size rows after it are
                // refreshed, which is items.size + 1 rows from the header's position. Otherwise
                // only the header row is refreshed.
                if (groupList.isAllChecked) {
                    adapter.notifyItemRangeChanged(position, items.size + 1)
                } else {
                    adapter.notifyItemChanged(position)
                }
                // Runs after every change, so totals shown elsewhere follow the new selection.
                adapter.notifyResultChanged()
            }
            23 -> {
                // A null wrapper ignores the click, and the wrapped value must be a
                // SelmeVioResultActivity.
                val wrapper: TaggedWrapper? = (target as TaggedWrapper?)
                if (wrapper == null) return
                val parts: SelmeVioResultActivity = (wrapper.value as SelmeVioResultActivity)
                val dialog: SetupPageView = SetupPageView(parts, 2)
                // The activity keeps a reference to the new view before it is shown.
                parts.cleanTaskHolder = dialog
                AppHelper.showDialogSafely(parts, dialog)
            }
            24 -> {
                // Uses the current user in SessionState, and does nothing without one.
                val user: CurrentUser? = SessionState.currentUser
                if (user == null) return
                // Starts the upgrade only when updateAvailability is 2 and update type 1 or 0 is
                // allowed. The second argument is true when the product list lacks the user's
                // availableVersionCode.
                if (user.updateAvailability == 2 && (user.isUpdateTypeAllowed(1) || user.isUpdateTypeAllowed(0))) {
                    val products = FeatureGate.getProductList()
                    val act: MainActivity = (target as MainActivity)
                    val helper: UpdateSheetHelper? = act.updateSheet
                    if (helper != null) {
                        helper.startUpgrade(act, !products.contains(user.availableVersionCode), user)
                        // pendingUpdate is set only when an update sheet helper exists and the
                        // upgrade was started.
                        act.pendingUpdate = true
                    }
                } else if (user.installStatus == 11) {
                    SessionState.refresh()
                    NotifierHolder.notifier.cancelNotification()
                }
            }
            25 -> {
                // Saves the language only if ClickGuard lets the click through.
                if (ClickGuard.check(view!!.id)) return
                (target as BaseLanguageListActivity).saveLanguage(true)
            }
            26 -> {
                // Closes the settings screen only if ClickGuard lets the click through.
                if (ClickGuard.check(view!!.id)) return
                (target as LanguageSettingActivity).finish()
            }
            27 -> {
                val act: MediaListViewActivity = (target as MediaListViewActivity)
                // Shows the activity's dialog, then binds it to the activity's current position.
                AppHelper.showDialogSafely(act, act.dialog)
                act.dialog.bind(act.position)
            }
            28 -> {
                val dialog: ResultPreviewDialog = (target as ResultPreviewDialog)
                // Uses the same order as branch 10: dismiss first, then hand the view to the
                // listener if one exists.
                dialog.dismiss()
                val callback: MainClickListener? = dialog.onCancelListener
                callback?.onClick(view)
            }
            else -> {
                // Fallback for every kind not listed above. The clicked view's identity picks the
                // positive, negative or neutral message, and a button with no message sends
                // nothing of its own.
                val holder: DialogButtons = (target as DialogButtons)
                var message: Message? = null
                val pos: Message? = holder.positiveMessage
                if (view === holder.positiveButton && pos != null) {
                    // Message.obtain(Message) copies the stored message, so the template stays
                    // available for later clicks.
                    message = Message.obtain(pos)
                } else {
                    val neg: Message? = holder.negativeMessage
                    if (view === holder.negativeButton && neg != null) {
                        message = Message.obtain(neg)
                    } else if (view === holder.neutralButton) {
                        // The neutral button is checked only after positive and negative fail to
                        // match.
                        val neu: Message? = holder.neutralMessage
                        if (neu != null) {
                            message = Message.obtain(neu)
                        }
                    }
                }
                if (message != null) {
                    message.sendToTarget()
                }
                // Sent on every click, whichever button was pressed and whether or not a button
                // message went out, with what 1 and holder.target with the holder's handler.
                holder.handler.obtainMessage(1, holder.target).sendToTarget()
            }
        }
    }

    /**
     * Fixes kind at 17, so a zzm receiver always reaches that branch.
     */
    constructor(view: zzm) : this(view, 17)
}
