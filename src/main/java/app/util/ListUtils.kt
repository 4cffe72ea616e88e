/*
 * Null-safe emptiness checks, and readers that turn a JSON object stored as text in shared
 * preferences into an insertion-ordered string map. Every map loader goes through loadMap, which
 * returns an empty map for a missing key and catches parse errors rather than throwing.
 */
package app.util

import android.content.Context
import org.json.JSONObject

object ListUtils {
    @JvmStatic fun isEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()

    @JvmStatic fun isNullOrEmpty(list: Collection<*>?): Boolean = isEmpty(list)

    @JvmStatic fun isNotEmpty(list: Collection<*>?): Boolean = !isEmpty(list)

    @JvmStatic fun hasItems(list: Collection<*>?): Boolean = !isEmpty(list)

    /** The JSON object stored under key in the named preferences, as an ordered map. */
    @JvmStatic fun loadMap(context: Context, prefsName: String, key: String): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        // A missing key reads as empty text, which returns the empty map at once without parsing.
        val json = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "") ?: ""
        if (json.isEmpty()) return map
        try {
            // Text that is not a JSON object throws here, so the map comes back empty.
            val obj = JSONObject(json)
            val keys = obj.keys()
            while (keys.hasNext()) {
                val k = keys.next()
                // optString turns non-string values into their text, so 5 is stored as "5".
                map[k] = obj.optString(k)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }

    /**
     * A fresh mutable copy, so callers can edit it without touching the map loadMap built.
     */
    @JvmStatic fun loadKeyMap(context: Context, prefsName: String, key: String): MutableMap<String?, String?> =
        LinkedHashMap(loadMap(context, prefsName, key))

    @JvmStatic fun loadServerValues(context: Context, prefsName: String, key: String) = loadMap(context, prefsName, key)

    @JvmStatic fun loadIdMap(context: Context, prefsName: String, key: String) = loadMap(context, prefsName, key)

    @JvmStatic fun getValuesMap(context: Context, prefsName: String, key: String) = loadMap(context, prefsName, key)

    @JvmStatic fun getValueMap(context: Context, prefsName: String, key: String) = loadMap(context, prefsName, key)

    // The value a preference read gives when its key is not stored.
    @JvmStatic fun getDefault(): Any? = null
}
