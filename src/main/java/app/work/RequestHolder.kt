package app.work

import java.util.function.Consumer

/** One request: its item and group key and the listener that sent it; reply hands the answer back to the listener. */
open class RequestHolder @JvmOverloads constructor(
    @JvmField var item: Any? = null,
    @JvmField var groupKey: Any? = null,
    @JvmField var listener: Any? = null
) {
    @JvmField
    var response: Any? = null

    @Suppress("UNCHECKED_CAST")
    open fun reply(value: Any?) {
        response = value
        (listener as? Consumer<Any?>)?.accept(value)
    }
}
