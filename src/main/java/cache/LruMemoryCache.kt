package cache

import android.app.Activity

/** Remembers the last maxSize screens something was shown for; a screen in it is not shown again. */
class LruMemoryCache(private val maxSize: Int) {
    private val recent = object : LinkedHashMap<String, Long>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Long>?): Boolean = size > maxSize
    }

    @Synchronized
    fun canShowFor(activity: Activity?): Boolean {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return false
        val key = activity.javaClass.name
        if (recent.containsKey(key)) return false
        recent[key] = System.currentTimeMillis()
        return true
    }
}
