/*
 * Billing screen that shows its own "adjust" layout on top of NewBillingPageActivity, loads plan
 * details from the billing repository and starts purchases. refreshPrices and back presses both
 * run onBackPressedAction. That method queries SKU details, keeps one BillingList, records a plan
 * price and whether the trial product is offered, and then posts AdjustBillingRunnable with mode
 * 0. onBillingItemSelected calls purchaseProduct and posts AdjustBillingRunnable with mode 1 on
 * success, or another mode chosen by the BillingException code. The purchasing flag is cleared on
 * every exit from onBillingItemSelected, and refreshPrices does nothing more while that flag is
 * set.
 */
package melbenex.photosrecovery.allrecovery.ui.act.billing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.analytics.FeatureEventReporter
import app.analytics.FeatureGate
import app.billing.BillingRepositoryHolder
import app.billing.ProductKey
import app.billing.model.BillingList
import app.billing.model.BillingItem
import app.errors.BillingException
import app.billing2.AdjustBillingRunnable
import app.billing2.BillingBaseActivity.Companion.isFirstRun
import app.billing2.BillingBaseActivity.Companion.markFirstRunDone
import ads2.AppHelper
import app.ui.AppContextHolder
import ads2.ClickGuard
import ads2.Logger2
import ads2.SessionState
import app.util.ListUtils
import melbenex.photosrecovery.allrecovery.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class AdjustBillingActivity : NewBillingPageActivity(), View.OnClickListener {

    private var adjustLayout: LinearLayout? = null
    private var titleText2: AppCompatTextView? = null
    private var subtitleText2: AppCompatTextView? = null

    /**
     * Ends up holding the price of the last non-null plan from the most recent query;
     * updatePriceLabels puts it into the title.
     */
    private var planPrice: String = AppHelper.decodeText("", "")
    /**
     * Checked by refreshPrices so prices are not reloaded while it is set; onBillingItemSelected
     * resets it to false on each path out.
     */
    private val purchasing = AtomicBoolean(false)

    override fun getPlanType(): ProductKey = ProductKey.UI_MONTH_ADJUST
    /**
     * The trial key returned here is the same type onBackPressedAction looks for when it sets
     * has3DayTrial.
     */
    override fun getTrialPlanType(): ProductKey = ProductKey.UI_MONTH_TRIAL_3D_ADJUST

    override fun initViewsAfterIntent() {}

    /**
     * The title always shows planPrice, while the subtitle wording depends on has3DayTrial, so
     * both labels reflect whatever the last onBackPressedAction run found.
     */
    override fun updatePriceLabels() {
        titleText2?.text = getString(R.string.open_trial_s_year_text, planPrice)
        if (has3DayTrial) {
            subtitleText2?.text = getString(R.string.try_s_for_s,
                AppHelper.decodeText("", ""))
        } else {
            subtitleText2?.text = getString(R.string.get_full_access_with_a_s_trial)
        }
    }

    override fun updateBannerStyles() {}

    override fun showPriceDialog(show: Boolean) {}

    override fun onClick(v: View) {
    }

    /**
     * Reports one event in the trial flow, plus a second one when FeatureGate allows the region,
     * and a single different event otherwise; onPurchaseResult calls it only for non-premium
     * offers.
     */
    fun logAdjustEvent() {
        if (isTrialFlow) {
            FeatureEventReporter.reportEvent(AppContextHolder.getAppContext(),
                AppHelper.decodeText("", ""))
            if (FeatureGate.isRegionAllowed(this)) {
                FeatureEventReporter.reportEvent(AppContextHolder.getAppContext(),
                    AppHelper.decodeText("", ""))
            }
        } else {
            FeatureEventReporter.reportEvent(AppContextHolder.getAppContext(),
                AppHelper.decodeText("", ""))
        }
    }

    override fun onResumeAfterAdjust(isAdjustResume: Boolean) {
    }

    override fun initViews() {
        // The three adjust views are bound before super.initViews. After it returns, the adjust
        // layout is shown and the base subtitleText and priceText are hidden, so the adjust views
        // take their place.
        adjustLayout = findViewById(R.id.adjust_layout)
        titleText2 = findViewById(R.id.ui_title_text)
        subtitleText2 = findViewById(R.id.tv_offer_info)
        super.initViews()
        adjustLayout?.visibility = View.VISIBLE
        subtitleText?.visibility = View.GONE
        priceText?.visibility = View.GONE
    }

    override fun onSetupComplete() {
        super.onSetupComplete()
        // Uses the same trial and region branching as logAdjustEvent, but with the activity as
        // context, and then always reports one more event.
        if (isTrialFlow) {
            FeatureEventReporter.reportEvent(this,
                AppHelper.decodeText("", ""))
            if (FeatureGate.isRegionAllowed(this)) {
                FeatureEventReporter.reportEvent(this,
                    AppHelper.decodeText("", ""))
            }
        } else {
            FeatureEventReporter.reportEvent(this,
                AppHelper.decodeText("", ""))
        }
        FeatureEventReporter.reportEvent(this,
            AppHelper.decodeText("", ""))
    }

    override fun prepareLayout() {
        Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""))
    }

    override fun onBackPressedAction() {
        // A failed query leaves the map empty, so billingPlan becomes null and the method returns
        // early; error code 2003 also marks the repository as purchased.
        val map = HashMap<String, BillingList>()
        try {
            val data = BillingRepositoryHolder.repository.querySkuDetails()
            map.putAll(data)
            Logger2.log(AppHelper.decodeText("", ""), "refreshBillingData:$map")
        } catch (e: BillingException) {
            e.printStackTrace()
            if (2003 == e.code) {
                BillingRepositoryHolder.repository.updateIsPurchased(true)
            }
        }
        val billingData = map[AppHelper.decodeText("", "")]
        // Assigned before the null check, so a failed or missing lookup clears any plan loaded
        // earlier.
        billingPlan = billingData
        if (billingData == null) return
        val plans = billingData.items ?: emptyList()
        if (ListUtils.isEmpty(plans)) return
        // Reset before the scan so an earlier trial result does not persist. For plans [trial at
        // X, month at Y], the scan ends with has3DayTrial true and planPrice Y.
        has3DayTrial = false
        for (plan in plans) {
            if (plan != null) {
                planPrice = plan.price
                val type = plan.type
                if (ProductKey.UI_MONTH_TRIAL_3D_ADJUST == type) {
                    has3DayTrial = true
                    Logger2.log(AppHelper.decodeText("", ""), "has3DayFree = true; type = $type")
                }
            }
        }
        // Reached only when the chosen list has at least one plan.
        uiHandler.post(AdjustBillingRunnable(this, 0))
    }

    override fun refreshPrices() {
        // The active config is cancelled and cleared even when a purchase is in progress; only the
        // price reload is skipped then.
        SessionState.activeConfig?.cancel()
        SessionState.activeConfig = null
        if (purchasing.get()) return
        // Cancelling the previous job keeps a single price query running at a time; the empty
        // exception handler silently drops failures from the coroutine.
        priceTracker?.cancel(null)
        priceTracker = lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            onBackPressedAction()
        }
    }

    override fun onBillingItemSelected(currentPlan: BillingItem) {
        val handler = uiHandler
        // If the activity is already gone, no purchase is attempted.
        if (AppHelper.isActivityGone(this)) {
            purchasing.set(false)
            return
        }

        try {
            Logger2.log(AppHelper.decodeText("", ""), "currentPlan = $currentPlan")
            val repo = BillingRepositoryHolder.repository
            // A false result does nothing further: no event is reported and no runnable is posted.
            if (repo.purchaseProduct(this, currentPlan.type, currentPlan.productId)) {
                repo.updateIsPurchased(true)
                FeatureEventReporter.reportEvent(this,
                    AppHelper.decodeText("", ""))

                val runnable = AdjustBillingRunnable(this, 1)
                handler.post(runnable)
            }
        } catch (e: BillingException) {
            Logger2.log(AppHelper.decodeText("", ""), " buy error : $e")
            if (AppHelper.isActivityGone(this)) {
                purchasing.set(false)
                return
            }
            // After an error, the first run is only marked done, while later runs set needsRefresh
            // instead.
            if (!isFirstRun()) {
                needsRefresh = true
            } else {
                markFirstRunDone()
            }
            // 2007 clears the purchased state and posts mode 2; 2003 sets it and calls
            // postUiUpdates; 2002 posts mode 4; 2008 and 2006 post mode 3; any other code posts
            // nothing.
            when (e.code) {
                2007 -> {
                    BillingRepositoryHolder.repository.updateIsPurchased(false)
                    handler.post(AdjustBillingRunnable(this, 2))
                }
                2003 -> {
                    BillingRepositoryHolder.repository.updateIsPurchased(true)
                    postUiUpdates()
                }
                2002 -> handler.post(AdjustBillingRunnable(this, 4))
                2008, 2006 -> handler.post(AdjustBillingRunnable(this, 3))
            }
        } finally {
            // The finally block also runs after the return inside the catch block, so the flag is
            // cleared on every path.
            purchasing.set(false)
        }
    }

    override fun onPurchaseResult(resultCode: Int) {
        // A blocked result code stops here, before any counts or events are recorded.
        val clicked = ClickGuard.isBlocked(resultCode)
        if (clicked) return
        if (!isPremiumOffer) logAdjustEvent()
        // The two count updates are independent, so a non-trial screen that is both a premium
        // offer and in offer mode saves both before openMainOrFinish.
        if (isPremiumOffer && !isTrialFlow) SessionState.saveCount(1)
        if (isOfferMode && !isTrialFlow) SessionState.saveRetainCount(1)
        openMainOrFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An enabled callback takes over the back press, so it runs onBackPressedAction instead of
        // the default finish.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackPressedAction()
        })
    }

    companion object {
        @JvmStatic
        fun start(requestCode: Int, activity: Activity, createSessionId: String?, isFromHome: Boolean, isClodStart: Boolean) {
            val intent = Intent(activity, AdjustBillingActivity::class.java)
            intent.putExtra(AppHelper.decodeText("", ""), isFromHome)
            intent.putExtra(AppHelper.decodeText("", ""), isClodStart)
            intent.putExtra(AppHelper.decodeText("", ""), requestCode)
            intent.putExtra(AppHelper.decodeText("", ""), createSessionId)
            activity.startActivityForResult(intent, requestCode)
            Logger2.log(AppHelper.decodeText("", ""), "isFromHome=$isFromHome;isClodStart=$isClodStart")
        }

        const val defaultCode = 0
    }
}
