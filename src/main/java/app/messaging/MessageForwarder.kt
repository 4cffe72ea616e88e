/*
 * Forwards a list of values on an engine channel; either argument may be null.
 */
package app.messaging

interface MessageForwarder {
    fun forwardMessage(channel: EngineChannel?, message: List<*>?)
}
