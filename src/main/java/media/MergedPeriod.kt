package media

import playback.LoaderSource
import playback.PeriodCallback
import playback.TrackGroupList

/** A period made of several periods, prepared when all are. */
class MergedPeriod(
    @JvmField val periods: Array<MergedPeriod>,
    @JvmField val callback: PeriodCallback
) : LoaderSource {
    @JvmField var pendingCount = periods.size
    lateinit var trackGroups: TrackGroupList

    fun ensurePrepared() {
        check(::trackGroups.isInitialized)
    }
}
