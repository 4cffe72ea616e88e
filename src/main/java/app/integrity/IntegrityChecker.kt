package app.integrity

import ads.model.BaseStorageActivity
import android.os.Process
import android.util.Log
import kotlin.random.Random

/** Reads the app's signing certificate for a slice comparison; a mismatch ends the process. */
object IntegrityChecker {

    class IndexPicker(private val random: Random) {
        fun pickIndex(bound: Int): Int = random.nextInt(bound)
    }

    @JvmField
    val instance = IndexPicker(Random(System.currentTimeMillis()))

    @JvmStatic
    fun loadSignature(activity: BaseStorageActivity): String = SignatureGuard.getAppSignature(activity)

    @JvmStatic
    fun failIntegrity() {
        Log.e("IntegrityChecker", "signature mismatch")
        Process.killProcess(Process.myPid())
    }
}
