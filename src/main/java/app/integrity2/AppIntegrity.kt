/*
 * Reads the app's first signing certificate as a character string. It returns an empty string when
 * the package manager's mPM object is a reflection proxy, when the application class is not named
 * PhotoApplication, or when its superclass chain contains a name with "Killergrama". haltJvm never
 * returns normally.
 */
package app.integrity2

import android.content.Context
import android.content.pm.PackageManager
import app.callback2.CursorUtils
import melbenex.photosrecovery.allrecovery.ui.act.JunkCleanFinishActivity
import java.lang.reflect.Proxy
import kotlin.random.Random

val startTime = Random(System.currentTimeMillis())

object AppIntegrity {

    fun getSignatureChars(activity: JunkCleanFinishActivity): String {
        var signs = "" // 返回的签名
        try {
            val packageManager = activity.packageManager
            val pmField = packageManager.javaClass.getDeclaredField("mPM")
            pmField.isAccessible = true
            val mPM = pmField[packageManager]
            val isProxyClass = Proxy.isProxyClass(mPM.javaClass)
            // 如果被 hook 了，那么返回空签名
            if (isProxyClass) {
                return signs
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val obj: Context = activity.applicationContext
            // Only this exact simple name reaches the signature read. The loop below stops before
            // android.app.Application, and its name test is case-sensitive.
            if (obj.javaClass.simpleName == "PhotoApplication") {
                var loopClass: Class<*>? = obj.javaClass.superclass
                while (loopClass != null && loopClass.name != "android.app.Application") {
                    if (loopClass.name.contains("Killergrama", false)) {
                        return signs
                    }
                    loopClass = loopClass.superclass
                }
                // Only the first signature is used. A null or empty array throws, and the outer
                // catch turns that into the empty string as well.
                try {
                    // 返回当前签名
                    signs = activity.packageManager.getPackageInfo(
                        activity.packageName,
                        PackageManager.GET_SIGNATURES,
                    ).signatures!!.get(0).toCharsString()
                } catch (e: PackageManager.NameNotFoundException) {
                    // 获取失败时返回空签名
                }
            }
        } catch (e: Exception) {
            // 任何异常都返回空签名
        }
        return signs
    }

    /**
     * 抛出 System.exit 未终止进程时的错误
     */
    fun haltJvm() {
        // Always throws the object built by CursorUtils.createError, so code after a haltJvm call
        // never runs.
        throw CursorUtils.createError(0, "System.exit returned normally, while it was supposed to halt JVM." )
    }
}
