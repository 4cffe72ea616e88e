/*
 * Resolves the ad unit id and log tag for slot B. It chooses between the floor and default B keys
 * and their Constants fallbacks the same way slot A does, and gives an empty id when the context
 * is ad-free.
 */
package app.billing.holder

import android.content.Context
import app.adconfig.Constants
import util.ContextUtils
import app.helpers.FloorConfig
import app.lazyvalues.TagSupplier
import app.util.ListUtils
import app.maps.MapValues

class UserIdProviderB : BaseConfig() {

    /**
     * The tag is the value of userIdLazy, computed once by TagSupplier on the first read; the cast
     * throws if that value is not a String.
     */
    override fun getLogTag(): String =
        userIdLazy.value as String

    override fun getAdUnitId(context: Context): String {
        val isFloor = FloorConfig.getInstance().isEnabled()
        return when {
            isFloor && !ContextUtils.isAdFree(context) -> {
                val uC = Constants.floorIdB
                val keys = ListUtils.loadServerValues(context, Constants.configName(), Constants.floorKeyB)
                if (!keys.isEmpty()) MapValues.pick(keys, "<get-values>(...)") as String else uC
            }
            !isFloor && !ContextUtils.isAdFree(context) -> {
                val uD = Constants.defaultIdB
                val keys = ListUtils.loadServerValues(context, Constants.configName(), Constants.defaultKeyB)
                if (!keys.isEmpty()) MapValues.pick(keys, "<get-values>(...)") as String else uD
            }
            else -> {
                ""
            }
        }
    }

    companion object {
        /**
         * Built eagerly when the companion is initialised, unlike slot A's on-demand getInstance.
         */
        val instance = UserIdProviderB()

        val userIdLazy: Lazy<Any?> = lazy(TagSupplier(28))
    }

}
