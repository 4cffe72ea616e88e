package common

import android.os.CountDownTimer

/** Counts down the retain offer's time; when it runs out the callback runs. */
class RetainCountdownTimer(private val onDone: () -> Any?, millis: Long) : CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        onDone()
    }
}
