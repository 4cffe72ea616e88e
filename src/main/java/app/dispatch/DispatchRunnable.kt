/*
 * Bundles many small, unrelated jobs into one Runnable. A constructor stores a kind code and a
 * target object, and run() switches on kind, casts target to the type that branch expects and
 * performs one step. Those steps include fragment and LiveData callbacks, rebuilding an ad media
 * view, parsing a vCard backup, querying raw contacts and advancing an auto-scroll frame. Because
 * the cast happens only inside run(), a target of the wrong type for its kind fails when the
 * runnable executes, not when it is built. Several activity branches report back by sending
 * message 10 to the activity's handler, and kind 26 reposts itself with postOnAnimation so one
 * instance drives a scroll across many frames.
 */
package app.dispatch

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import android.app.Activity
import android.database.Cursor
import android.os.RemoteException
import android.os.SystemClock
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import app.ads.ResultHolder
import app.billing.BillingRepository
import app.cache.CleanCache
import app.callback.CallbackHandler
import app.callback2.AppWrapper
import ads2.AppHelper
import app.selmevio.BaseMediaListActivity
import app.selmevio.BaseScanResultActivity
import app.dispatch3.DispatchTask
import app.helper.GeneralHelper
import app.install.TaskSource
import app.query.QueryMapper
import app.registration.RegistrationHolder
import app.scan2.ResultNavigator
import app.state.AppRegistry
import app.sync.TaskGate
import app.tasks.AdEventHandler
import app.tasks.TaskCombiner
import app.util.ListUtils
import ezvcard.VCard
import ezvcard.io.text.VCardReader
import app.view.anim.ViewCompat2
import app.view.scroll.ScrollRunnable
import app.filelist2.PendingAction
import com.bumptech.glide.RequestManager
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.gms.ads.internal.client.zzfm
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.zzb
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtilLight
import com.google.android.gms.common.api.internal.zaaw
import com.google.android.gms.common.api.internal.zabq
import com.google.android.gms.common.api.internal.zact
import com.google.android.gms.tasks.Tasks
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OSUtils
import melbenex.photosrecovery.allrecovery.manager.contact.ContactModel
import melbenex.photosrecovery.allrecovery.ui.act.BackupListDetailActivity
import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity
import melbenex.photosrecovery.allrecovery.ui.act.JunkCleanFinishActivity
import melbenex.photosrecovery.allrecovery.ui.act.MediaAudioListViewActivity
import melbenex.photosrecovery.allrecovery.ui.act.WaGIFPreviewActivity
import melbenex.photosrecovery.allrecovery.ui.act.WhiteListActivity
import melbenex.photosrecovery.allrecovery.ui.act.scanning.selmevio.SelmeVioScanningActivity
import melbenex.photosrecovery.allrecovery.ui.act.scanning.selmevio.ScreenshotScanningActivity
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Date

/**
 * Runnable whose work is chosen by [kind]; [target] holds the object it acts on.
 */
class DispatchRunnable : Runnable {

    /**
     * Selects the branch of run() and is fixed at construction, so one instance always does the
     * same job. Values 0 to 28 have their own branches, and any other value falls to the else
     * branch, which sets a RegistrationHolder's state to 0.
     */
    @JvmField
    val kind: Int

    /**
     * The object the chosen branch casts and acts on. It is mutable because destroyBar() clears it
     * and the Activity constructor fills it in. Its runtime type must match what the kind's branch
     * casts to.
     */
    @JvmField
    var target: Any? = null

    /**
     * General constructor taking any target and kind; the constructors at the end of the class fix
     * the kind for ad clients, result holders and activities.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    private fun doNothing() {
    }

    /**
     * Runs at most one start per TaskGate. If the backoff has not yet ended, the gate is asked to
     * retry later. Otherwise the two tasks from the gate's TaskSource are awaited together and the
     * follow-up handlers run on the gate's executor.
     */
    private fun runPendingTasks() {
        val client = target as TaskGate
        val canStart: Boolean
        // canStart() and setRunning(true) happen under one lock on the gate; testing outside it
        // would let two threads both see canStart() true before either marks the gate running.
        synchronized(client) {
            canStart = client.canStart()
            if (canStart) {
                client.setRunning(true)
            }
        }
        if (canStart) {
            val backoff = client.metadata.getBackoff()
            val currentTimeMillis = System.currentTimeMillis()
            // Date.before compares millisecond instants. With a backoff ending at 10,000 and now
            // at 9,500 the gate retries later; at 10,000 or after, the tasks are started.
            if (Date(currentTimeMillis).before(backoff.endTime)) {
                // Still inside the backoff period: try again once it ends
                client.retryLater()
            } else {
                val source = client.idSource as TaskSource
                val first = source.primaryTask()
                val second = source.secondaryTask()
                // whenAllComplete finishes once both tasks finish, whether each succeeds or fails,
                // so TaskCombiner receives both outcomes rather than stopping at the first
                // failure.
                val whenAll = Tasks.whenAllComplete(first, second)
                val continueWithTask = whenAll.continueWithTask(
                    client.executor, TaskCombiner(client, first, second, 20)
                )
                // A second whenAllComplete on the combined task makes AdEventHandler run only
                // after TaskCombiner's result has settled, whatever that result is, and again on
                // the gate's executor.
                Tasks.whenAllComplete(continueWithTask).continueWith(client.executor, AdEventHandler(17, client, continueWithTask))
            }
        }
    }

    fun refreshBarIfVisible() {
        val immersionBar = target as ImmersionBar?
        if (immersionBar != null) {
        }
    }

    /**
     * Re-applies the stored ImmersionBar via init() and then calls refreshBarIfVisible; it does
     * nothing when target is null.
     */
    fun restoreBar() {
        val immersionBar = target as ImmersionBar?
        if (immersionBar != null) {
            immersionBar.init()
            refreshBarIfVisible()
        }
    }

    /**
     * Drops the bar reference, after which kind 10 and the bar methods here see null and skip
     * their work.
     */
    fun destroyBar() {
        target = null
    }

    /**
     * Calls init() on the stored bar when one is present, like the null-checked body of kind 10.
     */
    fun hideBar() {
        val immersionBar = target as ImmersionBar?
        immersionBar?.init()
    }

    /**
     * Each branch casts target itself, so the cast type, not the declared Any? type, decides which
     * objects each kind accepts.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val binding = target as ServiceBinding
                // State and service are cleared before the event is logged and the result
                // delivered, so anything reacting to either already sees the client without a
                // service. The same result object goes to both the log and onResult.
                binding.client.connectionState = 0
                binding.client.service = null
                val result = Results.serviceDisconnected
                binding.client.log(LogEvents.create(24, 6, result))
                binding.onResult(result)
            }

            // Invokes the fragment's own onDismiss with its dialog; requireDialog throws
            // IllegalStateException when the fragment has no dialog.
            1 -> (target as DialogFragment).onDismiss((target as DialogFragment).requireDialog())
            // Resumes the postponed enter transition only once the fragment has a view, since
            // before that there is nothing to animate.
            2 -> if ((target as Fragment).view != null) {
                (target as Fragment).startPostponedEnterTransition()
            }

            // Flushes queued fragment transactions synchronously; FragmentManager requires this
            // call on the main thread.
            3 -> (target as FragmentManager).executePendingTransactions()
            4 -> {
                val liveData = target as MutableLiveData<Any?>
                // Writing the current value back makes LiveData dispatch it again to active
                // observers although it is unchanged; setValue must run on the main thread.
                liveData.value = liveData.value
            }

            // Resumes the requests tracked by this Glide RequestManager, as its lifecycle start
            // callback would.
            5 -> (target as RequestManager).onStart()
            6 -> {
                val mediaView = target as MediaView
                // The old child views and component API are dropped before a new API is created
                // from the dynamic loader. It is then attached and initialised with the view's
                // original constructor parameters, in that order.
                mediaView.removeAllViews()
                mediaView.mAdComponentViewApi = null
                mediaView.mMediaViewApi =
                    DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.context)
                        .createMediaViewApi()
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi)
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView)
            }

            7 -> {
                val zaawVar = target as zaaw
                val context = zaawVar.c
                // Cancels any Google Play services availability error notifications for the stored
                // context.
                GooglePlayServicesUtilLight.cancelAvailabilityErrorNotifications(context)
            }

            8 -> (target as zabq).e()
            9 -> (target as zact).g.b(ConnectionResult(4))
            10 -> {
                // Normally built by the Activity constructor. It re-applies the bar when one
                // exists and does nothing after destroyBar() has cleared it.
                val immersionBar = target as ImmersionBar?
                if (immersionBar != null) {
                    immersionBar.init()
                }
            }

            11 -> {
            }

            // Guarded start of the gate's pending tasks; see runPendingTasks.
            12 -> runPendingTasks()
            13 -> (target as PendingAction).run()
            // A null listener skips the call through the safe call. A RemoteException from the
            // call is caught, so it does not propagate out of run().
            14 -> try {
                (target as ResultHolder).adLoader.listener?.zze(1)
            } catch (e: RemoteException) {
                zzo.h(5)
            }

            // Same pattern as kind 14: the safe call skips a null member and a RemoteException is
            // caught inside run().
            15 -> try {
                (target as zzfm).a?.zze(1)
            } catch (e: RemoteException) {
                zzo.h(5)
            }

            16 -> {
                val backupListDetailActivity = target as BackupListDetailActivity
                // The list is cleared first, so an empty path or an unreadable file leaves no
                // stale contacts. Message 10 is sent both for an empty path and after a read
                // attempt, including one that hit an IOException.
                backupListDetailActivity.contacts.clear()
                if (TextUtils.isEmpty(backupListDetailActivity.filePath)) {
                    backupListDetailActivity.handler.sendEmptyMessage(10)
                } else {
                    val file = File(backupListDetailActivity.filePath)
                    try {
                        val fileInputStream = FileInputStream(file)
                        val inputStreamReader = InputStreamReader(fileInputStream)
                        val cardReader = VCardReader(inputStreamReader)
                        // Turns on ez-vcard's caret decoding, so caret-escaped characters in
                        // parameter values are decoded while reading.
                        cardReader.isCaretDecodingEnabled = true
                        val arrayList = ArrayList<VCard>()
                        while (true) {
                            // readNext returns null at the end of input, which ends the loop;
                            // every card is collected before any of them is converted.
                            val card = cardReader.readNext() ?: break
                            arrayList.add(card)
                        }

                        // Each card becomes one ContactModel. A missing formatted name gives an
                        // empty name, and phones and emails are appended in card order. For
                        // example, a card with two TEL entries and no EMAIL yields one model with
                        // two numbers and no emails.
                        for (card in ArrayList<VCard>(arrayList)) {
                            val contactModel = ContactModel()
                            val nameValue = card.formattedName
                            var name = ""
                            if (nameValue != null) {
                                name = nameValue.value
                            }

                            // While selectAll is set, every parsed contact starts selected; the
                            // flag is cleared after the load, so it applies to this load only.
                            if (backupListDetailActivity.selectAll) {
                                contactModel.setSelect(true)
                            }
                            val phones = card.telephoneNumbers
                            val emails = card.emails

                            contactModel.name = name
                            if (ListUtils.isNotEmpty(phones)) {
                                for (phoneValue in phones) {
                                    contactModel.addMobileNumber(phoneValue.text)
                                }
                            }
                            if (ListUtils.isNotEmpty(emails)) {
                                for (emailValue in emails) {
                                    val email = emailValue.value
                                    contactModel.addEmails(email)
                                }
                            }
                            backupListDetailActivity.contacts.add(contactModel)

                        }
                    } catch (e: IOException) {
                    }

                    // Cleared whether or not reading threw an IOException, because that exception
                    // is caught above.
                    backupListDetailActivity.selectAll = false
                    backupListDetailActivity.handler.sendEmptyMessage(10)

                }
            }

            17 -> {
                // Replaces the adapter's items with the activity's current groups and refreshes
                // the summary. The activity is closed when finishToMainIfEmpty returns true for
                // its scan type.
                val baseScanResultActivity = target as BaseScanResultActivity
                val baseScanResultAdapter = baseScanResultActivity.adapter
                val results = baseScanResultActivity.groups
                val items = baseScanResultAdapter.items
                // The adapter's own list is cleared and refilled in place rather than replaced, so
                // notifyDataSetChanged redraws from the same list instance the adapter holds.
                items.clear()
                items.addAll(results)
                baseScanResultAdapter.notifyDataSetChanged()
                baseScanResultActivity.updateSummary()
                if (ResultNavigator.finishToMainIfEmpty(baseScanResultActivity, baseScanResultActivity.scanType)) {
                    baseScanResultActivity.finish()
                }
            }

            18 -> {
                // The activity is reached through the CallbackHandler's target. While the activity
                // is busy, the reload is only flagged through pendingReload; otherwise it runs at
                // once.
                val mediaListActivity = (target as CallbackHandler).target as BaseMediaListActivity
                if (mediaListActivity.isBusy) {
                    mediaListActivity.pendingReload = true
                } else {
                    BaseMediaListActivity.reload(mediaListActivity)
                }
            }

            19 -> {
                val contactDeletedActivity = target as ContactDeletedActivity
                // The current contacts are copied to previousContacts before being cleared, so
                // this query can be compared with the last one, and foundNew starts false on each
                // pass.
                contactDeletedActivity.foundNew = false
                contactDeletedActivity.previousContacts.clear()
                contactDeletedActivity.previousContacts.addAll(contactDeletedActivity.contacts)
                contactDeletedActivity.contacts.clear()

                var cursor: Cursor? = null

                try {
                    // Queries raw contacts through the ContentResolver, with the selection, sort
                    // order and column names supplied by GeneralHelper.decode.
                    cursor = contactDeletedActivity.contentResolver.query(
                        ContactsContract.RawContacts.CONTENT_URI,
                        null,
                        GeneralHelper.decode("", ""),
                        null,
                        GeneralHelper.decode("", "")
                    )

                    // A null or empty cursor skips the loop and leaves contacts empty.
                    if (cursor != null && cursor.count > 0) {
                        while (cursor.moveToNext()) {
                            val string = cursor.getInt(cursor.getColumnIndex(GeneralHelper.decode("", ""))).toString()
                            // Only rows whose checked integer column equals 1 become contacts,
                            // with the id string taken from another integer column.
                            if (cursor.getInt(cursor.getColumnIndex(GeneralHelper.decode("", ""))) == 1) {
                                val contactModel = ContactModel()
                                contactModel.setContactId(string)
                                contactModel.setName(
                                    cursor.getString(
                                        cursor.getColumnIndex(
                                            GeneralHelper.decode("", "")
                                        )
                                    )
                                )
                                contactDeletedActivity.contacts.add(contactModel)
                                // foundNew turns true at the first contact absent from the
                                // previous snapshot, and only when compareWithPrevious is set.
                                // contains() relies on ContactModel's equals.
                                if (contactDeletedActivity.compareWithPrevious && !contactDeletedActivity.foundNew &&
                                    !contactDeletedActivity.previousContacts.contains(contactModel)
                                ) {
                                    contactDeletedActivity.foundNew = true
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                } finally {
                    try {
                        // Closing in finally releases the cursor even when reading a row throws.
                        cursor?.close()
                    } catch (e: Exception) {
                    }
                }
                // Sent after the query whether it returned rows, returned nothing or threw, since
                // exceptions are caught above.
                contactDeletedActivity.handler.sendEmptyMessage(10)
            }

            20 -> {
                val junkCleanFinishActivity = target as JunkCleanFinishActivity
                val junkFilesAdapter = junkCleanFinishActivity.junkAdapter
                // The junk list is rebuilt with false and copied into the adapter's own list
                // before notifying, like kind 17.
                val junkList = junkCleanFinishActivity.buildJunkList(false)
                val items = junkFilesAdapter.items
                items.clear()
                items.addAll(junkList)
                junkFilesAdapter.notifyDataSetChanged()
            }

            21 -> {
                (target as MediaAudioListViewActivity).miniPlayer.release()
                (target as MediaAudioListViewActivity).miniPlayer.setVisibility(View.GONE)
            }

            // playWhenReady is set before prepare(), so playback starts as soon as the player is
            // ready, with no separate play call.
            22 -> {
                (target as WaGIFPreviewActivity).player.playWhenReady = true
                (target as WaGIFPreviewActivity).player.prepare()
            }

            23 -> {
                // Loads a list from the clean cache using the application context. The list is
                // handed to a kind-21 DispatchTask on the activity's UI thread, which is skipped
                // when AppHelper reports the activity gone.
                val appWrapper = AppRegistry.instance.app as AppWrapper
                val cache = CleanCache.provider
                val context = appWrapper.application.applicationContext
                val list = cache.get(context).query(QueryMapper(7)) as List<*>
                val activity: Activity = target as WhiteListActivity
                if (!AppHelper.isActivityGone(activity)) {
                    activity.runOnUiThread(DispatchTask(this, list, false, 21))
                }
            }

            24 -> {
                val thread = Thread.currentThread()
                val helper = target as zzb
                zzb.zzc(helper, thread)
                helper.zza()
            }

            25 -> {
                val billingRepository = target as BillingRepository
                // isQuerying is set around checkIsPremiumUser, so other code reading the flag can
                // see that a premium check is in progress.
                billingRepository.isQuerying.set(true)
                billingRepository.checkIsPremiumUser()
                billingRepository.isQuerying.set(false)
            }

            26 -> {
                val helper = target as ScrollRunnable
                // One frame of auto-scroll. It runs only while animating and may first restart the
                // ramp. It stops once the ramp-down has finished or shouldAnimate() is false;
                // otherwise it scrolls the list by a time-scaled delta and schedules the next
                // frame.
                if (helper.animating) {
                    val needsReset = helper.needsReset
                    val scroller = helper.scroller
                    if (needsReset) {
                        // Restarting sets startTime and lastTime to now and stopTime to -1,
                        // meaning no stop has been requested, so the first delta covers only the
                        // time until this frame's reading.
                        helper.needsReset = false
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = now
                        scroller.stopTime = -1L
                        scroller.lastTime = now
                        scroller.rampValue = 0.5f
                    }
                    // A stop needs a positive stopTime and a current time past stopTime plus
                    // rampDownDuration. For example, with stopTime 1,000 and a ramp-down of 500,
                    // frames stop after 1,500.
                    if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration ||
                        !helper.shouldAnimate()
                    ) {
                        helper.animating = false
                    } else {
                        val needsCancel = helper.needsCancel
                        val view = helper.targetView
                        // A single synthetic ACTION_CANCEL goes to the target view on the first
                        // frame that needs it, ending any gesture the view was tracking before the
                        // list scrolls under it. The event is recycled right after use.
                        if (needsCancel) {
                            helper.needsCancel = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val obtain = MotionEvent.obtain(
                                uptimeMillis,
                                uptimeMillis,
                                MotionEvent.ACTION_CANCEL,
                                0.0f,
                                0.0f,
                                0
                            )
                            view.onTouchEvent(obtain)
                            obtain.recycle()
                        }
                        // lastTime of 0 means the scroller was never started, so there is no
                        // elapsed time to scale.
                        if (scroller.lastTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                        val value = scroller.valueAt(currentAnimationTimeMillis)
                        val timePassed = currentAnimationTimeMillis - scroller.lastTime
                        scroller.lastTime = currentAnimationTimeMillis
                        // Scroll distance for the elapsed time, scaled by the ramp curve and velocity
                        val delta = (timePassed * (value * 4.0f + -4.0f * value * value) * scroller.velocity).toInt()
                        helper.listView.scrollListBy(delta)
                        val animators = ViewCompat2.viewMap
                        // Reposting this same runnable drives the next frame; the loop ends once
                        // animating is false, either set above or found false on entry.
                        view.postOnAnimation(this)
                    }
                }
            }

            27 -> {
                val scanState = SelmeVioScanningActivity.scanState
                (target as SelmeVioScanningActivity).updateState(1)
            }

            // Uses state 1 when the screenshot scan found results and 0 when the result is empty.
            28 -> (target as ScreenshotScanningActivity).updateState(if (!(target as ScreenshotScanningActivity).isEmptyResult()) 1 else 0)
            else -> (target as RegistrationHolder).setState(0)
        }
    }

    /**
     * Fixes kind 15 for this ad client target.
     */
    constructor(adClient: zzfm) {
        this.kind = 15
        target = adClient
    }

    /**
     * Fixes kind 14 for this ResultHolder target.
     */
    constructor(resultHolder: ResultHolder) {
        this.kind = 14
        target = resultHolder
    }

    constructor(activity: Activity?) {
        this.kind = 10
        // target is still null here, so the check passes for any non-null activity. A null
        // activity leaves target null, and kind 10 then does nothing.
        if (activity is Activity && target as ImmersionBar? == null) {
            target = ImmersionBar.with(activity)
        }
    }

}
