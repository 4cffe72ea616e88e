/*
 * Acts as a numbered factory: invoke switches on the index given at construction and returns a
 * different kind of object for each index. The results range from preference helpers, HTTP clients
 * and number formats to reflected SQLite methods and folder paths. The result is typed Any?, so
 * each caller must know which index it asked for and cast to match. Many branches build a new
 * object on every call, so a caller that wants one shared result has to cache it.
 */
package app.config

import ads.DefaultUserIdPlacement
import ads.FallbackUserIdPlacement
import ads.LocalUserIdPlacement
import ads.ReservedKeyPlacement
import ads2.PrefsHelper
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.graphics.BitmapFactory
import android.os.CancellationSignal
import app.callback2.CursorUtils
import ads2.AppHelper
import app.db2.SQLiteReflection
import app.http.ModeInterceptor
import app.ui.AppContextHolder
import kotlin.Unit
import app.vault.VaultFileManager
import app.vault.VaultPinManager
import com.applovin.impl.N_2
import melbenex.photosrecovery.allrecovery.R
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import settings.AppSettings

/**
 * Indexes 1 and 27, and any index without its own branch, negative ones included, all end in the
 * same AppHelper.decodeText call. Indexes 15 and 16 return null, so a null result is expected for
 * them.
 */
class SwitchSupplier(val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                PrefsHelper(AppContextHolder.getAppString(R.string.preference_name_main))
            }

            1 -> {
                AppHelper.decodeText("", "")
            }

            2 -> {
                val unit = TimeUnit.SECONDS
                OkHttpClient.Builder()
                    .connectTimeout(60L, unit)
                    .readTimeout(60L, unit)
                    .writeTimeout(60L, unit)
                    .addInterceptor(ModeInterceptor(0))
                    .build()
            }

            // Same 60-second connect limit as index 2, but reads and writes may stall five times
            // longer (300 seconds), and no ModeInterceptor is added.
            3 -> {
                val unit = TimeUnit.SECONDS
                OkHttpClient.Builder()
                    .connectTimeout(60L, unit)
                    .readTimeout(300L, unit)
                    .writeTimeout(300L, unit)
                    .build()
            }

            4 -> true
            5 -> BitmapFactory.Options()
            6 -> {
                CursorUtils.join(
                    ".AllRecovery",
                    File.separator,
                    ".VaultData",
                )
            }

            7 -> {
                N_2.j(
                    VaultFileManager.otherDirName.value,
                    File.separator,
                    ".VaultPhotos",
                )
            }

            8 -> {
                N_2.j(
                    VaultFileManager.otherDirName.value,
                    File.separator,
                    ".VaultVideos",
                )
            }

            9 -> {
                N_2.j(
                    VaultFileManager.otherDirName.value,
                    File.separator,
                    ".VaultAudios",
                )
            }

            10 -> {
                N_2.j(
                    VaultFileManager.otherDirName.value,
                    File.separator,
                    ".VaultDocuments",
                )
            }

            11 -> PrefsHelper(VaultPinManager.prefsName)
            12 -> AppSettings.load()
            13 -> {
                // Looks up SQLiteDatabase's non-public getThreadSession and makes it accessible.
                // If the platform lacks it or blocks reflection, the Throwable is swallowed and
                // the branch yields null, so callers must check before invoking.
                val getMethod = try {
                    SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply {
                        this.isAccessible = true
                    }
                } catch (ignore: Throwable) {
                    null
                }
                getMethod
            }

            14 -> {
                // Resolves beginTransaction(int, SQLiteTransactionListener, int,
                // CancellationSignal) on the return type of the thread-session method. A null
                // value ends the ?. chain with null, and a missing overload throws, which is also
                // turned into null. Unlike index 13, accessibility is not set here.
                val getRecursiveSession = try {
                    SQLiteReflection.threadSessionMethod.value?.returnType?.getDeclaredMethod(
                        "beginTransaction",
                        Int::class.java,
                        SQLiteTransactionListener::class.java,
                        Int::class.java,
                        CancellationSignal::class.java,
                    )
                } catch (ignore: Throwable) {
                    null
                }
                getRecursiveSession
            }

            15 -> null
            16 -> null
            17 -> LocalUserIdPlacement(1)
            18 -> DefaultUserIdPlacement()
            19 -> ReservedKeyPlacement(1)
            20 -> FallbackUserIdPlacement()
            21 -> Unit
            // Indexes 22 and 23 build the same format from the same resource pattern. US symbols
            // keep the decimal separator a dot, even on a device whose locale uses a comma.
            22 -> {
                DecimalFormat(
                    AppContextHolder.getAppString(R.string.one_point_one_decimal_format),
                    DecimalFormatSymbols(
                        Locale.US,
                    ),
                )
            }

            23 -> {
                val formatGb = AppContextHolder.getAppString(R.string.one_point_one_decimal_format)
                DecimalFormat(formatGb, DecimalFormatSymbols(Locale.US))
            }

            24 -> {
                AppContextHolder.getAppContext().cacheDir.toString() + File.separator + "EnhanceTemp"
            }

            25 -> {
                PrefsHelper(AppContextHolder.getAppString(R.string.preference_guide_file_name))
            }

            26 -> {
                // Returns the first-install time in epoch milliseconds. If the lookup throws, it
                // returns the current time instead, so the result is always a Long but may equal
                // now.
                try {
                    val context: Context = AppContextHolder.getAppContext()
                    val pm = context.packageManager
                    pm.getPackageInfo(context.packageName, 0).firstInstallTime
                } catch (ignore: Exception) {
                    System.currentTimeMillis()
                }
            }

            27 -> AppHelper.decodeText("", "")
            else -> AppHelper.decodeText("", "")
        }
    }
}
