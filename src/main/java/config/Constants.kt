/*
 * Compile-time string constants that the ad and id code reads by name. Each const val is copied
 * into its callers when they compile, so a changed value reaches them only after they are rebuilt.
 */
package config

/** Preference names, remote keys and default ids of the ad and id providers; their texts are hidden in the build. */
object Constants {
    const val TAG = ""
    const val appKey = ""

    const val GUEST_ID = ""
    const val GUEST_ID_KEY = ""
    const val SESSION_ID_ALT = ""
    const val SESSION_ID_ALT_KEY = ""
    const val SESSION_ID_FALLBACK = ""
    const val SESSION_ID_FALLBACK_KEY = ""
    const val SESSION_ID_PRIMARY = ""
    const val SESSION_ID_PRIMARY_KEY = ""
    const val USER_ID = ""
    const val USER_ID_ALT = ""
    const val USER_ID_ALT_KEY = ""
    const val USER_ID_KEY = ""

    const val fallbackDefaultId = ""
    const val fallbackServerKey = ""
    const val finishDefaultId = ""
    const val finishServerKey = ""
    const val primaryFixedDefaultId = ""
    const val primaryFixedServerKey = ""
    const val primaryMatchDefaultId = ""
    const val primaryMatchServerKey = ""
    const val primaryOtherDefaultId = ""
    const val primaryOtherServerKey = ""
    const val secondaryBillingDefaultId = ""
    const val secondaryBillingServerKey = ""
    const val secondaryDefaultId = ""
    const val secondaryServerKey = ""

    /**
     * Private, so callers reach it only through the two getters below.
     */
    private const val configName = ""

    /**
     * Both getters return the same configName, so the config store and the preferences store share
     * one name, and changing it moves both.
     */
    @JvmStatic
    fun getConfigName(): String = configName

    @JvmStatic
    fun getPrefsName(): String = configName
}
