/*
 * Checks at runtime that the app carries its expected signing certificate and ends the process if
 * it doesn't. readSignature returns the first signature as a char string, or an empty string when
 * the package manager looks proxied, the application class has an unexpected name, an ancestor
 * class name contains a given marker, or any lookup fails. verifySignature compares a fixed
 * 31-character slice of that string with a constant. An empty or short string makes substring
 * throw, which also ends the process.
 */
package app.signature2

import ads.model.BaseStorageActivity
import android.content.pm.PackageManager
import kotlin.random.Random
import java.lang.reflect.Proxy
import kotlin.system.exitProcess

object SignatureGuard {

    val launchTime =
        Random(System.currentTimeMillis())

    fun halt(): Nothing {
        exitProcess(0)
    }

    fun readSignature(context: BaseStorageActivity): String {
        return try {

            if (isIntercepted(context)) {
                return ""
            }

            val app = context.applicationContext

            if (app.javaClass.simpleName != "PhotoApplication") {
                return ""
            }

            var cls = app.javaClass.superclass

            // Walks the superclasses up to android.app.Application and stops at null for classes
            // that don't derive from it.
            while (cls != null && cls.name != "android.app.Application") {
                val name = cls.name
                if (name.contains("Killergrama")) {
                    return ""
                }
                cls = cls.superclass
            }

            val pm: PackageManager = context.packageManager
            val packageInfo =
                pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)

            // The !! and the index 0 throw on a missing or empty array, and the catch turns that
            // into an empty string.
            packageInfo.signatures!![0].toCharsString()

        } catch (_: PackageManager.NameNotFoundException) {
            ""
        } catch (_: Exception) {
            ""
        }
    }

    // Detects a package manager that has been replaced by a dynamic proxy.
    private fun isIntercepted(context: BaseStorageActivity): Boolean {
        // Reads the package manager's private mPM field by reflection. A missing field or an
        // access failure is caught and counts as not intercepted.
        return try {
            val pmDirectInvocationHandlerField =
                context.packageManager::class.java.getDeclaredField("mPM")
            pmDirectInvocationHandlerField.isAccessible = true

            val pmDirectInvocationHandler =
                pmDirectInvocationHandlerField.get(context.packageManager)

            Proxy.isProxyClass(pmDirectInvocationHandler.javaClass)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // Compares a slice of the signing certificate with the expected value and exits on mismatch.
    fun verifySignature(context: BaseStorageActivity) {
        try {
            val current = readSignature(context).substring(825, 856)
            val currentSignature = current.toByteArray()
            val targetSignature = "a969ab1c4c186df63b6726ad13b209a".toByteArray()

            // On even milliseconds only a prefix is compared. With 31 bytes, nextInt(15) gives 0
            // to 14, and the inclusive loop checks indices 0 through that value, so 1 to 15 bytes.
            val mod = (System.currentTimeMillis() % 2 == 0L)

            if (mod) {
                val random3 = (currentSignature.size / 2)
                val clampedRandom = launchTime.nextInt(random3)

                var equal = true
                for (i in 0..clampedRandom) {
                    if (currentSignature[i] != targetSignature[i]) {
                        equal = false
                        break
                    }
                }

                if (!equal) {
                    halt()
                }
            } else {

                // Otherwise all 31 bytes must match exactly.
                if (!targetSignature.contentEquals(currentSignature)) {
                    halt()
                }
            }

        } catch (thr: Exception) {
            // Any exception, including substring on a short signature, ends the process.
            thr.printStackTrace()
            halt()
        }
    }
}
