package app.http2

import app.network.NetworkAllocation
import okio.BufferedSink
import okio.BufferedSource

/** One HTTP/1.1 connection's streams: the socket's source and sink, the exchange state and its connection. */
class ErrorReport(
    @JvmField val source: BufferedSource,
    @JvmField val sink: BufferedSink,
    @JvmField val allocation: NetworkAllocation
) {
    // 3: request body written; 5: reading the response body; 6: closed.
    @JvmField
    var state = 0
}
