package async

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import callbacks.BooleanCallback
import java.util.concurrent.Executors

/** Checks off the main thread whether one of the given apps is installed, then answers on the main thread. */
class MultiFileAsyncTask(private val context: Context, private val callback: BooleanCallback) {

    fun execute(vararg packages: String) {
        executor.execute {
            val pm = context.packageManager
            val installed = packages.any {
                try {
                    pm.getPackageInfo(it, 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            }
            Handler(Looper.getMainLooper()).post { callback.onResult(installed) }
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}
