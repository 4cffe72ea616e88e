package app.settings

import app.feedback.FeedbackConfig
import app.flags.FeatureFlags

/** Crash reporting settings: when they expire, the session and feature settings, the on-demand upload limits. */
class AdConfig(
    @JvmField val expiresAtMillis: Long,
    @JvmField val sessionData: FeedbackConfig,
    @JvmField val featureFlags: FeatureFlags,
    @JvmField val onDemandUploadRatePerMinute: Double,
    @JvmField val onDemandBackoffBase: Double,
    @JvmField val onDemandBackoffStepDurationSeconds: Int,
) {
    fun isExpired(currentTimeMillis: Long): Boolean = expiresAtMillis < currentTimeMillis
}
