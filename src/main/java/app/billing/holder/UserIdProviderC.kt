/*
 * Resolves the ad unit id for slot C from a single server key, with no floor/default split, and
 * logs its tag before every load. Any callback set on it is wrapped in a DispatchProxy bound to
 * this config. Instances come from a synchronized, lazily created singleton.
 */
package app.billing.holder

import android.app.Activity
import android.content.Context
import ads.DispatchProxy
import app.adconfig.Constants
import callback.AdCallback
import util.ContextUtils
import app.util.ListUtils
import app.maps.MapValues
import text.StringDecoder
import app.utils.DebugLog

class UserIdProviderC : BaseConfig() {

    override fun getLogTag(): String =
        StringDecoder.decode("", "")

    override fun getAdUnitId(context: Context): String {
        return when {
            // The ad-free check returns before any server values are read.
            ContextUtils.isAdFree(context) -> ""
            else -> {
                val uX = Constants.idC
                val keys = ListUtils.loadServerValues(context, Constants.configName(), Constants.keyC)
                if (!keys.isEmpty()) MapValues.pick(keys, "<get-values>(...)") as String else uX
            }
        }
    }

    override fun loadAd(activity: Activity) {
        DebugLog.log(getLogTag())
        super.loadAd(activity)
    }

    /**
     * A null callback clears callbackWrapper. A non-null one gets a fresh DispatchProxy that
     * replaces any earlier wrapper.
     */
    override fun setCallback(callback: AdCallback?) {
        if (callback == null) {
            callbackWrapper = null
        } else {
            callbackWrapper = DispatchProxy(this, callback, 3)
        }
    }

    companion object {
        private var instance: UserIdProviderC? = null
        @Synchronized
        fun getInstance(): UserIdProviderC {
            if (instance == null) instance = UserIdProviderC()
            return instance!!
        }
    }
}
