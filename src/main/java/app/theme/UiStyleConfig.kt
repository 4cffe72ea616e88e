package app.theme

/** Text style choices of the result pages; useAltText picks the alternative wording. */
class UiStyleConfig {
    @JvmField
    var useAltText: Boolean = false

    companion object {
        @JvmField
        val instance = UiStyleConfig()
    }
}
