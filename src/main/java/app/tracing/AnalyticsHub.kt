package app.tracing

/** The handle of a traced operation; its state goes from in progress to success or to the error. */
class AnalyticsHub {
    companion object {
        @JvmField
        val DEFAULT_STATE: Any = "IN_PROGRESS"

        @JvmField
        val SUCCESS: Any = "SUCCESS"
    }
}
