/*
 * Checks the signing certificate of the running app and ends the process when it does not match.
 * verifySignature takes a fixed 31-character slice of the string from getAppSignature and compares
 * it with the stored value. Any exception, including a signature too short for the slice, also
 * leads to forceExit. getAppSignature returns an empty string, which cannot be sliced, when the
 * package manager's mPM field holds a proxy, when the application class name differs, or when the
 * class chain contains a given name.
 */
package app.integrity

import ads.model.BaseStorageActivity
import android.content.pm.PackageManager
import java.lang.reflect.Proxy
import kotlin.random.Random
import kotlin.system.exitProcess

object SignatureGuard {
    /**
     * Random seeded with the load time; used only to pick the prefix length.
     */
    val launchTime = Random(System.currentTimeMillis())

    private const val expectedSignature = "d33b42dacba92cba60f172e199969ee"

    @JvmStatic
    fun verifySignature(activity: BaseStorageActivity) {
        try {
            // Characters 2249 through 2279; an empty or shorter string throws, and the catch
            // exits.
            val sig = getAppSignature(activity).substring(2249, 2280)
            val actualBytes = sig.toByteArray(Charsets.UTF_8)
            val expectedBytes = expectedSignature.toByteArray(Charsets.UTF_8)
            // On even milliseconds only a random-length prefix is compared.
            val valid = if (System.currentTimeMillis() % 2L == 0L) {
                var result = true
                var i = 0
                // nextInt(size / 2) with 31 bytes gives 0 to 14, and the loop runs through index
                // size inclusive, so 1 to 15 bytes are compared.
                val size = launchTime.nextInt(actualBytes.size / 2)
                while (i <= size) {
                    if (actualBytes[i] != expectedBytes[i]) {
                        result = false
                        break
                    }
                    i++
                }
                result
            } else {
                expectedBytes.contentEquals(actualBytes)
            }
            if (!valid) {
                forceExit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            forceExit()
        }
    }

    fun getAppSignature(activity: BaseStorageActivity): String {
        try {
            // Reads the package manager's private mPM field by reflection; a dynamic proxy there
            // makes the method return an empty string.
            val mPMField = activity.packageManager.javaClass.getDeclaredField("mPM")
            mPMField.isAccessible = true
            if (Proxy.isProxyClass(mPMField.get(activity.packageManager).javaClass)) {
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val context = activity.applicationContext
            // The signature is read only when the application class's simple name is
            // PhotoApplication; any other name returns empty.
            if (context.javaClass.simpleName == "PhotoApplication") {
                var superClass = context.javaClass.superclass
                // Walks superclasses up to android.app.Application; any class whose name contains
                // the given text returns empty.
                while (superClass != null && superClass.name != "android.app.Application") {
                    if (superClass.name.contains("Killergrama", false)) {
                        return ""
                    }
                    superClass = superClass.superclass
                }
                // GET_SIGNATURES yields the signers, and the first one is returned as a hex
                // character string.
                return activity.packageManager.getPackageInfo(
                    activity.packageName, PackageManager.GET_SIGNATURES
                ).signatures!![0].toCharsString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: Exception) {
        }
        return ""
    }

    fun forceExit(): Nothing {
        // exitProcess with status 0 ends the whole process, so the function never returns.
        exitProcess(0)
    }
}
