/*
 * Callback told when an AppConfig is ready; the config may be null.
 */
package app.providers

import util.function.AppConfig

interface ProviderListener {
    fun onReady(config: AppConfig?)
}
