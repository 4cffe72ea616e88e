package app.measurement.lifecycle

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCodec

/** Answers one engine method call: the result or error, encoded by the channel's codec. */
class ChannelReply(val reply: BinaryMessenger.BinaryReply, val codec: MethodCodec) : MethodChannel.Result {
    override fun success(result: Any?) {
        reply.reply(codec.encodeSuccessEnvelope(result))
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails))
    }

    override fun notImplemented() {
        reply.reply(null)
    }
}
