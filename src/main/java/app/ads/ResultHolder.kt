package app.ads

import com.google.android.gms.ads.internal.client.zzfm

/** A load result bound to its loader; a failed load is told to the loader's listener. */
class ResultHolder(@JvmField val adLoader: Loader) {
    class Loader {
        @JvmField
        var listener: zzfm.Listener? = null
    }
}
