/*
 * Carries one target object and one int to a callback, choosing what to do with them by taskId.
 * run casts target to the type its branch expects and uses arg as an audio focus change, a sheet
 * state, a count for a toast or badge, a gap for a scroller popup, or the sole int argument of a
 * static SDK helper. Each job is fixed at construction, and any id outside 0 to 14 reaches the
 * last branch.
 */
package app.tasks

import android.view.View
import android.view.WindowInsets
import app.analytics.RunnableTask
import ads2.AppHelper
import app.focus.FocusRequest
import app.player.ItemInfo
import app.player.PlayerCore
import app.util4.AppUtils
import app.view.IntReceiver
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.sidesheet.SideSheetBehavior
import com.inmobi.media.G1_2
import com.inmobi.media.R1_2
import com.inmobi.media.m6_2
import com.inmobi.media.v6_2
import melbenex.photosrecovery.allrecovery.MainActivity
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity
import melbenex.photosrecovery.allrecovery.ui.widget.RecyclerViewFastScroller

class DispatchRunnable : Runnable {

    /**
     * Ids 0 to 14 have their own branch; any other id calls v6_2.a.
     */
    val taskId:Int
    val arg:Int
    val target:Any?

    constructor(arg:Int, request:G1_2?){
        // Matches branch 13, which passes arg ahead of the request.
        this.taskId=13
        this.arg=arg
        this.target=request
    }

    constructor(
        player:PlayerCore?,
        index:Int,
        flag:Boolean){
        // Matches branch 3, using index as arg.
        this.taskId=3
        this.target=player
        this.arg=index
    }



    /**
     * The general form: the caller pairs the target's type with the id whose branch casts to it.
     */
    constructor(target:Any? ,arg:Int , taskId:Int){
        this.taskId=taskId
        this.target=target
        this.arg=arg
    }
    override fun run() {
        when(this.taskId){
            0-> {
                val presenter = target as PromoMediaPresenter
                val focusChange = arg

                // Ducking loss (-3) and focus gains are ignored, so the presenter keeps playing
                // for them.
                if (focusChange == -2 || focusChange == -1) {
                    //AudioFocus.LOSS_TRANSIENT || AudioFocus.LOSS
                    presenter.pause()
                    AppUtils.debugLog(
                        null,
                        "InterstitialPromoMediaPresenterS2: Audiofocus loss, pausing"
                    )
                }
            }
            1->{
                val relay=target as ValueRelay
                relay.listener.onValue(arg)

            }
            2->{
                val request=target as FocusRequest
                val adview = request.focusChangeListener
                adview.onAudioFocusChange(arg)
            }
            3->{
                val player = this.target as PlayerCore
                val indexInTabs=arg
                // An index outside holders throws before any event is sent.
                val obj = player.holders[indexInTabs].info
                val itemIndex = (obj as ItemInfo).index
                val viewPagerImpl = player.eventDispatcher
                viewPagerImpl.sendEvent(
                    viewPagerImpl.createEventTime(),
                    1033,
                    RunnableTask(3))

            }
            4->{
                val bottomSheetBehavior = this.target as SideSheetBehavior<*>
                val    state=arg
                // arg must be one of SideSheetBehavior's state constants.
                bottomSheetBehavior.state = state
            }
            5->{
                val receiver=this.target as IntReceiver
                val value=arg
                receiver.receive(value)
            }
            6->{
                com.applovin.impl.adview.a_2.r(this.target as com.applovin.impl.adview.a_2?, arg)
            }
            7->{
                com.applovin.impl.sdk.i_2.b(this.target as com.applovin.impl.sdk.i_2.a_2?, arg)
            }
            8->{
                val maxAdPlacer=this.target as MaxAdPlacer?
                val index=arg
                MaxAdPlacer.a(maxAdPlacer, index)
            }
            9->{
                // the library reads the status bar height itself
                val imm = this.target as com.gyf.immersionbar.ImmersionBar
                imm.init()

            }
            10->{
                val count=arg
                val activity=this.target as ContactDeletedActivity
                val tmpListContact = activity.contacts
                // A count of 0 shows a warning, 1 the single-contact message, and larger counts
                // fill the plural message; for example, 5 inserts "5", with digits highlighted.
                if (count == 0) {
                    AppHelper.showWarningIconToast(
                        activity,
                        activity.getString(R.string.error_while_saving_all_contacts)
                    )
                } else {
                    AppHelper.showInfoIconToast(
                        activity,
                        AppHelper.highlightDigits(
                            if (count == 1) activity.getString(R.string.success_saving_last_contact)
                            else activity.getString(
                                R.string.success_saving_all_contacts,
                                "$count"
                            )
                        )
                    )
                }
            }
            11->{
                val count=arg
                val  activity=this.target as MainActivity
                // A count of 0 hides the badge. Any other count hides the marker, shows the badge,
                // and selects it above 9: 7 shows "7" unselected, 42 shows "42" selected, and
                // above 99 other text replaces the number.
                if (count == 0) {
                    activity.badgeView.setVisibility(View.GONE)
                } else {
                    activity.markerView.visibility = View.GONE
                    activity.badgeView.setVisibility(View.VISIBLE)
                    activity.badgeView.setSelected(count > 9)

                    if (count > 99) activity.badgeView.setText(AppHelper.decodeText("", "")) else activity.badgeView.setText(
                        "" + count
                    )
                }

            }
            12->{
                val i=arg
                val x=this.target as RecyclerViewFastScroller
                // Ordinal 0 places the popup along Y just above the handle. Ordinal 1 works along
                // X, putting the popup either arg pixels past the handle's end or just before it;
                // for example, a handle at x 100 with width 20 and arg 8 gives 128.
                when (x.scrollDirection.ordinal) {
                    0 -> {
                        x.trackView.setY(0.0F)
                        x.popupContainer
                            .setY(x.handleView.getY() - x.popupContainer
                            .getHeight())
                    }

                    1 -> {
                        x.trackView.setX(0.0F)
                        if (x.popupAfterHandle) {
                            x.popupContainer
                                .setX(x.handleView.getX() + x.handleView.getWidth() + i)
                        } else {
                            x.popupContainer
                                .setX(x.handleView.getX() - x.popupContainer
                                    .getWidth())
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                // Calling onScrolled with zero deltas reruns the scroll listener after the
                // positions change, without any scroll having taken place.
                x.scrollListener.onScrolled(x.recyclerView, 0, 0)
            }
            13->{
                com.inmobi.media.A_2.b(arg, target as G1_2?)

            }
            14->{
                com.inmobi.media.R1_2.x(target as R1_2?, arg)
            }
            15->{
                m6_2.a(target as m6_2?, arg)
            }
            else->{
                v6_2.a(target as v6_2?, arg)
            }
        }
    }
}
