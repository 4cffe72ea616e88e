package app.ranges

import android.net.NetworkRequest

/** A network request kept with a work item's constraints; null where none is set. */
class IntRangeSet(val request: NetworkRequest?)

object IntRangeSetFactory {
    // Builds the request that needs every given transport and capability.
    @JvmStatic
    fun create(capabilities: IntArray, transports: IntArray): IntRangeSet {
        val builder = NetworkRequest.Builder()
        for (capability in capabilities) {
            builder.addCapability(capability)
        }
        for (transport in transports) {
            builder.addTransportType(transport)
        }
        return IntRangeSet(builder.build())
    }
}
