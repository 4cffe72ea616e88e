/*
 * Returns a new ordered map, empty when the key is missing or its text is empty.
 */
package prefs

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/** Reads a stored map (a JSON object or array under one key) from a preference file, in stored order. */
object ListUtils {
    @JvmStatic
    fun loadMap(context: Context, prefName: String, key: String): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        val raw = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, null)
        if (raw.isNullOrEmpty()) {
            return map
        }
        try {
            // A text that starts with '[' after leading spaces is read as an array whose positions
            // become keys: ["a","b"] gives {"0":"a","1":"b"}.
            if (raw.trimStart().startsWith("[")) {
                val array = JSONArray(raw)
                for (index in 0 until array.length()) {
                    map[index.toString()] = array.get(index)
                }
            } else {
                val json = JSONObject(raw)
                for (name in json.keys()) {
                    map[name] = json.get(name)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }
}
