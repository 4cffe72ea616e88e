package hooks

import errors.ErrorHandler

/** The handler, if one is set, that ad code hands the errors it catches. */
class AdErrorHooks {
    @Volatile
    var errorHandler: ErrorHandler? = null

    val logError: ErrorHandler?
        get() = errorHandler

    fun getHandler(): ErrorHandler? = errorHandler

    companion object {
        @JvmField
        val instance = AdErrorHooks()

        @JvmStatic
        val hooks: AdErrorHooks
            get() = instance

        @JvmStatic
        val handlerHolder: ErrorHandler?
            get() = instance.errorHandler
    }
}
