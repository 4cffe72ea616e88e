/*
 * Builds mail intents and opens links. buildEmailIntent picks the action by the number of
 * attachments, always adds the address, and adds the subject and body when given. openLink starts
 * a view intent; when a named package cannot take it, it tries once more with no package.
 */
package utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

object IntentUtils {

    /** Mail to [email]; several attachments go as SEND_MULTIPLE, one as SEND, none as SENDTO mailto. */
    @JvmStatic
    fun buildEmailIntent(email: String, subject: String?, body: String?, attachments: ArrayList<Uri>?): Intent {
        val intent: Intent
        if (attachments.isNullOrEmpty()) {
            // With nothing attached, a mailto URI limits the handlers to mail apps.
            intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
        } else if (attachments.size == 1) {
            intent = Intent(Intent.ACTION_SEND)
            // The message/rfc822 type steers SEND toward mail apps.
            intent.type = "message/rfc822"
            intent.putExtra(Intent.EXTRA_STREAM, attachments[0])
        } else {
            intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.type = "message/rfc822"
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments)
        }
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        if (body != null) intent.putExtra(Intent.EXTRA_TEXT, body)
        // Receiving apps can read the attached content URIs only with this grant.
        if (!attachments.isNullOrEmpty()) intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    /** Opens [url] in the app of [packageName] when given, else in any viewer; false when none takes it. */
    @JvmStatic
    fun openLink(url: String, packageName: String?, referrer: String?, extras: Bundle?, context: Context): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (packageName != null) intent.setPackage(packageName)
        if (referrer != null) intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse(referrer))
        if (extras != null) intent.putExtras(extras)
        // Starting an activity from a context that is not an activity needs a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            // Only a call with a named package gets a retry, and the retry has no package, so the
            // recursion is at most one level deep.
            if (packageName == null) return false
            openLink(url, null, referrer, extras, context)
        }
    }
}
