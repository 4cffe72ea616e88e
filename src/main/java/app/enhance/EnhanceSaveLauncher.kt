/*
 * Starts the save page with both photos passed as intent extras, under the keys that the page
 * itself defines.
 */
package app.enhance

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.storage.ScanResultItem
import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity

/** Opens the save page with the original photo and its enhanced copy. */
object EnhanceSaveLauncher {
    @JvmStatic
    fun start(activity: AppCompatActivity, original: ScanResultItem, enhanced: ScanResultItem) {
        // The intent names the page class directly, so it starts inside this app from the given
        // activity.
        val intent = Intent(activity, EnhanceSaveActivity::class.java)
        intent.putExtra(EnhanceSaveActivity.originalExtraKey, original)
        intent.putExtra(EnhanceSaveActivity.serializableExtraKey, enhanced)
        activity.startActivity(intent)
    }
}
