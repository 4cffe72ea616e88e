/*
 * Checks that the app's signing certificate matches an expected value and stops the process when
 * it does not. getAppSignature returns the certificate as a string, or empty when the package
 * manager's inner mPM object is a dynamic proxy or the application class inherits from a class
 * whose name contains the given marker; verifySignature then compares a 31-character slice of that
 * string.
 */
package app.integrity3

import ads.model.BaseStorageActivity
import kotlin.random.Random
import java.lang.reflect.Field
import java.lang.reflect.Proxy
import android.content.pm.PackageManager

abstract class IntegrityGuard {

    companion object {
        val launchTime: Random = Random(System.currentTimeMillis())

        fun haltProcess(): Nothing {
            System.exit(0)
            throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
        }

        // Returns the signing certificate, or empty when the package manager is proxied
        // or the application class derives from a known signature-killer class
        fun getAppSignature(activity: BaseStorageActivity): String {
            val defaultValue = ""
            try {
                val field: Field = activity.packageManager.javaClass.getDeclaredField("mPM")
                field.isAccessible = true
                // A proxied mPM means package manager calls pass through an invocation handler, so
                // no signature is returned.
                if (Proxy.isProxyClass(field.get(activity.packageManager).javaClass)) {
                    return defaultValue
                }
            } catch (cnfe: Exception) {
                try {
                    cnfe.printStackTrace()
                } catch (e: Exception) {
                    return defaultValue
                }
            }
            try {
                val application = activity.applicationContext
                // Only an application class with this simple name gets a signature; any other
                // yields empty.
                if (application.javaClass.simpleName == "PhotoApplication") {
                    var clazz: Class<*>? = application.javaClass.superclass
                    while (clazz != null) {
                        if (clazz.name == "android.app.Application") break
                        if (clazz.name.contains("Killergrama")) return defaultValue
                        clazz = clazz.superclass
                    }
                    try {
                        return activity.packageManager.getPackageInfo(activity.packageName, 64).signatures!![0].toCharsString()
                    } catch (e: PackageManager.NameNotFoundException) {
                    }
                }
            } catch (e: Exception) {
            }
            return defaultValue
        }

        // Compares a slice of the signing certificate with the expected bytes and exits on mismatch
        fun verifySignature(activity: BaseStorageActivity) {
            try {
                // An empty or short signature makes substring throw, which lands in the catch
                // below and halts.
                val sub = getAppSignature(activity).substring(2221, 2252)
                val signatureBytes = sub.toByteArray(Charsets.UTF_8)
                val valueSub = "12616035646b8793af7bcec9f79fd33"
                val subBytes = valueSub.toByteArray(Charsets.UTF_8)
                // About half the time only a random prefix is compared: with 31 bytes, nextInt(15)
                // gives 0 to 14 and the inclusive loop checks 1 to 15 bytes.
                if (System.currentTimeMillis() % 2 == 0L) {
                    var equal = 0x08000000
                    val halfLen = launchTime.nextInt(signatureBytes.size / 2)
                    for (i in 0..halfLen) {
                        if (signatureBytes[i] != subBytes[i]) {
                            equal = 0x10
                            break
                        }
                    }
                    // equal is still 0x08000000 on a match, so the xor is zero; a mismatch set it
                    // to 0x10 and the xor is nonzero.
                    if (equal xor 0x08000000 != 0) haltProcess()
                } else if (!subBytes.contentEquals(signatureBytes))
                    haltProcess()
            } catch (e2: Exception) {
                e2.printStackTrace()
                haltProcess()
            }
        }
    }
}
