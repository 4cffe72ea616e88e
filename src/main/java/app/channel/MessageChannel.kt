package app.channel

import app.callback.ChannelCallback
import app.codec.StandardCodec
import messagebus.MessageBus
import messaging.MessageHandler

/** A named channel on the message bus whose messages go to one handler. */
class MessageChannel(
    @JvmField val bus: MessageBus,
    @JvmField val name: String,
    @JvmField val codec: StandardCodec,
    @JvmField val flags: Int
) {
    /** A null handler leaves the channel. */
    fun setHandler(handler: ChannelCallback?) {
        if (handler == null) {
            bus.setHandler(name, null, null)
            return
        }
        bus.setHandler(name, MessageHandler { message, reply ->
            val answer = handler.onMessage(codec.decode(message))
            reply?.send(codec.encode(answer))
        }, null)
    }
}
