package app.dispatch4

import util.function.AppOpenAdWrapper

/** Hands value to listener; what it calls on it depends on the implementation. */
interface DispatchTarget {
    fun dispatch(listener: FadeListener?, value: AppOpenAdWrapper?, flag: Boolean)
}
