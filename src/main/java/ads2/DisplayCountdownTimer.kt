/*
 * A CountDownTimer that fires every 75 ms and writes the remaining time, split into minutes,
 * seconds and hundredths, into one of two sets of TextViews. The constructor used fixes type and
 * the holder together. Type 0 drives the three views of a ButtonActionRunnable, and type 1 drives
 * the three strike-price views of the NewBillingPageActivity held by a TaggedHolder. Each tick
 * also stores the remaining millis in SessionState, and onFinish writes closing texts and persists
 * a count of 1 there.
 */
package ads2

import android.os.CountDownTimer
import app.config.SwitchSupplier
import ads2.AppHelper
import app.core2.createUnsafeLazy
import app.recovery.ui.RecoveryPromoFragment
import app.tasks.TaggedHolder
import app.work.ButtonActionRunnable
import melbenex.photosrecovery.allrecovery.ui.act.billing.NewBillingPageActivity
import java.text.DecimalFormat

/**
 * 倒计时工具类
 *
 * 功能：
 *   1. 支持两种模式：type 0 刷新 ButtonActionRunnable 的 TextView，type 1 刷新付费页的 TextView
 *   2. 将剩余时间拆成 分 / 秒 / 百分秒 三段格式化
 *   3. 根据模式刷新不同的 TextView
 */
class DisplayCountdownTimer : CountDownTimer {
    /**
     * Chooses the branch in onTick and onFinish; each constructor sets type together with
     * mFragment, so the casts in those branches match the object actually stored.
     */
    val type: Int
    val mFragment: Any

    /**
     * Built on first use and read as a DecimalFormat for all three fields; each mode passes its
     * own SwitchSupplier id.
     */
    val dateFormat: Lazy<*>

    /**
     * 付费页倒计时
     * @param millisInFuture 倒计时总时长
     * @param baseActActivity 持有付费页 Activity 的对象
     */
    constructor(millisInFuture: Long, baseActActivity: TaggedHolder) : super(millisInFuture, 75) {
        type = 1
        mFragment = baseActActivity
        dateFormat = createUnsafeLazy(SwitchSupplier(23))
    }

    constructor(millisInFuture: Long, action: ButtonActionRunnable) : super(millisInFuture, 75) {
        type = 0
        mFragment = action
        dateFormat = createUnsafeLazy(SwitchSupplier(22))
    }

    override fun onFinish() {
        if (0 == type) {
            Logger2.log(
                AppHelper.decodeText("", ""),
                AppHelper.decodeText("", "")
            )
            val buttonAction = mFragment as ButtonActionRunnable
            buttonAction.minuteView?.text = AppHelper.decodeText("", "")
            buttonAction.secondView?.setText(AppHelper.decodeText("", ""))
            buttonAction.hundredthView?.setText(AppHelper.decodeText("", ""))

            // Persists a count of 1, then passes the promo fragment's isFirstShow with false to
            // updateConsentFlag; the cast assumes the runnable's fragment is a
            // RecoveryPromoFragment.
            SessionState.saveCount(1)
            val fragment = buttonAction.fragment as RecoveryPromoFragment
            RecoveryPromoFragment.updateConsentFlag(fragment.isFirstShow, false)
        } else {
            Logger2.log(
                AppHelper.decodeText("", ""),
                AppHelper.decodeText("", "")
            )
            val baseActivity = (mFragment as TaggedHolder).target as NewBillingPageActivity
            baseActivity.strikePrice1?.setText(AppHelper.decodeText("", ""))
            baseActivity.strikePrice3?.setText(AppHelper.decodeText("", ""))
            baseActivity.strikePrice2?.setText(AppHelper.decodeText("", ""))
            SessionState.saveRetainCount(1)
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        if (0 == type) {
            ads2.SessionState.tickValue = millisUntilFinished
            // Example: with 125430 ms left, seconds is 125, so h formats 2 (the minutes), minutes
            // formats 5 (the seconds) and ms2 formats 43 from 430 / 10.
            val seconds = millisUntilFinished / 1000
            val h = (dateFormat.value as DecimalFormat).format((seconds / 60).toInt())
            val minutes = (dateFormat.value as DecimalFormat).format(seconds % 60)
            val ms2 = (dateFormat.value as DecimalFormat).format((millisUntilFinished % 1000) / 10)

            val buttonAction = mFragment as ButtonActionRunnable
            buttonAction.minuteView?.setText(h)
            buttonAction.secondView?.setText(minutes)
            buttonAction.hundredthView?.setText(ms2)
        } else {
            // Same split as type 0, but the remaining millis go to lastElapsed; strikePrice1 gets
            // the minutes, strikePrice3 the seconds and strikePrice2 the hundredths.
            ads2.SessionState.lastElapsed = millisUntilFinished
            val seconds = millisUntilFinished / 1000
            val h = (dateFormat.value as DecimalFormat).format((seconds / 60).toInt())
            val minutes = (dateFormat.value as DecimalFormat).format(seconds % 60)
            val ms2 = (dateFormat.value as DecimalFormat).format((millisUntilFinished % 1000) / 10)

            val baseActivity = (mFragment as TaggedHolder).target as NewBillingPageActivity
            baseActivity.strikePrice1?.setText(h)
            baseActivity.strikePrice3?.setText(minutes)
            baseActivity.strikePrice2?.setText(ms2)
        }
    }
}
