/*
 * Checks both legacy external storage permissions through ContextCompat, giving true only when
 * read and write are each granted.
 */
package storageaccess

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Storage permission before Android 11 (read and write external storage). */
object StorageAccess {
    /**
     * Short-circuits: write is checked only once read is granted.
     */
    @JvmStatic fun hasLegacyPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
}
