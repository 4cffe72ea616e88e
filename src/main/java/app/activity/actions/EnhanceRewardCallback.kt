/*
 * Receives a scan result and stores it, with the start flag, in the shared Ref holders so that a
 * later ad close sees them. It then asks EnhanceActivity to start recovery, skipping VIP only when
 * directRestore is set.
 */
package app.activity.actions

import app.storage.ScanResultItem
import melbenex.photosrecovery.allrecovery.activity.EnhanceActivity
import kotlin.jvm.internal.Ref

class EnhanceRewardCallback(
    private val adState: ScanResultItem,
    private val activity: EnhanceActivity,
    private val needStartRef: Ref.BooleanRef,
    private val resultRef: Ref.ObjectRef<ScanResultItem>
) : Function1<ScanResultItem, Unit> {
    override fun invoke(data: ScanResultItem) {
        resultRef.element = data
        needStartRef.element = true
        activity.startRecoveryIfReady(
            adState = adState,
            pendingResult = data,
            skipVip = EnhanceActivity.directRestore,
            processReward = true
        )
    }
}
