package c8

import ads.model.BaseStorageActivity
import android.os.Process
import android.util.Log
import app.integrity4.IntegrityChecker
import kotlin.random.Random

/** Reads the app's signing certificate for a slice comparison; a mismatch ends the process. */
object InstallerCheck {

    class IndexPicker(private val random: Random) {
        fun pickIndex(bound: Int): Int = random.nextInt(bound)
    }

    @JvmField
    val indexPicker = IndexPicker(Random(System.currentTimeMillis()))

    @JvmStatic
    fun getSignature(activity: BaseStorageActivity): String = IntegrityChecker.getSignature(activity)

    @JvmStatic
    fun onTamperDetected() {
        Log.e("InstallerCheck", "signature mismatch")
        Process.killProcess(Process.myPid())
    }
}
