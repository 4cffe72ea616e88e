/*
 * Turns an IntentRequest into an IntentSenderRequest, copying its sender, fill-in intent, flag
 * values and mask, and hands it to the registered result launcher.
 */
package app.result

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

/** Starts an intent sender through the page's registered result launcher. */
class ActivityLauncher(@JvmField val launcher: ActivityResultLauncher<IntentSenderRequest>) {
    fun launch(request: IntentRequest) {
        launcher.launch(
            IntentSenderRequest.Builder(request.sender)
                .setFillInIntent(request.fillInIntent)
                .setFlags(request.flagsValues, request.flagsMask)
                .build()
        )
    }
}
