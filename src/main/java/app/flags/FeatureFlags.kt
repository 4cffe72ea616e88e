package app.flags

/** What crash reporting collects: reports, ANRs, build ids. */
class FeatureFlags(
    @JvmField val collectReports: Boolean,
    @JvmField val collectAnrs: Boolean,
    @JvmField val collectBuildIds: Boolean,
)
