package app.measurement.lifecycle

import java.io.IOException

/** Told how a network upload ended: its status, failure, response body and headers. */
interface TextChangeListener {
    fun reportError(
        permission: String?,
        problemType: Int,
        parsedType: IOException?,
        handshakeValue: ByteArray?,
        authHeader: Map<*, *>?
    )
}
