package integrity

import android.os.Process
import android.util.Log
import app.integrity2.AppIntegrity
import melbenex.photosrecovery.allrecovery.ui.act.JunkCleanFinishActivity
import kotlin.random.Random

/** Reads the app's signing certificate for a slice comparison; a mismatch ends the process. */
object IntegrityCheck {
    @JvmField
    val random = Random(System.currentTimeMillis())

    @JvmStatic
    fun readSignature(activity: JunkCleanFinishActivity): String = AppIntegrity.getSignatureChars(activity)

    @JvmStatic
    fun fail() {
        Log.e("IntegrityCheck", "signature mismatch")
        Process.killProcess(Process.myPid())
    }
}
