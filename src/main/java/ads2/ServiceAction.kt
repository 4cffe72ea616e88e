package ads2

/** Kind of an icon toast: 0 success icon, 1 warning icon, 2 no icon. */
enum class ServiceAction {
    SUCCESS,
    ERROR,
    NORMAL;

    companion object {
        @JvmField val WARNING = ERROR
        @JvmField val warningType = ERROR
        @JvmField val DEFAULT = NORMAL
    }
}
