package app.compat

import android.content.Context
import androidx.core.os.UserManagerCompat

object PlatformChecker {
    // Credential-protected storage is readable only once the user has unlocked the device.
    @JvmStatic
    fun isAvailable(context: Context): Boolean = UserManagerCompat.isUserUnlocked(context)
}
