/*
 * Pairs a clock-seeded index picker with the signature lookup through AppSignature; fail logs,
 * then ends the app's own process.
 */
package security

import android.os.Process
import android.util.Log
import app.signature.AppSignature
import melbenex.photosrecovery.allrecovery.ui.act.PhoneCleanerActivity
import kotlin.random.Random

/** Reads the app's signing certificate for a slice comparison; a mismatch ends the process. */
object SignatureCheck {
    class IndexPicker(private val random: Random) {
        /**
         * Returns a value from 0 to bound minus one; bound must be positive or nextInt throws.
         */
        fun nextIndex(bound: Int): Int = random.nextInt(bound)
    }

    @JvmField
    val random = IndexPicker(Random(System.currentTimeMillis()))

    @JvmStatic
    fun getSignature(activity: PhoneCleanerActivity): String = AppSignature.getSignature(activity)

    @JvmStatic
    fun fail() {
        Log.e("SignatureCheck", "signature mismatch")
        Process.killProcess(Process.myPid())
    }
}
