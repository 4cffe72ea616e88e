/*
 * Handles clicks on the feedback screen's close area and its submit button. Action 0 asks the page
 * to confirm exit, and any other value submits. A submit with at least one selected reason builds
 * a plain-text description from the typed content, one Tag line per reason and a bracketed device
 * summary. It turns photos and a non-empty crash log into content URIs, logs analytics events, and
 * hands everything to FeedbackSender, run by MultiFileAsyncTask with the Gmail package name. With
 * no reason selected, it slides the warning view in and slides it out again after three seconds.
 */
package feedback

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.f.FeedbackActivity
import androidx.core.content.FileProvider
import app.callback.CallbackHandler
import app.color.DispatchingAnimatorListener
import calendar.YearSelectListener
import async.MultiFileAsyncTask
import app.tasks.FeedbackSender
import app.view.anim.ResultUtils
import melbenex.photosrecovery.allrecovery.R
import java.io.File
import java.util.Properties
import java.util.TimeZone
import kotlin.jvm.internal.Ref

/**
 * One instance is attached per button. page supplies all the state, read at click time, and action
 * picks the branch; FeedbackPage passes 0 for the close area and 1 for submit.
 */
class ActionClickListener(
    val page: FeedbackPage,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only 0 is handled specially, so every other action value, not only 1, runs the submit
        // path.
        when (action) {
            0 -> onClickBack()

            else -> {

                // FeedbackPage leaves the adapter null when no reasons are configured, and then
                // the click does nothing: it neither submits nor shows the warning.
                val adapter = page.reasonAdapter ?: return
                // At least one reason must be selected to send; with zero selected, control goes
                // to the warning animation in the else branch.
                if (adapter.getSelectedItems().size >= 1) {
                    // The cast requires the concrete page to be a FeedbackActivity and throws
                    // ClassCastException otherwise; authority, tags, email and the result flags
                    // are all read from it below.
                    val activity = page as FeedbackActivity

                    // If contentInput is null, the safe call gives null and toString() turns it
                    // into the text "null", which then starts the description.
                    val content: String =
                            page.contentInput?.text.toString()

                    //原因列表
                    val reasons = adapter.getSelectedItems()

                    //图片列表
                    val photos = page.photoPaths

                    // The description starts as the typed text plus a blank line. For example,
                    // "Slow" with reasons A and B becomes "Slow\n\n\nTag：A\nTag：B" before the
                    // device summary is added.
                    val desc = StringBuilder(
                        content
                    ).append("\n\n")

                    reasons?.let {
                        for (reason in it) {
                            desc.append("\n").append("Tag：").append(reason.content)
                        }
                    }

                    // Photos become content URIs through activity.authority. FileProvider throws
                    // for paths outside its configured roots, which ends this click before
                    // sending.
                    val attachments = ArrayList<Uri>()
                    photos?.let {
                        for (path in it) {
                            attachments.add(
                                FileProvider.getUriForFile(
                                    activity,
                                    activity.authority,
                                    File(path)
                                )
                            )
                        }
                    }

                    // appTag and feedbackTag come from the activity and name every analytics event
                    // logged below.
                    var appTag = activity.appTag
                    var tag: String = activity.feedbackTag

                    if (reasons != null) {
                        for (reason in reasons) {
                            // Each selected reason logs one extra event chosen by its index, with
                            // the tag plus a fixed suffix in both name arguments; an index outside
                            // 0 to 3 logs nothing here. For example, tag "Fb" with reasons at
                            // indexes 1 and 3 sends Fb_Bugs and then Fb_Others.
                            when (reason.index) {
                                0 -> {
                                    YearSelectListener.getInstance().getPlatformBridge().trackEvent(
                                        activity,
                                        appTag,
                                        "${tag}_Suggestions",
                                        tag + "_Suggestions"
                                    )
                                }

                                1 -> {
                                    YearSelectListener.getInstance().getPlatformBridge().trackEvent(
                                        activity,
                                        appTag,
                                        "${tag}_Bugs",
                                        tag + "_Bugs"
                                    )
                                }

                                2 -> {
                                    YearSelectListener.getInstance().getPlatformBridge().trackEvent(
                                        activity,
                                        appTag,
                                        "${tag}_Support more file types",
                                        tag + "_Support more file types"
                                    )
                                }

                                3 -> {

                                    YearSelectListener.getInstance().getPlatformBridge().trackEvent(
                                        activity,
                                        appTag,
                                        "${tag}_Others",
                                        tag + "_Others"
                                    )

                                }
                            }
                        }
                    }

                    // One general event with the bare tag is logged per submit, after the
                    // per-reason events.
                    YearSelectListener.getInstance().getPlatformBridge().trackEvent(
                        activity,
                        appTag,
                        tag,
                        tag
                    )

                    //邮箱
                    val to = activity.email

                    // The Gmail package is the only entry in this list; it becomes the varargs
                    // passed to MultiFileAsyncTask.execute.
                    val mailPackages: MutableList<String> = object : ArrayList<String>() {
                        init {
                            add("com.google.android.gm")
                        }
                    }

                    // Three newlines separate the tag lines from the bracketed device summary.
                    desc.append("\n\n\n")

                    //版本号
                    var appVersion = ""
                    // The version string is built only when config.properties in the assets has a
                    // version key. versionName "2.1" with property "05" gives "v2.105". Any
                    // failure, such as a missing asset, leaves it empty, and the summary then
                    // reads "(App , Model ...".
                    try {
                        val properties = Properties()
                        activity.assets.open("config.properties").use { properties.load(it) }
                        if (properties.containsKey("version")) {
                            val versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
                            appVersion = "v" + versionName + properties.getProperty("version")
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }

                    // The summary adds brand and model, the Android release and the screen size in
                    // pixels, such as ", Screen 1080x2340".
                    desc.append("(App ").append(appVersion)
                        .append(", Model " + Build.BRAND + " " + Build.MODEL)
                        .append(", OS v" + Build.VERSION.RELEASE)
                        .append(
                            ", Screen " + activity.resources.displayMetrics.widthPixels
                                    + "x" + activity.resources.displayMetrics.heightPixels
                        )

                    val language: String
                    val country: String
                    // From API 24 the first locale in the configuration's list is used; older
                    // versions read the single locale field. Either way it is appended as
                    // language_country, such as "en_US".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val locale = activity.resources.configuration.locales[0]
                        language = locale.language
                        country = locale.country
                    } else {
                        language = (activity.resources.configuration.locale.language)
                        country = (activity.resources.configuration.locale.country)
                    }

                    desc.append(", $language" + "_$country")
                    // The comma is appended before the zone name is looked up, so if
                    // getDisplayName throws, the comma stays without a name after it.
                    try {
                        desc.append(", ")
                        desc.append(
                            TimeZone.getDefault()
                                .getDisplayName(false, TimeZone.SHORT)
                        )
                    } catch (e: Exception) {
                        // ignore
                    }

                    desc.append(")")

                    // The message is wrapped in a Ref.ObjectRef holder for FeedbackSender. It
                    // stays empty if a string lookup below throws.
                    val message = Ref.ObjectRef<String>()
                    message.element = ""
                    val mailAttachments = ArrayList<Uri>()

                    // An exception anywhere in this block keeps whatever attachments were already
                    // copied and whatever message was set, and sending still goes ahead.
                    try {
                        val project = activity.getString(R.string.f_not_feedback)
                        // The project name from f_not_feedback is formatted into msg_feedback to
                        // give the message text.
                        message.element = activity.getString(R.string.msg_feedback, project)
                        for (attach in attachments) {
                            mailAttachments.add(attach)
                        }

                        // crash.log goes out only when present and non-empty. It uses the
                        // application package name as the authority, not activity.authority.
                        val dir = ResultUtils.getLogDir(activity)
                        val crashLog = File(dir + "/crash.log")
                        if (crashLog.exists() && crashLog.length() > 0) {
                            mailAttachments.add(
                                FileProvider.getUriForFile(
                                    activity,
                                    activity.application.packageName,
                                    crashLog
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // ignore
                    }

                    // FeedbackSender receives the recipient, the message holder, the full
                    // description and all attachment URIs, plus a CallbackHandler bound to the
                    // activity.
                    val task = FeedbackSender(
                        to,
                        message,
                        desc,
                        mailAttachments,
                        activity, CallbackHandler(activity, 27)
                    )

                    // The send is started asynchronously, and RESULT_OK is set straight after,
                    // without waiting for its outcome.
                    MultiFileAsyncTask(activity, task).execute(*mailPackages.toTypedArray())
                    activity.setResult(Activity.RESULT_OK)
                    // Each reason's FeedbackActivity.reasonTag is joined with underscores, so
                    // three reasons give "a_b_c".
                    val reasonTag = StringBuilder()

                    reasons?.let {
                        for (reason in it) {
                            if (reasonTag.isEmpty()) {
                                reasonTag.append(FeedbackActivity.reasonTag(reason))
                            } else {
                                reasonTag.append("_").append(FeedbackActivity.reasonTag(reason))
                            }
                        }
                    }
                    val code: Int? = activity.selectedCode
                    if ((code == null || code != 1)
                        && (code == null || code != 2)
                        && (code == null || code != 3)
                        && (code == null || code != 4)
                        && (code == null || code != 5)
                        && (code == null || code != 6)
                        && (code == null || code != 7)
                        && (code == null || code != 8)
                        && (code == null || code != 9)
                        && code != null
                    ) {
                        code.toInt()
                    }


                    if (photos != null) {
                        !photos.isEmpty()
                    }

                    // resultPending is raised only while resultDelivered is still false.
                    if (!activity.resultDelivered) {
                        activity.resultPending = true
                    }
                } else {
                    //未选择原因时提示
                    val warningView =
                        page.warningView
                    // The warning runs only when it exists and is not already visible, so taps
                    // while it is on screen do not restart the animation.
                    if (warningView == null || warningView.getVisibility() != View.VISIBLE) {
                        if (warningView != null) {
                            warningView.setVisibility(View.VISIBLE)
                            //移动
                            val height = warningView.getHeight().toFloat()
                            // The view slides down from one view height above its place to its
                            // layout position while fading from alpha 0 to 1, both linear over 300
                            // ms. A 120 px view starts at translationY -120; a view never laid out
                            // has height 0, and only the fade shows.
                            val bottomToTopAnim =
                                ObjectAnimator.ofFloat(warningView, "translationY", -height, 0.0f)
                            bottomToTopAnim.interpolator = LinearInterpolator()
                            bottomToTopAnim.duration = 300
                            //透明度
                            val showAnim =
                                ObjectAnimator.ofFloat(warningView, "alpha", 0.0f, 1.0f)
                            showAnim.interpolator = LinearInterpolator()
                            showAnim.duration = 300
                            //组合动画
                            val animatorSet = AnimatorSet()
                            animatorSet.play(bottomToTopAnim).with(showAnim)
                            animatorSet.start()

                            //自动移动
                            var tipsView =
                                page.warningView
                            if (tipsView != null) {
                                //移动
                                val tipsHeight = tipsView.getHeight().toFloat()
                                val topToBottomAnim =
                                    ObjectAnimator.ofFloat(tipsView, "translationY", 0f, -tipsHeight)
                                topToBottomAnim.setInterpolator(LinearInterpolator())
                                topToBottomAnim.setDuration(300)
                                //透明度
                                val fadeAnim =
                                    ObjectAnimator.ofFloat(tipsView, "alpha", 1f, 0f)
                                fadeAnim.setInterpolator(LinearInterpolator())
                                fadeAnim.setDuration(300)
                                //组合动画
                                val animatorSet = AnimatorSet()
                                animatorSet.setStartDelay(3000)
                                animatorSet.play(topToBottomAnim).with(fadeAnim)
                                animatorSet.start()

                                // This listener is bound to the page and gets the callbacks of the
                                // hide set only, not of the show set.
                                animatorSet.addListener(DispatchingAnimatorListener(page, 17))

                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * The close area and the system back key both go through confirmExit: it finishes at once when
     * nothing was entered and otherwise asks first.
     */
    private fun onClickBack() {
        page.confirmExit()
    }


}
