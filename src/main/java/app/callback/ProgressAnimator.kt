package app.callback

import com.google.common.collect.ImmutableList
import java.util.function.Consumer

/** Item sink; kind 19 adds each item to an ImmutableList builder. */
class ProgressAnimator(@JvmField val target: Any?, @JvmField val kind: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(item: Any) {
        when (kind) {
            19 -> (target as ImmutableList.Builder<Any>).add(item)
        }
    }
}
