/*
 * Holds one process-wide, settable Context reference, null until assigned.
 */
package settings

import android.content.Context

object AppConfig {
    @JvmField
    var appContext: Context? = null
}
