package config

import app.logging.AppLogger

/** Switches read lazily by the pages. */
object FeatureFlags {
    /** The subscription page's experiment (its own product ids) is on. */
    @JvmField
    val ENABLED: () -> Boolean = { AppLogger.AppSettings.isFeatureEnabled() }
}
