/*
 * Holds one process-wide remote config helper, null until some code assigns it.
 */
package helpers

import app.config2.RemoteConfigHelper

object ContextUtils {
    @JvmField
    var remoteConfigHelper: RemoteConfigHelper? = null
}
