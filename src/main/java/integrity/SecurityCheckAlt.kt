package integrity

import android.os.Process
import android.util.Log
import melbenex.photosrecovery.allrecovery.ui.act.WhiteListActivity
import kotlin.random.Random

/** Reads the app's signing certificate for a slice comparison; a mismatch ends the process. */
object SecurityCheckAlt {
    @JvmField
    val random = Random(System.currentTimeMillis())

    @JvmStatic
    fun getSignature(activity: WhiteListActivity): String = security.IntegrityChecker.getSignature(activity)

    @JvmStatic
    fun fail() {
        Log.e("SecurityCheckAlt", "signature mismatch")
        Process.killProcess(Process.myPid())
    }
}
