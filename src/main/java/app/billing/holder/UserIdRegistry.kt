/*
 * Exposes a provider object produced lazily by ValueSupplier(1) and reads a log tag from it
 * according to the provider's runtime type.
 */
package app.billing.holder

import app.suppliers.ValueSupplier
import text.StringDecoder

class UserIdRegistry {

    companion object {

        val tagLn: String = StringDecoder.decode("", "")
        val tagHn: String = StringDecoder.decode("", "")

        init {
            StringDecoder.decode("", "")
        }

        val instance = UserIdRegistry()

        val userIdProvider: Lazy<Any?> = lazy(ValueSupplier(1))

        /**
         * BaseConfig is tested before UserIdSource, so a type that is both goes through the
         * BaseConfig branch. Any other value, including null, yields an empty string.
         */
        fun getUserIdValue(): String {
            val provider: Any? = getProvider()
            when (provider) {
                is BaseConfig -> {
                    return provider.getLogTag()
                }

                is UserIdSource -> {
                    return (provider as LoadingAdUserIdProvider).getLogTag()
                }

                else -> {
                    return ""
                }
            }
        }

        fun getProvider(): Any? {
            return userIdProvider.value
        }
    }
}
