/*
 * Routes animation frames to one of five screens or helpers, chosen by kind. Each frame's animated
 * value goes into that target's progress bar, alpha or scale. Kinds 0 and 2 also decide, when the
 * value reaches 100, whether to wait or to finish the flow. target is cast per kind, so kind and
 * target type must match.
 */
package app.dialog

import android.animation.ValueAnimator
import app.base.BaseActivity
import ads2.AppHelper
import app.rate.RippleDialog
import ads2.Logger2
import app.widget.ExpandHelper
import melbenex.photosrecovery.allrecovery.MainActivity

class AnimatorUpdateDispatcher(val target: Any, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val dlg = target as TimedDialog
                dlg.unusedIndex = animation.animatedValue as Int

                // While flag is false, every value is logged, but only values below 100 are drawn
                // on the bar.
                if (!dlg.flag) {
                    val msg = AppHelper.decodeText("", "") + dlg.unusedIndex
                    Logger2.d(dlg.logTag, msg)
                    val current = dlg.unusedIndex
                    if (current < 100) {
                        dlg.updateProgress(current)
                    }
                }

                // Any frame other than 100 before the timeout calls tryFinish. For example, a
                // value of 40 moves the bar to 40 and then calls tryFinish, while 100 before the
                // timeout sends message 1050 after one second instead.
                if (dlg.unusedIndex == 100 && !dlg.isTimedOut()) {
                    dlg.handler.sendEmptyMessageDelayed(1050, 1000L)
                } else {
                    dlg.tryFinish()
                }
            }

            1 -> {
                val helper = target as ExpandHelper
                val value = animation.animatedValue as Float
                helper.iconView.alpha = value
            }

            2 -> {
                val activity = target as BaseActivity
                val progress = animation.animatedValue as Int
                if (progress < 100) {
                    activity.progressBar.progress = progress
                } else if (activity.isLoadFinished() && progress == 100) {
                    activity.progressAnimator.cancel()
                    activity.progressAnimator.removeAllUpdateListeners()
                    activity.progressBar.progress = progress
                    activity.handler.removeCallbacksAndMessages(null)
                    activity.showResult(if (!activity.hasResult()) 1 else 0)
                }
            }

            3 -> {
                val activity = target as MainActivity
                if (activity.progressMode == 2) {
                    val customProgressBar = activity.progressBar
                    val current = customProgressBar.progress
                    val startProgress = activity.targetProgress
                    // Ignores the frame value. Once the bar has reached targetProgress, it is
                    // stopped and clamped to exactly that value.
                    if (current >= startProgress) {
                        customProgressBar.stopAnimation()
                        customProgressBar.progress = startProgress
                    }
                }
            }

            else -> {
                val dlg2 = target as RippleDialog
                val p5 = dlg2.particle5
                if (p5 == null || p5.visibility != 0) {
                    dlg2.particle5?.visibility = 0
                }
                val value2 = animation.animatedValue as Float
                dlg2.particle5?.scaleX = value2
                dlg2.particle5?.scaleY = value2
                dlg2.pauseAndHideParticles(animation)
            }
        }
    }
}
