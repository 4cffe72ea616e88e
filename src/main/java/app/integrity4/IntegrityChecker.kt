/*
 * Checks at runtime that the app carries the expected signing certificate and halts it otherwise.
 * getSignature returns the first signing certificate as a character string. It returns an empty
 * string when the package manager's mPM field holds a reflection Proxy, when the application class
 * is not PhotoApplication, or when one of that class's superclasses has a name containing a fixed
 * marker. verifySignature compares a fixed slice of that string with a constant and calls
 * forceExit, which throws the exception built by CursorUtils.newException, on a mismatch or on any
 * exception.
 */
package app.integrity4

import ads.model.BaseStorageActivity
import android.content.pm.PackageManager
import app.callback2.CursorUtils
import java.lang.reflect.Proxy
import java.util.Arrays
import kotlin.random.Random

object IntegrityChecker {
    val seededRandom: Random = Random(System.currentTimeMillis())

    fun forceExit(): Nothing {
        throw CursorUtils.newException(0, "System.exit returned normally, while it was supposed to halt JVM.")
    }

    fun getSignature(activity: BaseStorageActivity): String {
        try {
            // A reflection failure here is only printed, and the checks continue with the
            // application class test below.
            val field = activity.packageManager.javaClass.getDeclaredField("mPM")
            field.setAccessible(true)
            val proxyObj = field.get(activity.packageManager)
            if (Proxy.isProxyClass(proxyObj.javaClass)) {
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val appContext = activity.applicationContext
            if (appContext.javaClass.simpleName == "PhotoApplication") {
                var superClass: Class<*>? = appContext.javaClass.superclass
                while (superClass != null && superClass.name != "android.app.Application") {
                    if (superClass.name.contains("Killergrama", false)) {
                        return ""
                    }
                    superClass = superClass.superclass
                }
                return try {
                    // 64 is PackageManager.GET_SIGNATURES, and only the first certificate in the
                    // array is used.
                    activity.packageManager.getPackageInfo(activity.packageName, 64).signatures!![0].toCharsString()
                } catch (e2: PackageManager.NameNotFoundException) {
                    ""
                }
            }
            return ""
        } catch (e: Exception) {
            return ""
        }
    }

    // Compares a slice of the signing certificate with the expected value, either partially or fully.
    fun verifySignature(activity: BaseStorageActivity) {
        try {
            val signature = getSignature(activity).substring(1940, 1971)
            val signatureBytes = signature.toByteArray()
            var expectedBytes = "a30e2e9cf7a742a0f7d426ad5894f0e".toByteArray()

            // Whether the current millisecond count is even decides which comparison runs.
            if (java.lang.Long.valueOf(System.currentTimeMillis() % 2L).toLong() == 0L) {
                // For the 31-byte slice the limit is between 0 and 14, so the first 1 to 15 bytes
                // are compared.
                val limit = seededRandom.nextInt(signatureBytes.size / 2)
                var isValid = false
                for (i in 0..limit) {
                    isValid = signatureBytes[i] == expectedBytes[i]
                    if (!isValid) {
                        break
                    }
                }
                if (!isValid) forceExit()
            } else {
                if (!Arrays.equals(expectedBytes, signatureBytes)) {
                    forceExit()
                }
            }
        } catch (e: Exception) {
            // An empty or short signature makes substring throw, which lands here and also ends in
            // forceExit.
            e.printStackTrace()
            forceExit()
        }
    }
}
