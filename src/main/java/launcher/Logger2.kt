/*
 * Starts EnhanceSaveActivity for a result, passing the original and enhanced items as extras. The
 * caller's result handling receives the answer under requestCode.
 */
package launcher

import android.app.Activity
import android.content.Intent
import app.storage.ScanResultItem
import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity

/** Opens the save page of an enhanced photo. */
class Logger2(val requestCode: Int) {
    fun openSave(activity: Activity, original: ScanResultItem?, enhanced: ScanResultItem?) {
        val intent = Intent(activity, EnhanceSaveActivity::class.java)
        intent.putExtra(EnhanceSaveActivity.originalExtraKey, original)
        intent.putExtra(EnhanceSaveActivity.serializableExtraKey, enhanced)
        activity.startActivityForResult(intent, requestCode)
    }
}
