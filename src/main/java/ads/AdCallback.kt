package ads

import android.content.Context
import com.google.android.gms.ads.MobileAds

// Starts the ads SDK once per process
object AdCallback {
    @Volatile
    private var started = false

    @JvmStatic
    fun initAds(context: Context) {
        if (started) return
        started = true
        MobileAds.initialize(context.applicationContext)
    }
}
