/*
 * Routes rewarded-ad load failures to one of three receivers, chosen by kind. Kind 0 clears a
 * RewardedAdManager and passes the message to its callback. Kind 1, and any other kind, log the
 * failure and send an AdError to a mediation load callback, tagged by a BaseCEAdRewarded or
 * BaseCEAdxRewarded adapter. The two public constructors decide how callback and owner are filled
 * for each kind.
 */
package app.ads

import ads2.Logger2
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.meta.ads.internal.BaseCEAdRewarded
import com.meta.ads.internal.BaseCEAdapter
import com.meta.ads.internal.BaseCEAdxRewarded

/**
 * callback and owner are untyped, and their real types depend on kind; onAdFailedToLoad restores
 * them by casting.
 */
class RewardedAdCallback private constructor(val kind: Int, val context: Context, val callback: Any?, @JvmField val owner: Any?) : RewardedAdLoadCallback() {
    constructor(adapter: BaseCEAdapter, context: Context, callback: MediationAdLoadCallback<*, *>, kind: Int) : this(kind, context, callback, adapter)

    /**
     * Always kind 0: the manager goes into callback and the full-screen listener into owner, and
     * onAdFailedToLoad does not read owner for this kind.
     */
    constructor(manager: RewardedAdManager, context: Context, listener: FullScreenAdCallback) : this(0, context, manager, listener)

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (kind) {
            0 -> {
                val manager = callback as RewardedAdManager
                manager.loading = false
                // clear drops any held ad and resets loading, so the next loadAd can start a fresh
                // request.
                manager.clear()
                val result = manager.callback
                if (result != null) {
                    result.onLoadFailed(error.message)
                }

            }
            1 -> {
                // The adapter tag prefixes both the log line and the error message; tag T with
                // message M gives T:M, and the original error code is kept.
                Logger2.getInstance().v((owner as BaseCEAdRewarded).tag + ":onAdFailedToLoad")
                val adapter = owner as BaseCEAdRewarded
                (callback as MediationAdLoadCallback<*, *>).onFailure(AdError(error.code, adapter.tag + ":" + error.message, adapter.tag, null))
            }
            else -> {
                Logger2.getInstance().v((owner as BaseCEAdxRewarded).tag + ":onAdFailedToLoad")
                val adapter = owner as BaseCEAdxRewarded
                (callback as MediationAdLoadCallback<*, *>).onFailure(AdError(error.code, adapter.tag + ":" + error.message, adapter.tag, null))
            }
        }
    }

    // Intentionally empty.
    override fun onAdLoaded(ad: RewardedAd) {}
}
