package results

import android.content.Intent

/** The result an activity gave back. */
class ActivityOutcome(@JvmField val resultCode: Int, @JvmField val data: Intent?)
