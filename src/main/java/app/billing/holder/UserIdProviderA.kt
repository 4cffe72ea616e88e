/*
 * Resolves the ad unit id and log tag for slot A, with instances supplied by a lazily created
 * singleton. With the floor flag on it reads the floor A key's server values, and with it off the
 * default A key's values, using the matching Constants id when that list is empty. When the
 * context is ad-free, both branches are skipped and the id is empty.
 */
package app.billing.holder

import android.content.Context
import app.adconfig.Constants
import util.ContextUtils
import app.helpers.FloorConfig
import app.util.ListUtils
import app.maps.MapValues
import text.StringDecoder

class UserIdProviderA : BaseConfig() {

    override fun getLogTag(): String =
        TAG

    override fun getAdUnitId(context: Context): String {
        val isFloor = FloorConfig.getInstance().isEnabled()
        return when {
            isFloor && !ContextUtils.isAdFree(context) -> {
                val uA = Constants.floorIdA
                val keys = ListUtils.loadServerValues(context, Constants.configName(), Constants.floorKeyA)
                if (!keys.isEmpty()) MapValues.pick(keys, "<get-values>(...)") as String else uA
            }
            !isFloor && !ContextUtils.isAdFree(context) -> {
                val uB = Constants.defaultIdA
                val keys = ListUtils.loadServerValues(context, Constants.configName(), Constants.defaultKeyA)
                if (!keys.isEmpty()) MapValues.pick(keys, "<get-values>(...)") as String else uB
            }
            else -> {
                ""
            }
        }
    }

    companion object {
        private var instance: UserIdProviderA? = null

        private val TAG: String = StringDecoder.decode("", "")

        /**
         * Synchronized, so concurrent first calls share one instance instead of each building its
         * own.
         */
        @Synchronized
        fun getInstance(): UserIdProviderA {
            if (instance == null) instance = UserIdProviderA()
            return instance!!
        }
    }

}
