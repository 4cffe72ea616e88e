package listener

/** A page waiting on the app-open ad; [app.admanager.OpenAdManager] forwards the ad's events to it. */
interface ProgressController {
    fun onAdReady()

    fun onAdShow()

    fun onAdClose()

    fun onAdLoadFailed()
}
