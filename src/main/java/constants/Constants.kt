/*
 * Banner keys are public const vals that callers read directly. The preference name, the US id,
 * its key and the server key are private and reached only through the getters.
 */
package constants

/** Preference name, remote keys and default ids of the banner placements; their texts are hidden in the build. */
object Constants {
    const val keyC = ""
    const val keyCap = ""
    const val keyCapA = ""
    const val keyCapB = ""
    const val keyD = ""
    const val keyE = ""
    const val keyF = ""
    const val keyG = ""
    const val keyL0 = ""
    const val keyM0 = ""
    const val keyP0 = ""
    const val keyQ = ""
    const val keyQ0 = ""
    const val keyR = ""
    const val keyR0 = ""
    const val keyS0 = ""
    const val keyT0 = ""
    const val keyU0 = ""
    const val keyV0 = ""
    const val keyW0 = ""
    const val keyX0 = ""
    const val keyZ = ""

    private const val prefName = ""
    private const val usId = ""
    private const val usIdKey = ""
    private const val serverKey = ""

    @JvmStatic
    fun sharedPrefName(): String = prefName

    @JvmStatic
    fun getUS_ID(): String = usId

    @JvmStatic
    fun getUsIdKey(): String = usIdKey

    @JvmStatic
    fun getServerKey(): String = serverKey
}
