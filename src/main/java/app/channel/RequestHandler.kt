package app.channel

import app.work.RequestHolder

/** Answers one request through request.reply. */
interface RequestHandler {
    fun handleRequest(request: RequestHolder?, params: Any?)
}
