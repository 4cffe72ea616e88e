/*
 * Ends the process unless the app's signing certificate, read as characters, matches a fixed
 * string. getSignature returns an empty string if the package manager's mPM field holds a dynamic
 * proxy, the application class is not named PhotoApplication, a superclass name contains
 * Killergrama, or a lookup fails. verifySignature takes characters 1114 to 1144 from that string,
 * so an empty or short result throws, is caught, and halts the process.
 */
package security

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import java.lang.reflect.Proxy
import java.util.Arrays
import kotlin.random.Random
import kotlin.system.exitProcess

object IntegrityChecker {

    /**
     * Seeded from the clock on first use. It only sets the prefix length checked in
     * verifySignature.
     */
    val launchTime: Random = Random(System.currentTimeMillis())

    /**
     * Lưu ý: [System.exit] được gọi để từ chối tiếp tục sử dụng ứng dụng.
     */
    fun haltProcess(): Nothing {
        exitProcess(0)
    }

    // Xác minh chữ ký của ứng dụng đối với phiên bản hợp lệ, nếu không, gọi [haltProcess]. Lấy về 31 ký tự tính từ vị trí 1114
    fun verifySignature(mContext: Context) { try {
        val signature = getSignature(mContext).substring(1114,1145)
        var a = signature.toByteArray(Charsets.UTF_8)
        val sig2 = "f3f33a18f37eeb23dd311b468cd38d6";
        val b = sig2.toByteArray(Charsets.UTF_8)
        if (System.currentTimeMillis() % 2 == 0L) {
            // Chỉ so sánh một đoạn đầu có độ dài ngẫu nhiên
            var result = true
            // On an even millisecond, a holds 31 bytes, so nextInt(15) gives 0 to 14 and the
            // inclusive loop compares 1 to 15 leading bytes. Odd milliseconds compare all bytes.
            val limit = launchTime.nextInt(a.size / 2)
            for (i in 0..limit) {
                if (a[i] != b[i]) {
                    result = false
                    break
                }
            }
            if (!result) {
                haltProcess()
            }
        }else{
            if (!Arrays.equals(b, a)) {
                haltProcess()
            }
        }
    } catch (ignore: Exception) {
        ignore.printStackTrace()
        haltProcess()
    } }

    fun getSignature(mContext: Context): String {
        try {
            val packageManager = mContext.packageManager
            // A reflection failure here is only printed, and the check then falls through to the
            // class-name test below.
            val mPM = packageManager.javaClass.getDeclaredField("mPM")
            mPM.setAccessible(true)
            val iPackageManager = mPM[mContext.packageManager]
            if (Proxy.isProxyClass(iPackageManager.javaClass)) {
                return ""
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        return try {
            val applicationContext = mContext.applicationContext
            val className = applicationContext.javaClass.simpleName
            if (TextUtils.equals(className, "PhotoApplication")) {
                var clazz = applicationContext.javaClass.superclass
                while (clazz != null) {
                    if (TextUtils.equals(clazz.getName(), "android.app.Application")) {
                        break
                    }
                    if (clazz.getName().contains("Killergrama")) {
                        return ""
                    }
                    clazz = clazz.getSuperclass()
                }
                var pi: PackageInfo
                try {
                    pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES)
                    // Only the first signature is used. A null or empty array throws into the
                    // outer catch, which returns an empty string.
                    val sigzz= pi.signatures!![0]
                    sigzz.toCharsString();
                } catch (e: PackageManager.NameNotFoundException) {
                    ""
                }
            } else {
                ""
            }
        }catch (ignore: Exception) {
            ""
        }
    }
}
