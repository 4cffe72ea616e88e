/*
 * Holds the state for one of several setups, chosen by the constructor, and kind decides how the
 * untyped owner and callback fields are cast. For sheet behaviors, requestAnimation reads the
 * behavior's view reference by reflection, records the requested state, and posts the stored
 * runnable on the view's next animation frame, using started as a guard. startUpgrade picks an
 * update type from a CurrentUser, stores it in updateState, and passes it to launchUpdate.
 * launchUpdate launches the pending intent's sender through an ActivityLauncher at most once per
 * info object.
 */
package app.tasks

import android.content.Context
import android.content.IntentSender
import android.view.View
import app.callback2.ActionRunnable
import app.color.TaskRunnable
import app.result.ActivityLauncher
import app.result.IntentRequest
import app.update2.SessionState
import app.updates.AppUpdateRequest
import app.user.CurrentUser
import app.view.anim.ViewCompat2
import app.work.DispatchListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import java.util.Collections

class UpdateSheetHelper {

    /**
     * Selects how the fields are read: 1 is a bottom sheet, 2 a list context, 3 a side sheet, and
     * other values come only from the Int constructor.
     */
    val kind: Int

    /**
     * Holds a TaskRunnable for kind 1, an ActionRunnable for kind 3 and a read-only list for kind
     * 2, and startUpgrade casts it to ActivityLauncher.
     */
    var callback: Any? = null

    @JvmField var owner: Any? = null
    @JvmField var started: Boolean = false
    /**
     * Holds the last requested sheet state, the chosen update type in startUpgrade, or the line
     * number printed for kind 2.
     */
    @JvmField var updateState: Int = 0

    constructor(kind: Int) {
        this.kind = kind
        // Kind 4 keeps the default field values
        if (kind != 4) {
            // While started is true, requestAnimation records args but posts nothing.
            started = true
            updateState = -1
            callback = null
            owner = null
        }
    }

    // Kind 1: BottomSheetBehavior
    constructor(owner: BottomSheetBehavior<*>) {
        this.kind = 1
        this.owner = owner
        // This runnable gets this helper and is the one that requestAnimation posts for kind 1.
        this.callback = TaskRunnable(this, 20)
    }

    // Kind 2: ArrayList
    constructor(children: ArrayList<*>) {
        this.kind = 2
        this.owner = DispatchListener(7)
        this.updateState = 1
        this.started = false
        // The wrapper is a read-only view, so later changes to children still show through it.
        this.callback = Collections.unmodifiableList(children)
    }

    // Kind 3: SideSheetBehavior
    constructor(owner: SideSheetBehavior<*>) {
        this.kind = 3
        this.owner = owner
        this.callback = ActionRunnable(this, 10)
    }

    fun requestAnimation(args: Int) {
        when (kind) {
            // Kind 1: BottomSheetBehavior
            1 -> {
                val localOwner = owner as BottomSheetBehavior<*>
                val reference = viewRefOf(localOwner, BottomSheetBehavior::class.java)
                // If the weak reference is missing or cleared there is no view, so the call does
                // nothing and does not record args either.
                if (reference != null && reference.get() != null) {
                    updateState = args
                    // Once posted, started stays true, so later calls only overwrite updateState
                    // until something clears the flag.
                    if (!started) {
                        val view = reference.get() as View
                        val runnable = callback as TaskRunnable
                        // Reads ViewCompat2's shared view map before posting
                        ViewCompat2.viewMap
                        view.postOnAnimation(runnable)
                        started = true
                    }
                }
            }
            // Every other kind: SideSheetBehavior
            else -> {
                val localOwner = owner as SideSheetBehavior<*>
                val reference = viewRefOf(localOwner, SideSheetBehavior::class.java)
                if (reference != null && reference.get() != null) {
                    updateState = args
                    if (!started) {
                        val view = reference.get() as View
                        val runnable = callback as ActionRunnable
                        // Reads ViewCompat2's shared view map before posting
                        ViewCompat2.viewMap
                        view.postOnAnimation(runnable)
                        started = true
                    }
                }
            }
        }
    }

    fun startUpgrade(context: Context, flexible: Boolean, appUpdateInfo: CurrentUser) {
        try {
            SessionState.logger
            // A null launcher skips the whole decision and leaves updateState and started
            // unchanged.
            if ((callback as ActivityLauncher?) != null) {
                val availability = appUpdateInfo.availability
                val isAvailable = availability == 2
                val supportsFlexible = appUpdateInfo.isUpdateTypeAllowed(0)
                val supportsImmediate = appUpdateInfo.isUpdateTypeAllowed(1)

                // 1 = immediate, 2 = flexible, 0 = nothing to start
                updateState = if (isAvailable && (supportsFlexible || supportsImmediate)) {
                    // Example: availability is 2, flexible is requested and only immediate is
                    // allowed, so supportsFlexible is false, the test is true and the result is 1.
                    // With flexible allowed the result is 2. Without a flexible request, the
                    // result is 1 if immediate is allowed and 2 otherwise.
                    if (if (flexible) {
                            !supportsFlexible
                        } else {
                            supportsImmediate
                        }
                    ) 1 else 2
                } else {
                    0
                }

                if (updateState != 0) {
                    val isFlexible = updateState == 2
                    val launcher = callback as ActivityLauncher

                    // launchUpdate turns flexible back into type 0 and immediate into 1, and
                    // started records whether the flow was really launched.
                    started = launchUpdate(context, isFlexible, appUpdateInfo, launcher)
                }
            }
        } catch (t: Throwable) {
            // Any throw, including a failed cast of callback, is swallowed here, and fields
            // assigned before the throw keep their values.
            SessionState.logger
        }
    }

    override fun toString(): String = when (kind) {
        2 -> {
            // For kind 2, owner holds a DispatchListener whose target must be a StringBuilder,
            // which is printed as the unfolded line.
            val value = owner as DispatchListener
            val sb = value.target as StringBuilder
            "Context [parentComponents=${callback as List<*>}, unfoldedLine=$sb, lineNumber=$updateState, stop=$started]"
        }
        else -> super.toString()
    }

    companion object {
        /**
         * Launches the update flow through [launcher] if the update type is allowed
         * and it has not been launched yet. Returns whether the flow was launched.
         */
        @JvmStatic
        fun launchUpdate(
            context: Context,
            isFlexible: Boolean,
            appUpdateInfo: CurrentUser,
            launcher: ActivityLauncher?
        ): Boolean {
            // These codes match the ones startUpgrade passes to isUpdateTypeAllowed, with 0 for
            // flexible and 1 for immediate.
            val updateType = if (!isFlexible) 1 else 0
            val isAllowed = appUpdateInfo.isUpdateTypeAllowed(updateType)

            if (!isAllowed) {
                SessionState.logger
                return false
            }

            // With no status for this context nothing is launched, and launched stays false.
            if (SessionState.getStatus(context) == null) {
                return false
            }

            // Both required options are always set here
            val setFlags = (0 or 1 or 2).toByte()
            // Bit 1 marks appUpdateType and bit 2 marks allowAssetPackDeletion, so with both set
            // the value is 3 and the request is built.
            if (setFlags.toInt() != 3) {
                val missing = StringBuilder()
                if (setFlags.toInt() and 1 == 0) {
                    missing.append(" appUpdateType")
                }
                if (setFlags.toInt() and 2 == 0) {
                    missing.append(" allowAssetPackDeletion")
                }
                throw IllegalStateException("Missing required properties:" + missing.toString())
            }
            val options = AppUpdateRequest(updateType)

            // Check launch conditions:
            // 1. Launcher is present
            // 2. Intent exists for options
            // 3. Flow hasn't been launched yet
            if (launcher != null &&
                appUpdateInfo.getPendingIntent(options) != null &&
                !appUpdateInfo.launched
            ) {
                // This is set before launching, so a later call with the same info object fails
                // the check above and returns false.
                appUpdateInfo.launched = true

                val pendingIntent = appUpdateInfo.getPendingIntent(options)!!
                val sender: IntentSender = pendingIntent.intentSender

                launcher.launch(IntentRequest(sender, null, 0, 0))
                return true
            }

            return false
        }
    }

    // Both behaviors keep the sheet's view in a field of their own.
    private fun viewRefOf(behavior: Any, type: Class<*>): java.lang.ref.WeakReference<*>? {
        // The lookup uses the declared field of the exact class that is passed in, and a missing
        // field throws NoSuchFieldException.
        val field = type.getDeclaredField("viewRef")
        field.isAccessible = true
        return field.get(behavior) as java.lang.ref.WeakReference<*>?
    }
}
