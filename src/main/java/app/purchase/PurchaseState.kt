package app.purchase

import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/** The plan the last purchase check found (null while none is known) and when it ran. */
object PurchaseState {
    @JvmField
    val currentPlan: AtomicReference<Plan?>? = AtomicReference(null)

    @JvmField
    val checkTime = AtomicLong(0L)

    class Plan(@JvmField val value: String)
}
