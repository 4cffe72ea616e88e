/*
 * Base for body sources that read straight from the connection's buffered source. On a read
 * failure it stops new exchanges on the allocation and ends the source, then rethrows. Ending
 * detaches the timeout and moves the connection from state 5 to 6.
 */
package app.http2

import okio.ForwardingTimeout
import okio.BufferedSource
import okio.Buffer
import okio.Source
import okio.Timeout
import app.network.NetworkAllocation
import java.io.IOException

abstract class AbstractSource(val connection: ErrorReport) : Source {
    /**
     * Wraps the connection's timeout so it can be swapped for NONE once the body ends.
     */
    val timeout = ForwardingTimeout((connection.source as BufferedSource).timeout())
    var closed = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            return (connection.source as BufferedSource).read(sink, byteCount)
        } catch (e: IOException) {
            (connection.allocation as NetworkAllocation).noNewExchanges()
            endSource()
            throw e
        }
    }

    final override fun timeout(): Timeout = timeout

    fun endSource() {
        val errorReport = connection
        // A second end at state 6 does nothing; any state other than 5 or 6 throws, e.g. state 4
        // gives the message "4state: ".
        if (errorReport.state == 6) return
        if (errorReport.state != 5) {
            throw IllegalStateException("${errorReport.state}state: ")
        }

        // Detach the timeout from the underlying source
        val oldDelegate = timeout.delegate
        timeout.setDelegate(Timeout.NONE)
        oldDelegate.clearTimeout()
        oldDelegate.clearDeadline()

        errorReport.state = 6
    }
}
