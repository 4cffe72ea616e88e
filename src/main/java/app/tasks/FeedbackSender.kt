/*
 * Builds and launches a feedback email after a BooleanCallback result says whether to target a
 * fixed mail app package first. Both constructors fill the same untyped fields, and onResult casts
 * them to the second constructor's types (the feedback activity, message builder and attachment
 * list). If a launch throws, a plain send of the same email is tried, and if that also throws, the
 * feedback dialog is shown and the sending flag is cleared.
 */
package app.tasks

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.f.FeedbackActivity
import async.MultiFileAsyncTask
import callbacks.BooleanCallback
import app.dialog.ActionDialog2
import app.callback.CallbackHandler
import kotlin.jvm.internal.Ref
import utils.IntentUtils
import app.tagged.TaggedWrapper

class FeedbackSender : BooleanCallback {
    /**
     * Fields are typed Any? so that either constructor can fill them.
     */
    val infoRef: Any?
    val email: String
    val sb: Any?
    val mAttachedImageList: Any?
    val activity: Context
    val handler: Any?

    constructor(
        group: TaskGroup,
        email: String,
        request: TaskRequest,
        state: TaskState,
        context: Context,
        callback: TaskCallback,
    ) {
        // Group, request, state and callback are stored in the fields that onResult later reads as
        // the subject holder, body, attachments and handler.
        this.infoRef = group
        this.email = email
        this.sb = request
        this.mAttachedImageList = state
        this.activity = context
        this.handler = callback
    }

    constructor(
        email: String,
        infoRef: Ref.ObjectRef<String>,
        sb: StringBuilder,
        mAttachedImageList: ArrayList<Uri>?,
        activity: FeedbackActivity,
        handler: CallbackHandler,
    ) {
        this.email = email
        this.infoRef = infoRef
        this.sb = sb
        this.mAttachedImageList = mAttachedImageList
        this.activity = activity
        this.handler = handler
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResult(isGmailFirst: Boolean) {
        val infoRef = this.infoRef as Ref.ObjectRef<*>
        val sb = this.sb as StringBuilder
        val attachments = this.mAttachedImageList as ArrayList<Uri>?
        val activity = this.activity as FeedbackActivity
        try {
            // Subject comes from infoRef.element and may be null; the body is the builder's
            // current text.
            val intent = IntentUtils.buildEmailIntent(email, infoRef.element as String?, sb.toString(), attachments)
            if (isGmailFirst) {
                intent.setPackage("com.google.android.gm")
                // The intent is bound to the mail app package and started with request code 651.
                activity.startActivityForResult(intent, 651)
            } else {
                // Otherwise the intent and activity are wrapped in an AdEventHandler (21) that
                // MultiFileAsyncTask receives along with the email package name.
                val onTasksCompleted = AdEventHandler(21, intent, activity)
                MultiFileAsyncTask(activity, onTasksCompleted).execute("com.android.email")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Falls back to a plain send intent, then to the feedback dialog.
            try {
                // Rebuilds the intent without a package and keeps request code 651.
                activity.startActivityForResult(
                    IntentUtils.buildEmailIntent(email, infoRef.element as String?, sb.toString(), attachments),
                    651,
                )
            } catch (ex: Exception) {
                // The activity for the dialog comes from handler.target, not from this.activity.
                val act: FeedbackActivity = (handler as CallbackHandler).target as FeedbackActivity
                // The shown flag is set before the dialog opens, and sending is reset to false
                // once it is up.
                act.feedbackDialogShown = true
                ActionDialog2(act, TaggedWrapper(act, 26), 4).show()
                act.sending = false
            }
        }
    }
}
