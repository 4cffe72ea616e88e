/*
 * Property delegates that keep a Long, a String or a Boolean in a PrefsBase's SharedPreferences.
 * Reads return the stored value, or the delegate's default when the key is absent. Writes open an
 * editor, put the one value and finish through save, so the async flag picks between apply and
 * commit. LongPref and StringPref use their model when one is given and otherwise the object that
 * owns the property.
 */
package app.coroutines

import android.content.SharedPreferences
import app.prefs.PrefsBase
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * apply updates the in-memory preferences at once and writes to disk in the background; commit
 * writes before returning.
 */
private fun SharedPreferences.Editor.save(async: Boolean) {
    if (async) apply() else commit()
}

/** A Long kept under [key]; written in the background when [async]. */
class LongPref(
    val key: String,
    val default: Long,
    val async: Boolean = false,
    private val model: PrefsBase? = null
) : ReadWriteProperty<PrefsBase, Long> {
    /**
     * With a model set, the property reads another PrefsBase's preferences rather than its
     * owner's.
     */
    override fun getValue(thisRef: PrefsBase, property: KProperty<*>): Long =
        (model ?: thisRef).preferences.getLong(key, default)

    override fun setValue(thisRef: PrefsBase, property: KProperty<*>, value: Long) =
        (model ?: thisRef).preferences.edit().putLong(key, value).save(async)
}

/** A String kept under [key], null until set. */
class StringPref(
    val key: String,
    val default: String?,
    val async: Boolean = false,
    private val model: PrefsBase? = null
) : ReadWriteProperty<PrefsBase, String?> {
    override fun getValue(thisRef: PrefsBase, property: KProperty<*>): String? =
        (model ?: thisRef).preferences.getString(key, default)

    /**
     * Storing null through putString removes the key, so the next read gives default again.
     */
    override fun setValue(thisRef: PrefsBase, property: KProperty<*>, value: String?) =
        (model ?: thisRef).preferences.edit().putString(key, value).save(async)
}

/** A Boolean kept under [key]; [mode] is the caller's slot number. */
class BooleanPref(
    val mode: Int,
    val key: String,
    val default: Boolean = false,
    val async: Boolean = false
) : ReadWriteProperty<PrefsBase, Boolean> {
    /**
     * Unlike the other delegates, this one always uses the owning object's preferences.
     */
    override fun getValue(thisRef: PrefsBase, property: KProperty<*>): Boolean =
        thisRef.preferences.getBoolean(key, default)

    override fun setValue(thisRef: PrefsBase, property: KProperty<*>, value: Boolean) =
        thisRef.preferences.edit().putBoolean(key, value).save(async)
}
