package security

import android.os.Process
import android.util.Log
import melbenex.photosrecovery.allrecovery.ui.act.WhiteListActivity
import kotlin.random.Random

/** Reads the app's signing certificate for a slice comparison; a mismatch ends the process. */
object SecurityCheck {
    @JvmField
    val random = Random(System.currentTimeMillis())

    @JvmStatic
    fun getSignature(activity: WhiteListActivity): String = IntegrityChecker.getSignature(activity)

    @JvmStatic
    fun fail() {
        Log.e("SecurityCheck", "signature mismatch")
        Process.killProcess(Process.myPid())
    }
}
