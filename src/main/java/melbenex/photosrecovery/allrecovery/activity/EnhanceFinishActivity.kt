/*
 * Closing screen after an enhancement. It reuses RecoveryFinishActivity, picks its layout by app
 * variant and sets its own bar colours. Every tap goes through onClick, which dispatches on the
 * view id to navigation, analytics events, ads or dialogs. updateButtons is overridden with an
 * empty body, so the recovery state changes no buttons here.
 */
package melbenex.photosrecovery.allrecovery.activity

import app.analytics.FailureReporter
import app.analytics.FeatureGate
import android.app.Activity
import android.content.Intent
import android.view.View
import ads2.FeedbackLauncher
import melbenex.photosrecovery.allrecovery.MainActivity
import melbenex.photosrecovery.allrecovery.R
import app.identity.AdConfig2
import util.ContextUtils
import app.tasks.AdManager
import text.StringDecoder
import app.ui.support.ActivityTracker
import app.dialog.ActionDialog2
import launcher.PageLauncher
import ads2.AppHelper
import app.tagged.TaggedWrapper

class EnhanceFinishActivity : RecoveryFinishActivity() {
    override fun getLayoutId(): Int {
        // The alternate variant gets its own layout. Both layouts must contain the ids that
        // onClick handles.
        return if (AppHelper.isAltVariant()) R.layout.activity_enhance_finish_alt else R.layout.activity_enhance_finish
    }

    override fun onSetupComplete() {
        FailureReporter.logEvent(this, StringDecoder.decodeText("", ""), StringDecoder.decodeText("", ""))
    }

    override fun updateButtons(isRecoveryDone : Boolean) {
    }

    override fun getTopBarColor(): Int {
        return R.color.green_recovery
    }

    override fun getStatusBarColor(): Int {
        return R.color.greenColor
    }

    override fun onClick(view: View) {
        when (val id = view.id) {
            R.id.id_back_button -> {
                onBackPressed()
            }

            R.id.id_home -> {
                startActivity(Intent(this, MainActivity::class.java))
                // After starting MainActivity, users who are not premium and have the finish promo
                // enabled get an ad shown on whichever activity is on top at that moment.
                if (!ContextUtils.isPremium(this) && FeatureGate.isFinishPromoEnabled(this)) {
                    val activity: Activity? = ActivityTracker.getTopActivity()
                    if (activity != null) {
                        AdConfig2.getInstance().showAd(activity, true)
                    }
                }
            }

            // History and share log different events but then take the same path back to
            // MainActivity.
            R.id.id_bottom_history, R.id.id_share_button -> {
                if (id == R.id.id_bottom_history) {
                    FailureReporter.logEvent(this, StringDecoder.decodeText("", ""), StringDecoder.decodeText("", ""))
                } else if (id == R.id.id_share_button) {
                    FailureReporter.logEvent(this, StringDecoder.decodeText("", ""), StringDecoder.decodeText("", ""))
                }
                val intent = Intent(this, MainActivity::class.java)
                // 603979776 is FLAG_ACTIVITY_CLEAR_TOP combined with FLAG_ACTIVITY_SINGLE_TOP, so
                // an existing MainActivity is reused and the activities above it are closed.
                intent.setFlags(603979776)
                intent.putExtra(StringDecoder.decodeText("", ""), true)
                startActivity(intent)
                finish()
            }

            R.id.ll_next_btn -> {
                // When the dialog condition holds for the current config, ActionDialog2 takes
                // over. Otherwise the time is saved, launchSource is set to 1 and the launch
                // happens directly.
                if (ContextUtils.shouldShowDialog(this, FeatureGate.getConfig(this))) {
                    val wrapper = TaggedWrapper(this, 22)
                    ActionDialog2(this, wrapper, 4).show()
                } else {
                    AdManager.getInstance(this).saveTime(System.currentTimeMillis())
                    ContextUtils.launchSource = 1
                    ContextUtils.launch(this, null)
                }
            }

            R.id.ll_feedback_btn -> {
                // The feedback button saves the time before opening page 6. The feedback link
                // opens page 12 without saving it.
                AdManager.getInstance(this).saveTime(System.currentTimeMillis())
                PageLauncher.open(this, 6)
            }

            R.id.id_feedback_link -> {
                PageLauncher.open(this, 12)
            }
        }
    }
}
