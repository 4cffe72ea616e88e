package app.result

import android.content.Intent
import android.content.IntentSender

/** An intent sender to start for a result, with its fill-in intent and flags. */
class IntentRequest(
    @JvmField val sender: IntentSender,
    @JvmField val fillInIntent: Intent?,
    @JvmField val flagsValues: Int,
    @JvmField val flagsMask: Int
)
