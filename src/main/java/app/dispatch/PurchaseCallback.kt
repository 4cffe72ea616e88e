package app.dispatch

/** One subscription offer of a product: its plan, its offer (null for the base plan), tags and token. */
class PurchaseCallback(
    @JvmField val planId: String,
    @JvmField val offerId: String?,
    @JvmField val offerToken: String,
    @JvmField val tags: List<String>
)
