/*
 * Routes clicks from many screens through one View.OnClickListener: the kind fixed at construction
 * picks a branch in onClick, and target is cast to the type that branch expects. A kind paired
 * with a target of another type fails with ClassCastException when clicked, not when the listener
 * is built. Most branches forward to one call on the target (finish, dismiss, back), while a few
 * carry logic: running an action or opening a link, rewriting player track parameters, stepping
 * through pager pages, toggling password visibility, and hiding the keyboard before confirming.
 * Any kind outside 0–28 falls to the else branch.
 */
package app.tasks

import melbenex.photosrecovery.allrecovery.R
import app.tasks.ActionHandler
import app.analytics.EventLogger
import app.analytics.ExperimentHelper
import app.analytics.NewPersonHelper
import android.os.IBinder
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.billing2.BillingBaseActivity
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.material.datepicker.MaterialDatePicker
import controls.AnimationSwitcher
import controls.RefreshHost
import controls.RefreshItemHolder
import cleanui.ViewRefresher
import app.dialog.ActionDialog
import app.dialog.ActionDialog2
import app.selmevio.BaseFileListActivity
import melbenex.photosrecovery.allrecovery.activity.PolicyOverloadActivity
import melbenex.photosrecovery.allrecovery.activity.VaultListActivity
import melbenex.photosrecovery.allrecovery.activity.VaultSecurityQuestionActivity
import melbenex.photosrecovery.allrecovery.debugmodule.TestNewGuideAdLoadingActivity
import melbenex.photosrecovery.allrecovery.ui.act.ContactBackupMainActivity
import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonActivity
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonExpNativeActivity
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonExperimentActivity
import melbenex.photosrecovery.allrecovery.ui.act.WaChatDetailActivity
import melbenex.photosrecovery.allrecovery.ui.act.WhatsAppRecoveryActivity
import listeners.ItemClickListener
import playback.PlayerImpl
import app.ads.callbacks.SetupPageView
import text.StringDecoder
import textinput.ExpandHelper
import textinput.PasswordToggle
import textinput.PopupController
import tracks.TrackParameters
import tracks.TrackParametersBuilder
import ads2.AppHelper
import ads2.ClickGuard
import ui.NavigationUtils
import utils.IntentUtils
import app.filelist2.VaultFileFragment

/**
 * Both target and kind are set once, so a given instance takes the same branch on every click.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val handler = target as ActionHandler
                val context = v.context
                // A null action is not an error here; it switches the click to the url fallback
                // below.
                val action = handler.action as ClickTarget?
                if (action == null) {
                    // When both action and url are null, the click does nothing.
                    val url = handler.url as String?
                    if (url != null) {
                        IntentUtils.openLink(url, null, null, null, context)
                    }
                } else if (!action.isDisabled()) {
                    action.perform(context)
                }
            }
            // The safe call makes the click a no-op when no playback is attached.
            1 -> (target as VideoAdPresenter).playback?.toggle()
            // Position 1 is passed whatever view was clicked.
            2 -> ((target as ItemAdapter).listener as ItemClickListener).onItemClick(v, 1)
            3 -> (target as TestNewGuideAdLoadingActivity).finish()
            4 -> (target as ActionDialog).dismiss()
            // Only reads the listener; no further action is taken.
            5 -> (target as ViewRefresher).listener
            6 -> {
                val refresher = (target as RefreshHost).refresher
                val player = refresher.player
                // The change runs only when a player exists and reports command 29 as available;
                // otherwise nothing changes and the popup stays open.
                if (player != null && (player as ControllablePlayer).isCommandAvailable(29)) {
                    val params = (refresher.player as PlayerImpl).getTrackParameters()
                    val currentPlayer = refresher.player
                    // New parameters are built from the current ones: overrides of type 1 are
                    // cleared and type 1 is enabled before they are set back on the player.
                    val builder = TrackParametersBuilder(params)
                    builder.clearOverridesOfType(1)
                    builder.enableTrackType(1)
                    val newParams = TrackParameters(builder)
                    (currentPlayer as PlayerImpl).setTrackParameters(newParams)
                    val label = refresher.resources.getString(R.string.player_track_off)
                    // Slot 1 of the menu's sub-texts gets the off label, then the popup closes.
                    refresher.menuAdapter.subTexts[1] = label
                    refresher.popupWindow.dismiss()
                }
            }
            7 -> {
                val holder = target as RefreshItemHolder
                val position = holder.adapterPosition
                val refresher = holder.refresher
                val anchor = refresher.anchorView
                // Row 0 opens the primary sub-menu and row 1 the secondary one, both at the same
                // anchor; any other position, including -1 for an unbound holder, closes the
                // popup.
                if (position == 0) {
                    refresher.showSubMenu(refresher.primaryAdapter, anchor)
                } else if (position == 1) {
                    refresher.showSubMenu(refresher.secondaryAdapter, anchor)
                } else {
                    refresher.popupWindow.dismiss()
                }
            }
            8 -> {
                val refresher = (target as RefreshHost).refresher
                val player = refresher.player
                if (player != null && (player as ControllablePlayer).isCommandAvailable(29)) {
                    val params = (refresher.player as PlayerImpl).getTrackParameters()
                    val currentPlayer = refresher.player
                    val builder = TrackParametersBuilder(params)
                    // Clears overrides of type 3 and sets ignoredTextFlags to -3, using the same
                    // gate as kind 6.
                    builder.clearOverridesOfType(3)
                    builder.ignoredTextFlags = -3
                    val newParams = TrackParameters(builder)
                    (currentPlayer as PlayerImpl).setTrackParameters(newParams)
                    refresher.popupWindow.dismiss()
                }
            }
            9 -> {
                val switcher = target as AnimationSwitcher
                // Timers are reset before either animator starts; a click from any other view id
                // only resets them.
                switcher.resetTimers()
                if (v.id == R.id.anim_show_button) {
                    switcher.showAnimator.start()
                } else if (v.id == R.id.anim_hide_button) {
                    switcher.hideAnimator.start()
                }
            }
            10 -> {
                val fragment = target as VaultFileFragment
                val toggle = fragment.selectAllCheckBox
                if (toggle != null) {
                    // The checkbox is flipped by hand, and updateSelection receives its new state.
                    toggle.isChecked = !toggle.isChecked
                    fragment.updateSelection(toggle.isChecked)
                    val context = fragment.requireContext()
                    // Read after the flip, so the logged event follows the new state.
                    val checked = toggle.isChecked
                    val event = StringDecoder.decode("", "")
                    if (checked) {
                        EventLogger.logKeyed(context, event, event + StringDecoder.decode("", ""))
                    } else {
                        EventLogger.logKeyed(context, event, event + StringDecoder.decode("", ""))
                    }
                }
            }
            11 -> {
                val controller = target as PopupController
                val editText = controller.editText
                if (editText != null) {
                    // Clearing goes through a safe call; the icon is refreshed afterwards so it
                    // matches the emptied text.
                    editText.text?.clear()
                    controller.refreshIconState()
                }
            }
            12 -> (target as ExpandHelper).toggleDropdown()
            13 -> {
                val toggle = target as PasswordToggle
                val editText = toggle.editText
                if (editText != null) {
                    // The cursor end is saved before the transformation changes and put back after
                    // it, so the cursor stays where it was; a negative value (no selection) is not
                    // restored.
                    val selectionEnd = editText.selectionEnd
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    // The icon is refreshed after the switch so it shows the new visibility.
                    toggle.refreshIconState()
                }
            }
            14 -> MaxNativeAdView.b(target as MaxNativeAd, v)
            15 -> {
                (target as MaterialDatePicker<*>).selection
                throw NullPointerException()
            }
            16 -> {
                val activity = target as BaseFileListActivity
                // opens the filter panel
                AppHelper.showDialogSafely(activity, activity.pageController)
            }
            17 -> (target as ContactBackupMainActivity).onBackPressed()
            18 -> {
                val activity = target as ContactDeletedActivity
                // selectAll gets the opposite of the cancel button's selected state, so an
                // unselected button leads to selectAll(true).
                activity.adapter.selectAll(!activity.cancelButton.isSelected)
            }
            19 -> {
                val activity = target as NewPersonActivity
                // A fast repeat on the same view id is skipped entirely: nothing is logged and no
                // navigation happens.
                if (!ClickGuard.isFastClick(v.id)) {
                    NewPersonHelper.logStep(activity, StringDecoder.decode("", ""))
                    NewPersonHelper.logStep(activity, StringDecoder.decode("", ""))
                    NavigationUtils.openMain(activity)
                }
            }
            20 -> {
                val activity = target as NewPersonExpNativeActivity
                // A null pager counts as page 0 for tracking.
                val currentItem = activity.viewPager?.currentItem ?: 0
                if (currentItem == 0) {
                    // Pages 0 to 2 each log their own step; higher pages log nothing.
                    ExperimentHelper.trackPage(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                } else if (currentItem == 1) {
                    ExperimentHelper.trackPage(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                } else if (currentItem == 2) {
                    ExperimentHelper.trackPage(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                val pager = activity.viewPager
                // Page 2 opens the main screen; any other page moves one forward, so page 1 goes
                // to 2. With a null pager the else path finds nothing to move.
                if (pager != null && pager.currentItem == 2) {
                    NavigationUtils.openMain(activity)
                } else {
                    val nextPager = activity.viewPager
                    if (nextPager != null) {
                        nextPager.currentItem = nextPager.currentItem + 1
                    }
                }
            }
            21 -> {
                val activity = target as NewPersonExperimentActivity
                // Unlike kind 20, the pager is read without a null check, and goToNextPage runs on
                // every page after the step is logged.
                val currentItem = activity.viewPager.currentItem
                if (currentItem == 0) {
                    NewPersonHelper.logStep(activity, StringDecoder.decode("", ""))
                } else if (currentItem == 1) {
                    NewPersonHelper.logStep(activity, StringDecoder.decode("", ""))
                } else if (currentItem == 2) {
                    NewPersonHelper.logStep(activity, StringDecoder.decode("", ""))
                }
                activity.goToNextPage()
            }
            22 -> {
                val activity = target as WaChatDetailActivity
                val event = StringDecoder.decode("", "")
                // The click is logged before the screen is left.
                EventLogger.logClick(activity, event, event)
                activity.onBackPressed()
            }
            23 -> (target as WhatsAppRecoveryActivity).onBackPressed()
            // Routes through onBackPressedAction, not onBackPressed.
            24 -> (target as BillingBaseActivity).onBackPressedAction()
            25 -> (target as PolicyOverloadActivity).finish()
            26 -> (target as VaultListActivity).finish()
            27 -> {
                val activity = target as VaultSecurityQuestionActivity
                val window = activity.window
                var keyboardVisible = false
                if (window != null) {
                    // A missing window, missing insets or any exception during the check counts as
                    // no keyboard, which leads to the confirm path.
                    keyboardVisible = try {
                        val insets = ViewCompat.getRootWindowInsets(window.decorView)
                        insets != null && insets.isVisible(WindowInsetsCompat.Type.ime())
                    } catch (e: Exception) {
                        false
                    }
                }
                // An open keyboard is hidden first; otherwise the answer is confirmed.
                if (keyboardVisible) {
                    try {
                        // Without a window token the click ends here, neither hiding nor
                        // confirming.
                        val binder: IBinder = activity.window?.decorView?.windowToken ?: return
                        try {
                            val imm = activity.getSystemService("input_method") as InputMethodManager
                            imm.hideSoftInputFromWindow(binder, 2)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        return
                    }
                    // Returning after the hide means one tap only closes the keyboard; the next
                    // tap, with the keyboard gone, reaches goToMainActivity.
                    return
                }
                activity.goToMainActivity()
            }
            28 -> (target as SetupPageView).dismiss()
            else -> (target as ActionDialog2).dismiss()
        }
    }
}
