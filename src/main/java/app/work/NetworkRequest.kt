package app.work

import app.billing.BillingRepository
import app.billingapi.BillingResponse
import app.billingapi.ProductDetailsListener
import app.errors.BillingException
import billingclient.PublishRequest
import java.util.concurrent.CountDownLatch

/** The product details query's callback: keeps the details on the repository, or collects the error. */
class NetworkRequest(@JvmField val kind: Int) : ProductDetailsListener {

    @JvmField var repository: BillingRepository? = null
    @JvmField var results: HashMap<*, *>? = null
    @JvmField var latch: CountDownLatch? = null
    @JvmField var errors: MutableList<Any?>? = null
    @JvmField var key: Any? = null
    @JvmField var value: Any? = null
    @JvmField var pager: Any? = null

    override fun onProductDetailsResponse(result: BillingResponse, productDetails: List<*>?) {
        try {
            val repo = repository ?: return
            if (result.responseCode == BillingResponse.OK) {
                // purchaseProduct looks the offer token up in these
                productDetails?.filterNotNull()?.let { repo.listeners.addAll(it) }
            } else {
                try {
                    BillingRepository.throwBillingError(
                        repo,
                        PublishRequest.responseCodeText(result.responseCode) + " " + result.responseCode + " # " + result.debugMessage,
                        2001
                    )
                } catch (e: BillingException) {
                    errors?.add(e)
                }
            }
        } finally {
            latch?.countDown()
        }
    }

    // Also a message channel to the engine: messenger, channel name, codec, task queue.
    @JvmField var messenger: Any? = null
    @JvmField var channelName: String? = null
    @JvmField var codec: Any? = null
    @JvmField var messageHandler: Any? = null

    constructor(messenger: Any?, channelName: String, codec: Any?, taskQueue: Any?) : this(-1) {
        this.messenger = messenger
        this.channelName = channelName
        this.codec = codec
    }

    /** Sends the message on the channel; no engine runs here, so nothing answers and the reply is not called. */
    fun execute(message: Any?, reply: Any?) {
        value = message
        pager = reply
    }

    fun setListener(handler: Any?) {
        messageHandler = handler
    }
}
