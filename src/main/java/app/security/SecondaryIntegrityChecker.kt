package app.security

import ads.model.BaseStorageActivity
import android.os.Process
import android.util.Log
import kotlin.random.Random

/** A second reading of the signing certificate for another slice comparison; a mismatch ends the process. */
object SecondaryIntegrityChecker {

    class IndexPicker(private val random: Random) {
        fun pickIndex(bound: Int): Int = random.nextInt(bound)
    }

    @JvmField
    val instance = IndexPicker(Random(System.currentTimeMillis()))

    @JvmStatic
    fun loadSignature(activity: BaseStorageActivity): String = AppIntegrity.getSignature(activity)

    @JvmStatic
    fun failIntegrity() {
        Log.e("SecondaryIntegrityChecker", "signature mismatch")
        Process.killProcess(Process.myPid())
    }
}
