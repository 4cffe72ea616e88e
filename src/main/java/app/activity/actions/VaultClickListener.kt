/*
 * Handles the submit tap on the security-question screen and the action tap on a preview screen,
 * picking the path by `mode`. In setup mode it checks that all three answers are filled, stores
 * them and opens the vault list. In reset mode it checks them against the stored answers and, on a
 * match, opens the PIN screen. On the preview path it replaces any pending dialog with a progress
 * dialog for the current item. Validation failures restyle the fields, restore the text watchers
 * and leave the activity open.
 */
package app.activity.actions

import ads.model.BaseStorageActivity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.analytics.EventLogger
import ads2.AppHelper
import ads2.ClickGuard
import ads2.Logger2
import app.dialog.ScanProgressDialog
import app.preview.BasePreviewActivity
import app.strings.StringCipher
import app.vault.VaultFileManager
import app.vault.VaultPinManager
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.activity.VaultListActivity
import melbenex.photosrecovery.allrecovery.activity.VaultPinActivity
import melbenex.photosrecovery.allrecovery.activity.VaultSecurityQuestionActivity

class VaultClickListener(
    @JvmField val host: BaseStorageActivity,
    @JvmField val mode: Int
) : ClickGuard() {

    /**
     * Called through the `ClickGuard` base. Mode 0 requires `host` to be a
     * `VaultSecurityQuestionActivity`, and any other mode requires a `BasePreviewActivity`;
     * otherwise the cast throws `ClassCastException`.
     */
    override fun onSingleClick(v: View) {
        when (mode) {
            0 -> {
                val activity = host as VaultSecurityQuestionActivity
        // `resetMode` true means the answers were set earlier and are now being checked; false
        // means they are being entered for the first time and saved.
        if (activity.resetMode) {
            // In this path the keyboard is hidden only while the submit button is selected; flag 2
            // is `InputMethodManager.HIDE_NOT_ALWAYS`, and any failure in the system call is only
            // printed.
            if (activity.submitButton?.isSelected == true) {
                val windowToken = activity.submitButton?.windowToken
                if (windowToken != null) {
                    try {
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(windowToken, 2)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            // The activity is its own `TextWatcher`; detaching it first keeps the `setText("")`
            // and restyling below from triggering its callbacks. Every early return re-attaches it
            // through `addTextWatchers()`.
            activity.answerField1?.removeTextChangedListener(activity)
            activity.answerField2?.removeTextChangedListener(activity)
            activity.answerField3?.removeTextChangedListener(activity)

            // Answers are trimmed, so a field holding only spaces counts as empty, and a null
            // field or text becomes "".
            val a1 = activity.answerField1?.text?.toString()?.let { it.trim() } ?: ""
            val a2 = activity.answerField2?.text?.toString()?.let { it.trim() } ?: ""
            val a3 = activity.answerField3?.text?.toString()?.let { it.trim() } ?: ""

            // All three fields go back to the normal look before validation, so error styling from
            // an earlier tap does not linger on fields that are now valid.
            activity.answerField1?.setBackgroundResource(R.drawable.ad_input_bg)
            activity.answerField1?.setTextColor(activity.getColor(R.color.colorCriticalText))
            activity.answerField2?.setBackgroundResource(R.drawable.ad_input_bg)
            activity.answerField2?.setTextColor(activity.getColor(R.color.colorCriticalText))
            activity.answerField3?.setBackgroundResource(R.drawable.ad_input_bg)
            activity.answerField3?.setTextColor(activity.getColor(R.color.colorCriticalText))

            // The three checks are not chained, so every empty field is shaken and flagged in one
            // pass rather than only the first.
            var allNonEmpty = true

            if (a1.isEmpty()) {
                // Clearing the field removes any leftover spaces, so the "required" hint set below
                // becomes visible.
                activity.answerField1?.setText("")
                activity.shakeView(activity.answerField1)
                activity.answerField1?.setBackgroundResource(R.drawable.ad_input_bg_error)
                activity.answerField1?.hint = activity.getString(R.string.hint_required)
                allNonEmpty = false
            }
            if (a2.isEmpty()) {
                activity.answerField2?.setText("")
                activity.shakeView(activity.answerField2)
                activity.answerField2?.setBackgroundResource(R.drawable.ad_input_bg_error)
                activity.answerField2?.hint = activity.getString(R.string.hint_required)
                allNonEmpty = false
            }
            if (a3.isEmpty()) {
                activity.answerField3?.setText("")
                activity.shakeView(activity.answerField3)
                activity.answerField3?.setBackgroundResource(R.drawable.ad_input_bg_error)
                activity.answerField3?.hint = activity.getString(R.string.hint_required)
                allNonEmpty = false
            }

            // With any empty answer the stored answers are never consulted: the method logs,
            // re-attaches the watchers and stops.
            if (!allNonEmpty) {
                Logger2.log(VaultSecurityQuestionActivity.questionKey, StringCipher.decode("", ""))
                activity.addTextWatchers()
                return
            }

            // Compare each answer with the one stored when the questions were set up
            val hash1 = VaultPinManager.matchesAnswer(VaultPinManager.prefs.value.getString(VaultPinManager.answerKey1), a1)
            val hash2 = VaultPinManager.matchesAnswer(VaultPinManager.prefs.value.getString(VaultPinManager.answerKey2), a2)
            val hash3 = VaultPinManager.matchesAnswer(VaultPinManager.prefs.value.getString(VaultPinManager.answerKey3), a3)

            // Each result is handled on its own, so a wrong answer turns red and shakes while a
            // correct one keeps the normal look. For example, answers right, wrong, right mark
            // only the second field.
            var ok = true
            if (!hash1) {
                activity.shakeView(activity.answerField1)
                activity.answerField1?.setBackgroundResource(R.drawable.ad_input_bg_error)
                activity.answerField1?.setTextColor(activity.getColor(R.color.colorCritical))
                ok = false
            } else {
                activity.answerField1?.setBackgroundResource(R.drawable.ad_input_bg)
                activity.answerField1?.setTextColor(activity.getColor(R.color.colorCriticalText))
            }
            if (!hash2) {
                activity.shakeView(activity.answerField2)
                activity.answerField2?.setBackgroundResource(R.drawable.ad_input_bg_error)
                activity.answerField2?.setTextColor(activity.getColor(R.color.colorCritical))
                ok = false
            } else {
                activity.answerField2?.setBackgroundResource(R.drawable.ad_input_bg)
                activity.answerField2?.setTextColor(activity.getColor(R.color.colorCriticalText))
            }
            if (!hash3) {
                activity.shakeView(activity.answerField3)
                activity.answerField3?.setBackgroundResource(R.drawable.ad_input_bg_error)
                activity.answerField3?.setTextColor(activity.getColor(R.color.colorCritical))
                ok = false
            } else {
                activity.answerField3?.setBackgroundResource(R.drawable.ad_input_bg)
                activity.answerField3?.setTextColor(activity.getColor(R.color.colorCriticalText))
            }

            // On any mismatch the warning replaces the helper text, the watchers come back and the
            // screen stays open for another try; stored answers are not changed.
            if (!ok) {
                activity.warningView?.text = activity.getString(R.string.error_feature_unavailable_repeat)
                activity.warningView?.visibility = View.VISIBLE
                activity.helperView?.visibility = View.GONE
                activity.addTextWatchers()
                return
            }

            EventLogger.logKeyed(activity, StringCipher.decode("", ""), StringCipher.decode("", ""))

            // On a match the PIN screen is started with an int extra of 1 and a boolean extra of
            // true, and this screen is finished. The watchers are not re-attached because the
            // activity is closing.
            val intent = Intent(activity, VaultPinActivity::class.java)
            intent.putExtra(StringCipher.decode("", ""), 1)
            intent.putExtra(StringCipher.decode("", ""), true)
            activity.startActivity(intent)
            activity.finish()
        } else {
            // In setup mode the text is read before the watchers are detached; the trimming rules
            // are the same as in the reset path.
            val a1 = activity.answerField1?.text?.toString()?.let { it.trim() } ?: ""
            val a2 = activity.answerField2?.text?.toString()?.let { it.trim() } ?: ""
            val a3 = activity.answerField3?.text?.toString()?.let { it.trim() } ?: ""

            activity.answerField1?.removeTextChangedListener(activity)
            activity.answerField2?.removeTextChangedListener(activity)
            activity.answerField3?.removeTextChangedListener(activity)

            // The emptiness flags are computed once and reused for both the per-field marking and
            // the final all-filled check.
            val e1 = a1.isEmpty()
            val e2 = a2.isEmpty()
            val e3 = a3.isEmpty()

            if (e1) {
                activity.answerField1?.setText("")
                activity.shakeView(activity.answerField1)
                activity.answerField1?.setBackgroundResource(R.drawable.ad_input_bg_error)
                activity.answerField1?.hint = activity.getString(R.string.hint_required)
            }
            if (e2) {
                activity.answerField2?.setText("")
                activity.shakeView(activity.answerField2)
                activity.answerField2?.setBackgroundResource(R.drawable.ad_input_bg_error)
                activity.answerField2?.hint = activity.getString(R.string.hint_required)
            }
            if (e3) {
                activity.answerField3?.setText("")
                activity.shakeView(activity.answerField3)
                activity.answerField3?.setBackgroundResource(R.drawable.ad_input_bg_error)
                activity.answerField3?.hint = activity.getString(R.string.hint_required)
            }

            // Only when all three answers are present: restore the normal look, save the trimmed
            // answers, log, hide the keyboard and move on to the vault list.
            if (!e1 && !e2 && !e3) {
                activity.answerField1?.setBackgroundResource(R.drawable.ad_input_bg)
                activity.answerField2?.setBackgroundResource(R.drawable.ad_input_bg)
                activity.answerField3?.setBackgroundResource(R.drawable.ad_input_bg)

                // These are the same keys the reset path reads back for `matchesAnswer`, so the
                // values saved here are what a later reset is checked against.
                VaultPinManager.saveAnswer(VaultPinManager.answerKey1, a1)
                VaultPinManager.saveAnswer(VaultPinManager.answerKey2, a2)
                VaultPinManager.saveAnswer(VaultPinManager.answerKey3, a3)

                EventLogger.logKeyed(activity, StringCipher.decode("", ""), StringCipher.decode("", ""))

                // Unlike the reset path, the keyboard is hidden here whenever a window token
                // exists, without checking the button's selected state.
                val windowToken = activity.submitButton?.windowToken
                if (windowToken != null) {
                    try {
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(windowToken, 2)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                activity.startActivity(Intent(activity, VaultListActivity::class.java))
                activity.finish()
            } else {
                // With one or more answers missing, the watchers return and a debug line recording
                // which of the three fields were empty is logged under the screen's key.
                activity.addTextWatchers()
                val debug = ">>a1Empty$e1, a2Empty=$e2, a3Empty=$e3"
                Logger2.log(VaultSecurityQuestionActivity.questionKey, debug)
            }
        }
            }
            else -> {
                // The preview path runs the activity's pre-action hook and logs the tap before
                // touching any dialog.
                val activity = host as BasePreviewActivity
                activity.onBeforeAction()
                EventLogger.logKeyed(activity, StringCipher.decode("", ""), StringCipher.decode("", ""))
                // The previous `pendingTask` dialog is dismissed first, so at most one progress
                // dialog from this listener is showing.
                AppHelper.dismissDialogSafely(activity.pendingTask)
                val item = activity.item
                // With no current item nothing new is built, and `pendingTask` still holds the
                // reference to the dismissed dialog.
                if (item != null) {
                    val items = ArrayList<Any?>()
                    items.add(item)
                    // The dialog gets a one-element list holding the item and a path derived from
                    // the activity's `fileType`; it is stored in `pendingTask` so the next tap can
                    // dismiss it.
                    val taskTypePath = VaultFileManager.getTypePath(activity.fileType)
                    activity.pendingTask = ScanProgressDialog(activity, true, items, taskTypePath, null)
                    AppHelper.showDialogSafely(activity, activity.pendingTask)
                }
            }
        }
    }
}
