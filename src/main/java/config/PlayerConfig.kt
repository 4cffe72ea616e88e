package config

/** Player thumbnail setting: when on, a video's thumbnail is decoded as a frame bitmap. */
class PlayerConfig private constructor() {
    @JvmField
    var enabled: Boolean = false

    fun isEnabled(): Boolean = enabled

    companion object {
        private val shared by lazy { PlayerConfig() }

        @JvmStatic
        fun getInstance(): PlayerConfig = shared
    }
}
