package app.listeners

/** A page with banner ads that [app.record.RecordTracker] shows and reloads. */
interface DatePickListener {
    fun showAds()

    fun loadAds()
}
