/*
 * Keeps one handler per channel and hands each sent message to it; a message to a channel with no
 * handler answers its reply, if any, with null at once.
 */
package messagebus

import app.storage.TaskQueue
import java.nio.ByteBuffer
import messaging.MessageHandler
import messaging.QueueOptions
import messaging.Reply

/** Routes messages to the handler of their channel. */
class MessageBus {
    private val handlers = HashMap<String, MessageHandler>()
    private val queues = HashMap<String, TaskQueue?>()

    @Synchronized
    fun setHandler(channel: String, handler: MessageHandler?, queue: TaskQueue?) {
        // A null handler unregisters the channel and drops its queue as well.
        if (handler == null) {
            handlers.remove(channel)
            queues.remove(channel)
        } else {
            handlers[channel] = handler
            queues[channel] = queue
        }
    }

    fun createQueue(options: QueueOptions): TaskQueue = object : TaskQueue {}

    fun send(channel: String, message: ByteBuffer?, reply: Reply?) {
        // Only the lookup is locked; the handler runs outside the lock.
        val handler = synchronized(this) { handlers[channel] }
        if (handler != null) {
            handler.onMessage(message, reply)
        } else {
            reply?.send(null)
        }
    }
}
