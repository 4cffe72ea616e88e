package ads

import android.content.Context
import app.ads.RewardedAdManager

/** The rewarded ad that unlocks one photo enhance. */
object AppAds {
    @JvmField
    val rewardedAd: RewardedAdManager = object : RewardedAdManager() {
        override fun getAdUnitId(context: Context): String = ""

        override fun getLogTag(): String = "enhance_reward"
    }
}
