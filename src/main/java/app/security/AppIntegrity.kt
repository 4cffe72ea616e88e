/*
 * Checks at run time that the app's signing certificate matches an embedded value, and stops the
 * process if it does not. getSignature returns the first signature as a hex character string. It
 * returns an empty string instead when the package manager's inner mPM object is a dynamic proxy,
 * when the application class has an unexpected name, or when an ancestor class name contains a
 * flagged substring. verifySignature compares a fixed slice of that string with a constant and
 * calls haltProcess on any mismatch or exception.
 */
package app.security

import kotlin.random.Random
import app.callback2.CursorUtils
import ads.model.BaseStorageActivity
import android.content.Context
import android.content.pm.PackageManager
import java.lang.reflect.Proxy
import kotlin.experimental.xor

object AppIntegrity {

    @JvmField
    val startupTime = Random(System.currentTimeMillis())

    @JvmStatic
    fun haltProcess(): Nothing {
        // Declared as returning Nothing, so callers never continue past it; it always throws what
        // CursorUtils.exitException returns.
        throw CursorUtils.exitException(0, "System.exit returned normally, while it was supposed to halt JVM.")
    }

    @JvmStatic
    fun getSignature(context: BaseStorageActivity): String {
        // An empty result means the package manager has been replaced by a proxy
        try {
            val field = context.packageManager.javaClass.getDeclaredField("mPM")
            field.isAccessible = true
            // A proxy class at mPM means package manager calls are being intercepted, so no
            // signature is returned.
            if (Proxy.isProxyClass(field.get(context.packageManager).javaClass)) return ""
        } catch (ignore: Exception) {
            try {
                ignore.printStackTrace()
            } catch (ignore1: Exception) {
                return ""
            }
        }

        try {
            val application: Context = context.applicationContext
            if (application.javaClass.simpleName == "PhotoApplication") {
                var superClass: Class<*>? = application.javaClass.superclass
                // Climbs the class hierarchy and stops at android.app.Application. Any ancestor
                // whose name contains the flagged text rejects the check.
                while (superClass != null && superClass.name != "android.app.Application") {
                    if (superClass.name.contains("Killergrama", false)) return ""
                    superClass = superClass.superclass
                }
            } else {
                return ""
            }

            try {
                // Uses only the first certificate, rendered by toCharsString as hex characters.
                return context.packageManager
                    .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures!![0]
                    .toCharsString()
            } catch (ignore: PackageManager.NameNotFoundException) {
                return ""
            }

        } catch (ignore: Exception) {
        }

        return ""
    }

    @JvmStatic
    fun verifySignature(context: BaseStorageActivity) {
        try {
            val signature = getSignature(context)
            // Takes characters 184 to 214, which is 31 bytes, the same length as judge. An empty
            // signature makes substring throw, and the catch below then halts.
            val subSignature = signature.substring(184, 215).toByteArray(Charsets.UTF_8)
            val judge = "03550407130d4d6f756e7461696e205".toByteArray(Charsets.UTF_8)

            // Either checks a randomly sized prefix or compares the whole slice
            if (System.currentTimeMillis() % 2L == 0L) {
                // With 31 bytes, nextInt(15) yields 0 to 14. Because the loop range is inclusive,
                // between 1 and 15 leading bytes are compared.
                val minimumBytesLength = startupTime.nextInt(subSignature.size / 2)
                var srcBuff: Byte
                for (i in 0..minimumBytesLength) {
                    srcBuff = (judge[i] xor subSignature[i])
                    if (srcBuff != 0x0.toByte()) {
                        haltProcess()
                    }
                }
            } else {
                if (!judge.contentEquals(subSignature)) {
                    haltProcess()
                }
            }

        } catch (ignore: Exception) {
            ignore.printStackTrace()
            // Any exception during the check, including an out-of-range substring, also stops the
            // process.
            haltProcess()
        }
    }
}
