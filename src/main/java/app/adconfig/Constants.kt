package app.adconfig

/** Remote keys and default unit ids of the app-open and loading-page ads; their texts are hidden in the build. */
object Constants {
    const val floorIdA = ""
    const val floorKeyA = ""
    const val defaultIdA = ""
    const val defaultKeyA = ""
    const val floorIdB = ""
    const val floorKeyB = ""
    const val defaultIdB = ""
    const val defaultKeyB = ""
    const val idC = ""
    const val keyC = ""
    const val floorIdLoading = ""
    const val floorKeyLoading = ""
    const val defaultIdLoading = ""
    const val defaultKeyLoading = ""

    private const val prefsName = ""

    @JvmStatic
    fun configName(): String = prefsName
}
