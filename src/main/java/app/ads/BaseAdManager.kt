/*
 * Holds the state shared by the ad managers: the in-flight loading flag, the caller's callback, a
 * daily click limit kept in the server config preferences, and per-impression revenue reporting.
 * The click-limit switch is read from remote config JSON when it has the key, otherwise from the
 * stored extends_data JSON. recordClick increments the stored count, and isClickLimitReached
 * resets it on a new day and compares it with ad_click_times. The class also carries a growable
 * Any array with a size, filled through ensureCapacity and growCapacity.
 */
package app.ads

import util.ContextUtils
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import ads2.AppHelper
import app.config2.RemoteConfigHelper
import callback.AdCallback
import taichi.CoroutineContextUtils
import revenue.IntentUtils
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import collect.ArrayAppendable
import collect.ArrayPreconditions
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import org.json.JSONObject

abstract class BaseAdManager() {

    companion object {
        // Grows by about half of the old capacity, and at least to minCapacity.
        fun growCapacity(oldCapacity: Int, minCapacity: Int): Int {
            var newCapacity = oldCapacity
            if (minCapacity < 0) {  // overflow
                throw IllegalArgumentException("cannot store more than MAX_VALUE elements")
            }
            if (minCapacity <= oldCapacity) {
                return oldCapacity
            }
            // Example: old 10 and min 11 give 10+5+1=16; old 10 and min 40 miss with 16, so the
            // capacity jumps to highestOneBit(39) shl 1 = 64; old 0 and min 1 give 1.
            newCapacity += (newCapacity shr 1) + 1
            if (newCapacity < minCapacity) {
                newCapacity = java.lang.Integer.highestOneBit(minCapacity - 1) shl 1
            }
            // A doubling past the Int range wraps negative and is clamped to Int.MAX_VALUE.
            if (newCapacity < 0) {
                newCapacity = Int.MAX_VALUE
            }
            return newCapacity
        }
    }

    /**
     * Guards loadAd against overlapping loads; cleared by load failures and by
     * failLoadForClickLimit.
     */
    var loading = false

    @JvmField
    var callback: AdCallback? = null
    open fun setCallback(callback: AdCallback?) {
        this.callback = callback
    }

    /**
     * Backing store for appended items; it stays null with the no-argument constructor, so the
     * array methods below need the initialCapacity constructor or they throw at array!!.
     */
    private var array: Array<Any?>? = null
    /**
     * Count of filled slots; the slots from size up to array.size are spare capacity.
     */
    private var size = 0
    var hasPaidEvent: Int = -1  //-1 在获取到配置前，0 时上报收入事件

    constructor(initialCapacity: Int) : this() {
        ArrayPreconditions.checkNonnegative(initialCapacity, "initialCapacity")
        array = arrayOfNulls(initialCapacity)
        size = 0
    }

    fun isClickLimitReached(context: Context): Boolean {
        var isSupportClickLimit = false
        // the remote config decides the switch when it has the key
        var foundInRemoteConfig = false
        if (AppHelper.isRemoteConfigEnabled(context)) {
            try {
                val configName: String = if (TextUtils.isEmpty("")) "common_config" else ""
                val configValue = RemoteConfigHelper.getInstance(null).getString(configName, "")

                if (!TextUtils.isEmpty(configValue)) {
                    val jsonObject = JSONObject(configValue)
                    if (jsonObject.has("is_support_click_limit")) {
                        isSupportClickLimit = jsonObject.optBoolean("is_support_click_limit", false)
                        foundInRemoteConfig = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Falls back to the extends_data JSON saved in the server config preferences. A missing
        // key there leaves the switch off, and unreadable JSON is only printed.
        if (!foundInRemoteConfig) {
            val config = AppHelper.getServerConfigPrefs(context).getString("extends_data", "")
            if (config != null && config != "") {
                try {
                    val jsonObject = JSONObject(config)
                    if (jsonObject.has("is_support_click_limit")) {
                        isSupportClickLimit = jsonObject.optBoolean("is_support_click_limit", false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // With the switch off, no clicks are limited and no day bookkeeping happens.
        if (!isSupportClickLimit) {
            return false
        }

        val lastTime = AppHelper.getServerConfigPrefs(context)
            .getLong("last_start_click_ad_time", 0)
        val now = System.currentTimeMillis()

        // Days are compared as yyyy-MM-dd strings in the device's default time zone, so the count
        // resets at local midnight.
        val lastDayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val lastDate = Date()
        lastDate.setTime(lastTime)
        val lastDay = lastDayFormat.format(lastDate)

        val todayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val nowDate = Date()
        nowDate.setTime(now)
        val today = todayFormat.format(nowDate)
        // The stored time is written only here, so it marks the first check of a day; with none
        // stored, 0 formats to a date around 1970 and the first check takes the reset branch.
        if (lastDay != today) {
            AppHelper.getServerConfigPrefs(context).edit().putInt("have_click_ad_times", 0).apply()
            AppHelper.getServerConfigPrefs(context).edit()
                .putLong("last_start_click_ad_time", System.currentTimeMillis()).apply()

            //新的一天，重置点击次数
            return false
        } else {

            // The stored count goes back to 0 only in the new-day branch above; recordClick never
            // resets it.
            val clickedTimes = AppHelper.getServerConfigPrefs(context).getInt("have_click_ad_times", 0)
            getLogTag().also {
                AdLog.i("$it:click times $clickedTimes")
            }
            val maxClickTimes: Int
            maxClickTimes = if (!TextUtils.isEmpty("")) {
                AppHelper.getConfigInt(context, "", "ad_click_times", 10)
            } else {
                AppHelper.getConfigInt(context, null, "ad_click_times", 10)
            }
            // With ad_click_times at 10 (also the default), the tenth recorded click makes this
            // true.
            return clickedTimes >= maxClickTimes
        }
    }


    fun logImpressionRevenueEvent(context: Context, adValue: AdValue, adUnitId: String?, adNetwork: String?, format : String?) {
        try {
            //为-1代表还没取到支付广告的配置，去配置中拿
            if (hasPaidEvent == -1) {
                // Read once per instance; any value other than 0 turns revenue reporting off.
                hasPaidEvent = AppHelper.getConfigInt(context, null, "closePaidEvent", 0)

            }

            if (hasPaidEvent == 0) {
                // micros converted to the currency unit
                val revenue = adValue.valueMicros / 1000000.0
                // Example: 2500 micros become 0.0025, sent with the currency code USD.
                val currencyCode = "USD"

                val params = Bundle()
                params.putDouble(FirebaseAnalytics.Param.VALUE, revenue)
                params.putString(FirebaseAnalytics.Param.CURRENCY, currencyCode)
                params.putString("adUnitId", adUnitId)
                params.putString("format", format)

                val precisionText: String
                // Maps the SDK precision type to a readable label; any other value is sent as
                // Invalid.
                when (adValue.precisionType) {
                    AdValue.PrecisionType.UNKNOWN -> precisionText = "UNKNOWN"
                    AdValue.PrecisionType.ESTIMATED -> precisionText = "ESTIMATED"
                    AdValue.PrecisionType.PUBLISHER_PROVIDED -> precisionText = "PUBLISHER_PROVIDED"
                    AdValue.PrecisionType.PRECISE -> precisionText = "PRECISE"
                    else -> precisionText = "Invalid"
                }
                params.putString("precisionType", precisionText)
                params.putString("adNetwork", adNetwork)

                val analytics = FirebaseAnalytics.getInstance(context)
                // The same params bundle is passed to analytics.b three times: under
                // Ad_Impression_Revenue, under the standard ad impression name when the
                // ContextUtils flag is on, and under the Pro name when the taichi switch is on.
                analytics.b(params, "Ad_Impression_Revenue")

                if (ContextUtils.logAdImpressionEvent) {
                    analytics.b(params, FirebaseAnalytics.Event.AD_IMPRESSION)
                }

                // cached switch, read once from the "sp_tai_chi" preferences
                val cachedProEnabled = CoroutineContextUtils.taichiProEnabled
                val taichiProEnabled: Boolean
                if (cachedProEnabled != null) {
                    taichiProEnabled = cachedProEnabled
                } else {
                    // The preferences handle is also cached on CoroutineContextUtils; once
                    // taichiProEnabled is set, this method reads that value and no longer reads
                    // the preference.
                    if (CoroutineContextUtils.taichiPrefs == null) {
                        CoroutineContextUtils.taichiPrefs = context.getSharedPreferences("sp_tai_chi", 0)
                    }
                    val taichiPrefs = CoroutineContextUtils.taichiPrefs!!
                    taichiProEnabled = taichiPrefs.getBoolean("taichi_pro_enable", false)
                    CoroutineContextUtils.taichiProEnabled = taichiProEnabled
                }

                if (taichiProEnabled) {
                    analytics.b(params, "Ad_Impression_Revenue_Pro")
                }

                IntentUtils.logRevenue(context, params);
            }

        } catch (e: Throwable) {
            // Any reporting failure is printed and swallowed, so it never reaches the caller of
            // the ad event.
            e.printStackTrace()
        }

    }

    /**
     * size + growth can overflow to a negative minCapacity, which growCapacity rejects; the array
     * is copied only when the capacity grows.
     */
    fun ensureCapacity(growth: Int) {
        val minCapacity = size + growth
        val oldCapacity = array!!.size
        val newCapacity = growCapacity(oldCapacity, minCapacity)
        if (newCapacity > oldCapacity) {
            array = Arrays.copyOf(array!!, newCapacity)
        }
    }

    fun appendOne(item: Any) {
        ensureCapacity(1)
        array!![size++] = item
    }

    fun add(item: Any) {
        appendOne(item)
    }

    fun appendAll(vararg items: Any) {
        val newItemsCount = items.size
        ArrayPreconditions.checkElementsNotNull(newItemsCount, items)
        ensureCapacity(newItemsCount)
        System.arraycopy(items, 0, array!!, size, newItemsCount)
        size += newItemsCount
    }

    fun addAll(items: List<Any>) {
        // A List is always a Collection, so capacity for the whole list is reserved first. An
        // ArrayAppendable then writes into the array directly and returns the new size; any other
        // list is added item by item through the overridable addItem.
        if (items is Collection<*>) {
            ensureCapacity(items.size)
            if (items is ArrayAppendable) {
                // ArrayAppendable allows us to examine the contents and append directly to the array.
                size = items.appendTo(size, array!!)
                return
            }
        }
        for (item in items) {
            addItem(item)
        }
    }

    fun failLoadForClickLimit(context: Context) {
        // Clears loading the same way a real load failure does, so the next loadAd call runs its
        // checks again.
        loading = false
        callback?.onLoadFailed("load failed,click limit!")
        AdLog.i("${getLogTag()}:onAdFailedToLoad load failed,click limit!")
    }

    /**
     * Repeats the switch lookup of isClickLimitReached and, only when the switch is on, adds one
     * to have_click_ad_times.
     */
    fun recordClick(context: Context) {
        var isOpen = false
        // the remote config decides the switch when it has the key
        var foundInRemoteConfig = false
        if (AppHelper.isRemoteConfigEnabled(context)) {
            try {
                val configName: String = if (TextUtils.isEmpty("")) "common_config" else ""
                val configValue = RemoteConfigHelper.getInstance(null).getString(configName, "")

                if (!TextUtils.isEmpty(configValue)) {
                    val jsonObject = JSONObject(configValue)
                    if (jsonObject.has("is_support_click_limit")) {
                        isOpen = jsonObject.optBoolean("is_support_click_limit", false)
                        foundInRemoteConfig = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!foundInRemoteConfig) {
            val config = AppHelper.getServerConfigPrefs(context).getString("extends_data", "")
            if (config != null && config != "") {
                try {
                    val jsonObject = JSONObject(config)
                    if (jsonObject.has("is_support_click_limit")) {
                        isOpen = jsonObject.optBoolean("is_support_click_limit", false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        if (!isOpen) {
            return
        }

        val currentTimes = AppHelper.getServerConfigPrefs(context).getInt("have_click_ad_times", 0)
        AppHelper.getServerConfigPrefs(context).edit().putInt("have_click_ad_times", currentTimes + 1).apply()
        getLogTag().also {
            AdLog.i("$it:set clicked times ${currentTimes + 1}")
        }
    }

    /**
     * Returns this manager so that calls can be chained; addAll sends items here when the list is
     * not an ArrayAppendable.
     */
    open fun addItem(item: Any): BaseAdManager = apply { appendOne(item) }

    abstract fun getAdUnitId(context: Context): String

    abstract fun getLogTag(): String

}
