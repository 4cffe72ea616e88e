/*
 * Checks the app's signing certificate at runtime and stops the app through haltProcess when the
 * check fails. verifySignature takes a fixed 31-character slice of the string from getAppSignature
 * and compares it, fully or only in part, with an expected value. Any empty or short result from
 * getAppSignature makes the slice throw, which also leads to a halt.
 */
package app.security2

import android.content.Context
import android.content.pm.PackageManager
import app.callback2.CursorUtils
import java.lang.reflect.Proxy
import kotlin.random.Random

object SignatureVerifier {
    /**
     * Seeded once from the clock when the object is first used, and shared by the random getter
     * and the choice of prefix length.
     */
    val launchTime: Random = Random(System.currentTimeMillis())

    val random: Random
        get() = launchTime

    fun getSignature(context: Context): String = getAppSignature(context)

    fun fail() {
        haltProcess()
    }

    fun haltProcess(): Nothing {
        throw CursorUtils.exitProcessError(0, "System.exit returned normally, while it was supposed to halt JVM.")
    }

    // Returns the first signing certificate as a hex string, or "" when the
    // package manager is proxied, the application class is unexpected or a lookup fails.
    fun getAppSignature(context: Context): String {
        try {
            try {
                // The hidden mPM field is read by reflection; if it is missing or inaccessible,
                // the exception is printed and the remaining checks still run.
                val pmField = context.packageManager.javaClass.getDeclaredField("mPM")
                pmField.isAccessible = true
                val pmInstance = pmField.get(context.packageManager)
                val proxyClass = pmInstance.javaClass
                if (Proxy.isProxyClass(proxyClass)) return ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val appContext = context.applicationContext
            if (appContext.javaClass.simpleName != "PhotoApplication") return ""
            var superClass: Class<*>? = appContext.javaClass.superclass
            // The walk starts at the direct superclass and stops at android.app.Application, so
            // that class and its ancestors are never checked for the name.
            while (superClass != null) {
                val className = superClass.name
                if (className == "android.app.Application") break
                if (superClass.name.contains("Killergrama", false)) return ""
                superClass = superClass.superclass
            }
            return try {
                // 64 is the GET_SIGNATURES flag; a null signatures array or an empty one throws
                // here and is caught by the outer catch, which returns "".
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 64)
                val sigCharString = packageInfo.signatures!![0].toCharsString()
                sigCharString
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        } catch (e: Exception) {
            return ""
        }
    }

    // Exits the process when part of the signing certificate differs from the expected value.
    fun verifySignature(context: Context) {
        try {
            val signature = getAppSignature(context).substring(556, 587)
            val expectedPrefixBytes = "6c6520496e632e3110300e060355040".encodeToByteArray()
            val signatureBytes = signature.encodeToByteArray()
            val currentTime = System.currentTimeMillis()
            // On an even millisecond only a random prefix is compared; on an odd one all 31 bytes
            // must match.
            if (currentTime % 2L == 0L) {
                // Only a prefix of random length is compared here
                val range = launchTime.nextInt(signatureBytes.size / 2)
                var j = 0
                // result keeps its start value unless a byte differs, so the xor below is non-zero
                // only after a mismatch.
                var result: Int = 134217728
                while (j <= range) {
                    val isEqual = signatureBytes[j] == expectedPrefixBytes[j]
                    if (!isEqual) {
                        result = 16
                        break
                    }
                    j++
                }
                if ((result xor 134217728) != 0) {
                    haltProcess()
                }
            } else if (!expectedPrefixBytes.contentEquals(signatureBytes)) {
                haltProcess()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            haltProcess()
        }
    }
}
