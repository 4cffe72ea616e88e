/*
 * Reads the app's first signing certificate as a character string, or returns an empty string when
 * any of its checks on the runtime environment fails. getSignature runs the checks in order and
 * stops at the first one that fails. halt throws every time it is called. startTime is a Random
 * seeded with the current time.
 */
package app.signature

import android.content.pm.PackageManager
import app.callback2.CursorUtils
import kotlin.random.Random
import melbenex.photosrecovery.allrecovery.ui.act.PhoneCleanerActivity
import java.lang.reflect.Proxy

object AppSignature {
    @JvmField
    val startTime = Random(System.currentTimeMillis())

    @JvmStatic
    fun halt() {
        throw CursorUtils.createException(0, "System.exit returned normally, while it was supposed to halt JVM.")
    }

    @JvmStatic
    fun getSignature(activity: PhoneCleanerActivity): String {
        var returnSignature = ""
        try {
            try {
                // An empty result is returned when the package manager's mPM is a proxy
                val pm = activity.packageManager
                // Reads the private mPM field by reflection; if this lookup throws, the exception
                // is printed and the remaining checks still run.
                val mpm = pm.javaClass.getDeclaredField("mPM")
                mpm.isAccessible = true
                val wm = mpm.get(pm)
                val isMW = Proxy.isProxyClass(wm.javaClass)
                if (isMW) return returnSignature
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val ap = activity.applicationContext
            val aps = ap.javaClass.simpleName
            // Only an application context whose class simple name is PhotoApplication can get a
            // signature; any other name returns an empty string.
            if (aps == "PhotoApplication") {
                var clss: Class<*>? = ap.javaClass.superclass
                // Walks up the superclasses until android.app.Application. Any class on the way
                // whose name contains the fixed marker text returns an empty string.
                while (clss != null && clss.name != "android.app.Application") {
                    if (clss.name.contains("Killergrama", false)) return returnSignature
                    clss = clss.superclass
                }
                try {
                    val sgn = activity.packageManager
                        .getPackageInfo(activity.packageName, PackageManager.GET_SIGNATURES).signatures!![0]
                    returnSignature = sgn.toCharsString()
                } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
                    returnSignature = ""
                }
            } else return ""
        } catch (e: Exception) {
        }
        // Any other exception thrown during the checks leaves the value that was set before it,
        // which is empty unless the signature was already read.
        return returnSignature
    }
}
