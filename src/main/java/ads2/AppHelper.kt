/*
 * Gathers app-wide helpers used across screens. They turn durations, sizes and counts into strings
 * or styled spans, and pick icons and string resources from media type codes. They also route the
 * launch flow between billing, onboarding and main screens, share files and text through chooser
 * intents, and show or dismiss dialogs and custom toasts. State shared by callers lives in this
 * singleton's fields, and hasGrantedPermission sets the two permission-progress flags. The toast
 * helpers end in showIconToast and showCustomToast, the dialog wrappers in showDialogSafely or
 * dismissDialogSafely, and many billing checks in isBillingEnabled.
 */
package ads2

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.app.KeyguardManager
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.config2.RemoteConfigHelper
import app.filelist.FileItem
import app.webmessage.TaggedHolder
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Point
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.os.StatFs
import android.provider.MediaStore
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import adconfig.AdConfig
import app.ads.callbacks.RemoteConfig as AdjustConfig
import app.billing2.GradientTextRunnable
import appstate.AppState
import attribution.AttributionChecker
import app.ui.AppContextHolder
import app.ui.BaseFragment
import app.billing.BillingRepositoryHolder
import cache.LruMemoryCache
import app.callback2.ShareCallback
import app.util.ListUtils
import com.android.lib.libbase.zjuibase.SelectableItem
import com.applovin.impl.N_2
import com.gyf.immersionbar.ImmersionBar
import app.config.RemoteConfig
import crash.CrashReporter
import app.utils.DebugLog
import melbenex.photosrecovery.allrecovery.MainActivity
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.activity.LanguageEntranceActivity
import melbenex.photosrecovery.allrecovery.activity.NotificationActivity
import melbenex.photosrecovery.allrecovery.activity.SettingActivity
import melbenex.photosrecovery.allrecovery.debugmodule.TestActivity
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonActivity
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonExpNativeActivity
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonExperimentActivity
import melbenex.photosrecovery.allrecovery.ui.act.billing.AdjustBillingActivity
import melbenex.photosrecovery.allrecovery.ui.act.billing.NewBillingPageActivity
import melbenex.photosrecovery.allrecovery.view.percolator.FilePercolator
import app.files.FileTypeDetector
import font.FontLoader
import app.analytics.FeatureGate
import app.billing.holder.ActivityLifecycleTracker
import app.melbenex.storage.AppNotifier
import app.melbenex.storage.NotifierHolder
import app.delegate.PermissionManager
import permission.PermissionPrefs
import app.platform2.MediaFileUtils
import app.platform2.PlatformBridge
import profile.UserProfile
import app.scan.FeatureFlags
import app.scan.ScanResultGrouper
import app.core2.getStatusBarHeight
import share.MultiFileAsyncTask
import app.storage.DownloadManager
import app.storage.ScanResultItem
import storageaccess.StorageAccess
import strings.StringBuilderUtils
import toast.ToastCompat
import toast.ToastContext
import app.ui.support.ActivityTracker
import ads.model.BaseStorageActivity
import java.io.File
import java.util.Calendar
import java.util.Locale

object AppHelper {
    @JvmField var permissionRequestedAuto: Boolean = false
    @JvmField var permissionRequestedProtect: Boolean = false

    @JvmField var appState: AppState? = null
    @JvmField var userProfile: UserProfile? = null
    @JvmField var sessionState: SessionState? = null

    /** 是否已进入自动启动权限判断 */
    @JvmField var autoPermissionInProgress: Boolean = false
    /** 是否已进入保护启动权限判断 */
    @JvmField var protectPermissionInProgress: Boolean = false

    /**
     * A single instance shared by every caller for the life of the process, because AppHelper is
     * an object.
     */
    @JvmField
    val scanResultHolder: DownloadManager = DownloadManager()
    /**
     * One cache instance shared by every screen that reaches it through AppHelper.
     */
    @JvmField
    val lruCache: LruMemoryCache = LruMemoryCache(5)

    /** 无上下文时的默认间隔（72小时，毫秒） */
    private const val SERVICE_RUN_DELAY: Long = 3 * 24 * 60 * 60 * 1000L

    /**
     * Uses the same test as isBillingEnabled, so the bar colour matches whichever billing page
     * routeToStartPage opens.
     */
    @JvmStatic fun getThemeResId(): Int {
        return if (isBillingEnabled()) R.color.billing_bar_on else R.color.billing_bar_off
    }

    /**
     * Splits milliseconds into hours, minutes and seconds with integer arithmetic. For 3,725,000
     * ms: totalSeconds 3725, hours 1, remaining 125, minutes 2, seconds 5, and the three-part
     * branch is taken. A part below 10 goes through N_2.l instead of being appended as a number.
     * Zero or negative input returns the default duration string.
     */
    @JvmStatic fun formatDurationSimple(durationMs: Int): String {
        if (durationMs <= 0) {
            return AppContextHolder.getAppContext().getString(R.string.video_default_duration)
        }

        // Integer division drops the sub-second part, so 1,999 ms counts as 1 second and 59,999 ms
        // as 59.
        val totalSeconds = durationMs / 1000
        val hours = totalSeconds / 3600
        var remainingSeconds = totalSeconds - hours * 3600
        val minutes = remainingSeconds / 60
        remainingSeconds -= minutes * 60

        // Any non-zero hour gives the three-part form, even when minutes and seconds are both
        // zero, as for exactly 3,600,000 ms.
        if (hours != 0) {
            return StringBuilder()
                .append(if (hours >= 10) hours else N_2.l("", "", StringBuilder(), hours))
                .append(AppHelper.decode("", ""))
                .append(if (minutes >= 10) minutes else N_2.l("", "", StringBuilder(), minutes))
                .append(AppHelper.decode("", ""))
                .append(if (remainingSeconds >= 10) remainingSeconds else N_2.l("", "", StringBuilder(), remainingSeconds))
                .toString()
        }
        // Under an hour but at least a minute gives the two-part form, e.g. 65,000 ms has minutes
        // 1 and seconds 5.
        if (minutes != 0) {
            return StringBuilder()
                .append(if (minutes >= 10) minutes else N_2.l("", "", StringBuilder(), minutes))
                .append(AppHelper.decode("", ""))
                .append(if (remainingSeconds >= 10) remainingSeconds else N_2.l("", "", StringBuilder(), remainingSeconds))
                .toString()
        }
        // A positive duration under one second would otherwise show zero seconds. 400 ms gives
        // totalSeconds 0, so it is bumped to 1. durationMs > 0 always holds here because
        // non-positive input returned earlier.
        if (remainingSeconds == 0 && durationMs > 0 && durationMs < 1000) {
            remainingSeconds = 1
        }
        // Seconds-only form, reached only when hours and minutes are both zero.
        return StringBuilder()
            .append(AppHelper.decode("", ""))
            .append(if (remainingSeconds >= 10) remainingSeconds else N_2.l("", "", StringBuilder(), remainingSeconds))
            .toString()
    }

    /** 获取文件类型图标 */
    @JvmStatic fun getFileIconRes(filePath: String, isVideo: Boolean): Int {
        // An empty path takes the same default icons as the final else branch, split only by the
        // isVideo flag.
        if (TextUtils.isEmpty(filePath)) {
            return if (isVideo) R.drawable.ic_file_video_default else R.drawable.device_safe_auto_start
        }

        // The key is lowercased with the device's default locale before the lookup, so an
        // upper-case value matches the same signature set as its lower-case form.
        if (!TextUtils.isEmpty(filePath) && FileTypeDetector.jpegSignatures.contains(filePath.lowercase(Locale.getDefault()))) {
            return if (isVideo) R.drawable.ic_file_jpg_video else R.drawable.ic_file_jpg
        }

        if (!TextUtils.isEmpty(filePath) && FileTypeDetector.pngSignatures.contains(filePath.lowercase(Locale.getDefault()))) {
            return if (isVideo) R.drawable.ic_file_png_video else R.drawable.ic_file_png
        }

        if (!TextUtils.isEmpty(filePath) && FileTypeDetector.gifSignatures.contains(filePath.lowercase(Locale.getDefault()))) {
            return if (isVideo) R.drawable.ic_file_gif_video else R.drawable.ic_file_gif
        }

        // The branches are tried in order and the first equal constant wins. An unmatched value
        // falls back to the same default pair as an empty path.
        return when (filePath.lowercase(Locale.getDefault())) {
            AppHelper.decode("", "") -> if (isVideo) R.drawable.ic_file_type_d_video else R.drawable.ic_file_type_d
            AppHelper.decode("", "") -> if (isVideo) R.drawable.ic_file_type_e_video else R.drawable.ic_file_type_e
            AppHelper.decode("", "") -> if (isVideo) R.drawable.ic_file_type_b_video else R.drawable.ic_file_type_b
            AppHelper.decode("", "") -> if (isVideo) R.drawable.ic_file_type_a_video else R.drawable.ic_file_type_a
            AppHelper.decode("", ""), AppHelper.decode("", "") -> if (isVideo) R.drawable.ic_file_type_f_video else R.drawable.ic_file_type_f
            AppHelper.decode("", "") -> if (isVideo) R.drawable.ic_file_type_c_video else R.drawable.ic_file_type_c
            else -> if (isVideo) R.drawable.ic_file_video_default else R.drawable.device_safe_auto_start
        }
    }

    /** 获取计数展示字符串 */
    @JvmStatic fun formatCountLabel(context: Context, count: Int, type: Int): String {
        val variant = ScanResultGrouper.NONE
        // Chooses between the "recovered" and "found" string families for every type below.
        val isRecoveryVariant = FeatureFlags.current.scanning

        // Type codes 1, 2, 3 and 8 pick the video, image, audio and file families. Any other code
        // returns an empty string. Only a count of exactly 1 uses the singular resource, so 0 or a
        // negative count takes the plural text, e.g. type 2 with count 0 formats
        // picture_found_message with "0".
        return when (type) {
            1 -> {
                if (count != 1) {
                    if (isRecoveryVariant) context.getString(R.string.media_recovered_message, count.toString())
                    else context.getString(R.string.video_found_message, count.toString())
                } else {
                    if (isRecoveryVariant) context.getString(R.string.media_recovered_message_single, count.toString())
                    else context.getString(R.string.video_found_message_single, count.toString())
                }
            }
            2 -> {
                if (count != 1) {
                    if (isRecoveryVariant) context.getString(R.string.media_recovered_message_image, count.toString())
                    else context.getString(R.string.picture_found_message, count.toString())
                } else {
                    if (isRecoveryVariant) context.getString(R.string.media_recovered_message_single_image, count.toString())
                    else context.getString(R.string.picture_found_message_single, count.toString())
                }
            }
            3 -> {
                if (count != 1) {
                    if (isRecoveryVariant) context.getString(R.string.media_recovered_message_audio, count.toString())
                    else context.getString(R.string.audio_found_message, count.toString())
                } else {
                    if (isRecoveryVariant) context.getString(R.string.media_recovered_message_single_audio, count.toString())
                    else context.getString(R.string.audio_found_message_single, count.toString())
                }
            }
            8 -> {
                if (count != 1) {
                    if (isRecoveryVariant) context.getString(R.string.file_recovered_message, count.toString())
                    else context.getString(R.string.file_found_message, count.toString())
                } else {
                    if (isRecoveryVariant) context.getString(R.string.file_recovered_message_single, count.toString())
                    else context.getString(R.string.file_found_message_single, count.toString())
                }
            }
            else -> ""
        }
    }

    @JvmStatic fun routeToStartPage(activity: Activity) {
        // First route: when remote config asks for the new billing page, the region check passes
        // and the user is not VIP, the billing page opens directly. The billing variant decides
        // which of the two billing activities is used.
        if (RemoteConfig.getInstance().isNeedShowNewBilling && FeatureGate.isRegionAllowed(activity) && !BillingRepositoryHolder.repository.isVip()) {
            val target = if (isBillingEnabled()) AdjustBillingActivity::class.java else NewBillingPageActivity::class.java
            val intent = Intent(activity, target)
            activity.startActivity(intent)
            activity.finish()
            return
        }

        val intent = activity.intent
        // Second route: this needs a launch intent without the checked extra, a passing
        // per-activity region check, a fresh launch and a non-VIP user.
        if (intent != null && !intent.hasExtra(AppHelper.decode("", "")) && FeatureGate.isRegionAllowedForActivity(activity)) {
            if (SessionState.isFreshLaunch(activity) && !BillingRepositoryHolder.repository.isVip()) {
                // The onboarding screens are kept out of this route, so they fall through to
                // MainActivity instead of opening the billing page.
                val excluded = activity is LanguageEntranceActivity ||
                    activity is NewPersonActivity ||
                    activity is NewPersonExperimentActivity ||
                    activity is NewPersonExpNativeActivity
                if (!excluded) {
                    if (!isBillingEnabled()) {
                        NewBillingPageActivity.start(0, activity, "", true, true)
                    } else {
                        AdjustBillingActivity.start(0, activity, "", true, true)
                    }
                    // The caller is finished after each start so it does not stay below the new
                    // screen on the back stack.
                    activity.finish()
                    return
                }
            }
        }

        // Fallback for every case not routed above: the main screen opens and the caller is
        // finished.
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }

    /**
     * Picks one of three onboarding screens. A matching code variant leads to the experiment
     * screens, and within them a matching plan plus the deep-scan gate picks the native one. Any
     * failure to start is printed and swallowed, so the caller stays on screen. Unlike
     * routeToStartPage, the caller is never finished here.
     */
    @JvmStatic fun routeToNewPersonActivity(activity: Activity) {
        if (AppHelper.decode("", "").equals(CodeSettings.getVariant(activity))) {
            try {
                if (AppHelper.decode("", "").equals(CodeSettings.variantPlan) && FeatureGate.isDeepScanEnabled(activity)) {
                    activity.startActivity(Intent(activity, NewPersonExpNativeActivity::class.java))
                } else {
                    activity.startActivity(Intent(activity, NewPersonExperimentActivity::class.java))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                activity.startActivity(Intent(activity, NewPersonActivity::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the number-and-unit text and enlarges one part to 30 dp. dpToPx converts the size and
     * dip=false tells AbsoluteSizeSpan it is in pixels. Flag 0x21 is
     * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The enlarged range depends on layout direction.
     */
    @JvmStatic fun buildSizeSpan(valueStr: Int, unit: Int): SpannableString {
        val context = AppContextHolder.getAppContext()
        // In right-to-left layouts the span starts at index 0 and covers as many characters as the
        // unit's decimal form has.
        if (isRtlLayout(context)) {
            val value = unit.toString()
            val text = N_2.i(value, N_2.l("", "", StringBuilder(), valueStr))
            val span = SpannableString(text)
            span.setSpan(AbsoluteSizeSpan(dpToPx(AppContextHolder.getAppContext(), 30.0f), false), 0, value.length, 0x21)
            return span
        } else {
            // In left-to-right layouts the span starts right after the formatted value part and
            // runs to the end, so it covers the appended unit.
            val valuePart = StringBuilderUtils.appendAll(StringBuilder().append(valueStr), "", "")
            val value = valuePart + unit
            val span = SpannableString(value)
            span.setSpan(AbsoluteSizeSpan(dpToPx(AppContextHolder.getAppContext(), 30.0f), false), valuePart.length, value.length, 0x21)
            return span
        }
    }

    /**
     * The same type codes as formatCountLabel, except that every code other than 1, 2 and 3,
     * including 8, falls to the file strings. Only a count of exactly 1 is singular.
     */
    @JvmStatic fun getStringResForType(count: Int, mediaType: Int): Int {
        return when (mediaType) {
            1 -> if (count != 1) R.string.selected_video_space else R.string.selected_video_space_single
            3 -> if (count != 1) R.string.selected_audio_space else R.string.selected_audio_space_single
            2 -> if (count != 1) R.string.selected_image_space else R.string.selected_image_space_single
            else -> if (count != 1) R.string.selected_file_space else R.string.selected_file_space_single
        }
    }

    @JvmStatic fun formatFileSize(size: Long): String {
        // Index 0 holds the number and index 1 the unit, both joined into one label below.
        val sizeSpec = MediaFileUtils.formatFileSize(size)
        // Right-to-left layouts use their own separators around the unit, while left-to-right text
        // is just "number unit".
        return if (isRtlLayout(AppContextHolder.getAppContext())) {
            sizeSpec[0] + AppHelper.decode("", "") + sizeSpec[1] + AppHelper.decode("", "")
        } else {
            sizeSpec[0] + " " + sizeSpec[1]
        }
    }

    /**
     * Dismisses the dialog first, through the null- and state-checked helper. The immersion-bar
     * state tied to the dialog is released only when both arguments are non-null.
     */
    @JvmStatic fun addDialogAsFragment(activity: Activity?, dialog: Dialog?) {
        dismissDialogSafely(dialog)
        if (activity != null && dialog != null) {
            ImmersionBar.destroy(activity, dialog)
        }
    }

    @JvmStatic fun getAvailableStorageGb(): Float {
        return try {
            val file = Environment.getDataDirectory()
            val stat = StatFs(file.path)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            // The division runs in Long arithmetic before toFloat, so a result of 1.9 units comes
            // out as 1.0.
            var availableGb = (availableBlocks * blockSize / MediaFileUtils.getSizeBase() / MediaFileUtils.getSizeBase()).toFloat()
            // A negative product from the block calculation falls back to the free-bytes count,
            // divided the same way.
            if (availableGb < 0) {
                availableGb = (stat.freeBytes / MediaFileUtils.getSizeBase() / MediaFileUtils.getSizeBase()).toFloat()
            }
            Logger2.log(AppHelper.decode("", ""), AppHelper.decode("", "") + availableGb)
            // Zero or below reports 100.0f, as does any Exception or Error below, so callers never
            // receive a non-positive size.
            if (availableGb > 0) availableGb else 100.0f
        } catch (e: Exception) {
            e.printStackTrace()
            100.0f
        } catch (e: Error) {
            e.printStackTrace()
            100.0f
        }
    }

    /**
     * Does nothing for a null or hidden dialog. Exceptions from dismiss are printed rather than
     * thrown.
     */
    @JvmStatic fun dismissDialogSafely(dialog: Dialog?) {
        if (dialog == null || !dialog.isShowing) return
        try { dialog.dismiss() } catch (e: Exception) { e.printStackTrace() }
    }

    @JvmStatic fun showDialogSafely(activity: Activity?, dialog: Dialog?) {
        // Refuses to show a dialog over a null, finishing or destroyed activity, and never calls
        // show twice on a dialog already showing.
        if (isActivityGone(activity)) return
        if (dialog == null || dialog.isShowing) return
        try { dialog.show() } catch (e: Exception) { e.printStackTrace() }
    }

    @JvmStatic fun postTextAnimation(textView: TextView?, colors: IntArray?) {
        // Posted rather than run at once, so the runnable executes on the UI thread after the
        // current message. A null view skips it.
        textView?.post(GradientTextRunnable(textView, colors, 4))
    }

    /**
     * A missing font resource is printed and leaves the current typeface in place. A null view is
     * also left untouched, though the font is still loaded first.
     */
    @JvmStatic fun applyFontToTextView(textView: TextView?, bold: Boolean) {
        val typeface = try {
            if (bold) {
                FontLoader.loadFont(R.font.bold, AppContextHolder.getAppContext())
            } else {
                FontLoader.loadFont(R.font.regular, AppContextHolder.getAppContext())
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            null
        }

        if (textView != null && typeface != null) {
            textView.typeface = typeface
        }
    }

    @JvmStatic fun shareAppText(activity: SettingActivity, format: String?, message: String?) {
        try {
            val intent = Intent(AppHelper.decode("", ""))
            intent.type = AppHelper.decode("", "")
            // The shared body is the caller's message, a newline, then the text from
            // getAppShareText. The format argument becomes the chooser title.
            intent.putExtra(AppHelper.decode("", ""), message + "\n" + getAppShareText(activity))
            activity.startActivity(Intent.createChooser(intent, format))
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.log("", e.toString())
        }
    }

    @JvmStatic fun shareFile(activity: FragmentActivity, type: Int, item: ScanResultItem?) {
        try {
            val shareIntent = Intent(AppHelper.decode("", ""))
            shareIntent.addCategory(AppHelper.decode("", ""))
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, and 1 below is
            // Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
            // FileProvider URI.
            shareIntent.addFlags(268435456)
            shareIntent.addFlags(1)

            // A null item or path throws here and lands in the outer catch, so nothing is shared
            // and nothing is reported to the caller.
            val file = File(item!!.path!!)
            val uri = getFileUri(activity, file)

            // Type codes match formatCountLabel. Video, image and audio get fixed MIME strings,
            // and code 8 works out its type below.
            when (type) {
                1 -> shareIntent.type = AppHelper.decode("", "")
                2 -> shareIntent.type = AppHelper.decode("", "")
                3 -> shareIntent.type = AppHelper.decode("", "")
                8 -> try {
                    var mimeType: String? = AppHelper.decode("", "")
                    // For code 8, a non-empty folderName is used as the MIME type, otherwise the
                    // content resolver is asked about the FileProvider URI. If both are missing,
                    // the preset value stays.
                    if (!TextUtils.isEmpty(item.folderName)) {
                        mimeType = item.folderName
                    } else if (uri != null) {
                        mimeType = activity.contentResolver.getType(uri)
                    }
                    shareIntent.type = mimeType
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                else -> shareIntent.type = AppHelper.decode("", "")
            }

            // The stream extra comes from a second FileProvider lookup for the same file.
            shareIntent.putExtra(AppHelper.decode("", ""), getFileUri(activity, file))
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.app_share)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic fun shareFiles(activity: FragmentActivity, fileType: Int, items: ArrayList<*>?) {
        // A null or empty list does nothing. One item goes through shareFile, and a
        // non-ScanResultItem element there throws ClassCastException to the caller. Two or more
        // items are handed to the async task, which reports to ShareCallback.
        if (items == null || items.size <= 0) return
        if (items.size == 1) {
            shareFile(activity, fileType, items[0] as ScanResultItem?)
        } else {
            MultiFileAsyncTask(activity, ShareCallback(activity, fileType, 3)).execute(items)
        }
    }

    /** 按分组键归类，每组前插入带全选状态的分组头 */
    @JvmStatic fun groupItems(list: ArrayList<*>?, provider: GroupKeyProvider): ArrayList<SelectableItem> {
        // Items with a null key, and null elements, are dropped. The LinkedHashMap keeps groups in
        // the order their first member appears.
        val result = ArrayList<SelectableItem>()
        if (ListUtils.isNotEmpty(list)) {
            val groups = LinkedHashMap<String, MutableList<SelectableItem>>()
            for (element in list!!) {
                val item = element as SelectableItem? ?: continue
                val key = provider.getGroupKey(item) ?: continue
                val group = groups[key]
                if (group == null) {
                    val newGroup = ArrayList<SelectableItem>()
                    newGroup.add(item)
                    groups[key] = newGroup
                    continue
                }
                group.add(item)
            }
            for (key in groups.keys) {
                val group = groups[key]
                // A header is marked selected only when every non-null member is selected. For
                // A(k1, selected), B(k2, not selected), C(k1, selected) the output is [H1
                // selected, A, C, H2 not selected, B].
                if (ListUtils.isNotEmpty(group)) {
                    var allSelected = true
                    for (member in group!!) {
                        if (member != null && !member.isSelect()) {
                            allSelected = false
                            break
                        }
                    }
                    // The header is built from the group's first member. A null header drops that
                    // whole group from the result, members included.
                    val header = provider.createHeader(group[0])
                    if (header != null) {
                        header.setSelect(allSelected)
                        result.add(header)
                        result.addAll(group)
                    }
                }
            }
        }
        return result
    }

    @JvmStatic fun showLongToast(activity: TestActivity, message: String) {
        try {
            // API 25 alone wraps the toast in ToastCompat with a replaced context. Other levels
            // use a plain toast.
            if (Build.VERSION.SDK_INT == 25) {
                val toast = Toast.makeText(activity, message, Toast.LENGTH_LONG)
                ToastCompat.replaceContext(toast.view, ToastContext(activity))
                ToastCompat(activity, toast).show()
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            // Exceptions and Errors are both printed and sent to CrashReporter, so a failed toast
            // never reaches the caller.
            e.printStackTrace()
            CrashReporter.getInstance()
            CrashReporter.report(e)
        } catch (e: Error) {
            e.printStackTrace()
            CrashReporter.getInstance()
            CrashReporter.report(e)
        }
    }

    @JvmStatic fun showHintToast(context: Context) {
        val message: String
        // The top activity's resources are tried first, so its configuration picks the string. If
        // that lookup throws, or no activity is tracked, the passed context is used.
        val topActivity = ActivityTracker.getTopActivity()
        if (topActivity != null) {
            message = try {
                topActivity.resources.getString(R.string.billing_need_vip)
            } catch (ignored: Exception) {
                context.getString(R.string.billing_need_vip)
            }
        } else {
            message = context.getString(R.string.billing_need_vip)
        }
        showIconToast(context, ServiceAction.NORMAL, message)
    }

    @JvmStatic fun showTipToast(context: Context) {
        val message: String
        // Same resource lookup as showHintToast, for the verified-subscription message.
        val topActivity = ActivityTracker.getTopActivity()
        if (topActivity != null) {
            message = try {
                topActivity.resources.getString(R.string.subscription_verified)
            } catch (ignored: Exception) {
                context.getString(R.string.subscription_verified)
            }
        } else {
            message = context.getString(R.string.subscription_verified)
        }
        showIconToast(context, ServiceAction.NORMAL, message)
    }

    @JvmStatic fun showCustomToast(context: Context?, contentView: View?, yOffset: Int) {
        if (context == null) return
        // A zero or negative offset is replaced with 70 dp, e.g. 193 px at density 2.75.
        val offset = if (yOffset <= 0) dpToPx(context, 70.0f) else yOffset
        try {
            // On API 25 a base toast with empty text is wrapped in ToastCompat before its view is
            // swapped for contentView. Other levels start from a bare Toast.
            val toast: Toast = if (Build.VERSION.SDK_INT == 25) {
                val baseToast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                ToastCompat.replaceContext(baseToast.view, ToastContext(context))
                ToastCompat(context, baseToast)
            } else {
                Toast(context)
            }
            toast.view = contentView
            toast.duration = Toast.LENGTH_SHORT
            // Shown at the top centre, pushed down by the computed offset.
            toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, offset)
            toast.show()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.getInstance()
            CrashReporter.report(e)
        } catch (e: Error) {
            e.printStackTrace()
            CrashReporter.getInstance()
            CrashReporter.report(e)
        }
    }

    @JvmStatic fun showIconToast(context: Context, action: ServiceAction, message: CharSequence?) {
        // The inflated layout must contain both views, or the non-null assertions throw.
        val view = View.inflate(context, R.layout.recovery_progress, null)
        val textView = view.findViewById<TextView>(R.id.container)!!
        val icon = view.findViewById<ImageView>(R.id.add_wave_gradient_start_color)!!
        textView.text = message

        // Ordinals 0 and 1 show two different icons, and 2 hides the icon. Any other ordinal
        // leaves the layout's default visibility.
        when (action.ordinal) {
            0 -> {
                icon.visibility = View.VISIBLE
                icon.setImageResource(R.drawable.ad_corner_shape_acb_300)
            }
            1 -> {
                icon.visibility = View.VISIBLE
                icon.setImageResource(R.drawable.counter_layout)
            }
            2 -> {
                icon.visibility = View.GONE
            }
        }

        // The application context is passed, so the toast does not hold the caller's activity. A
        // zero dimension falls back to 70 dp in showCustomToast.
        showCustomToast(context.applicationContext, view, context.resources.getDimensionPixelSize(R.dimen.base_padding_top_30))
    }

    @JvmStatic fun showInfoIconToast(context: Context, str: CharSequence) {
        showIconToast(context, ServiceAction.NORMAL, str)
    }

    @JvmStatic fun showTwoLineToast(activity: Activity, title: String?, content: String?) {
        val view = View.inflate(activity, R.layout.recovery_progress_done, null)
        // The title goes into tv_show and the content into tv_title.
        view.findViewById<TextView>(R.id.tv_show)!!.text = title
        view.findViewById<TextView>(R.id.tv_title)!!.text = content
        showCustomToast(activity.applicationContext, view, activity.resources.getDimensionPixelSize(R.dimen.base_padding_top_30))
    }

    /** 打开自动启动或保护权限设置页，并记录已申请 */
    @JvmStatic fun savePermissionGranted(activity: FragmentActivity) {
        // The auto-start guide takes priority whenever its intent exists. The protect guide is
        // used only when there is none. If neither is available, nothing happens and no flag is
        // saved.
        val autoStart = PermissionManager.getInstance().autoStartInfo
        val hasAuto = autoStart != null && autoStart.intent != null
        if (hasAuto) {
            val manager = PermissionManager.getInstance()
            // Both LiveData values are cleared before the guide starts, so observers are not
            // handed a value left from an earlier guide.
            manager.guideShown.setValue(null)
            manager.stateLiveData.setValue(null)
            manager.startGuide(activity, manager.autoStartInfo)
            try {
                val editor = PermissionPrefs.getInstance().getPreferences(activity).edit()
                editor.putBoolean("has_apply_auto_permission", true)
                // commit writes synchronously, so the flag is stored before this returns.
                // hasGrantedPermission reads the same key, and write failures are printed and
                // ignored.
                editor.commit()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else if (PermissionManager.getInstance().isProtectAvailable()) {
            val manager = PermissionManager.getInstance()
            manager.guideShown.setValue(null)
            manager.stateLiveData.setValue(null)
            manager.startGuide(activity, manager.protectInfo)
            try {
                val editor = PermissionPrefs.getInstance().getPreferences(activity).edit()
                editor.putBoolean("has_apply_protect_permission", true)
                editor.commit()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic fun showWarningIconToast(baseActivity: Activity, message: CharSequence) {
        val paddingTop = baseActivity.resources.getDimensionPixelSize(R.dimen.base_padding_top_30)
        // WARNING selects its icon through its ordinal in showIconToast.
        showIconToast(baseActivity, ServiceAction.WARNING, message)
    }

    /** 判断距配置时间点是否已超过配置的小时数 */
    @JvmStatic fun isAdIntervalElapsed(activity: BaseStorageActivity?): Boolean {
        // Integer resource read from the app context. It is multiplied by 10000 below to build
        // elapsedMs.
        val intervalMinutes = AppContextHolder.getAppContext().resources.getInteger(R.integer.ad_interval_minutes).toLong()
        val context = AppContextHolder.getAppContext()

        val thresholdMs: Long
        // Without a context the threshold is SERVICE_RUN_DELAY, 259,200,000 ms.
        if (context == null) {
            thresholdMs = SERVICE_RUN_DELAY
        } else {
            var confIntervalHours: Int
            // In debug mode the hour limit comes from the debug remote value. Otherwise the remote
            // key is parsed by getConfigInt, and a missing or unparsable value (-1) becomes 72
            // hours.
            if (RemoteConfig.getInstance().openDebug) {
                confIntervalHours = RemoteConfig.getInstance().debugLanguagePageLimitTime
                DebugLog.log(DebugLog.prefix + AppHelper.decode("", "") + confIntervalHours + AppHelper.decode("", ""))
            } else {
                confIntervalHours = AppHelper.getConfigInt(context, null, AppHelper.decode("", ""), -1)
                if (confIntervalHours == -1) {
                    DebugLog.log(DebugLog.prefix + AppHelper.decode("", ""))
                    confIntervalHours = 72
                } else {
                    DebugLog.log(DebugLog.prefix + AppHelper.decode("", "") + confIntervalHours + AppHelper.decode("", ""))
                }
            }
            // Hours are turned into milliseconds, e.g. 72 gives 259,200,000 and 48 gives
            // 172,800,000.
            thresholdMs = confIntervalHours * 3600 * 1000L
        }

        val elapsedMs = System.currentTimeMillis() - intervalMinutes * 10000L
        val builder = StringBuilder().append(DebugLog.prefix)
        val first: String
        val second: String
        if (elapsedMs > thresholdMs) {
            first = ""
            second = ""
        } else {
            first = ""
            second = ""
        }
        // Logs elapsedMs in whole hours, truncated by dividing by 3,600,000.
        DebugLog.log(builder.append(AppHelper.decode(first, second)).append(AppHelper.decode("", ""))
            .append(elapsedMs / 3600000L).toString())

        // True only when the elapsed value is past the threshold, the new-user guide flag is on
        // and the channel check passes for this activity.
        return elapsedMs > thresholdMs && RemoteConfig.getInstance().isNeedShowNewUserGuide && FeatureGate.isChannelEligible(activity)
    }

    @JvmStatic fun showSuccessIconToast(context: Context, str: String) {
        showIconToast(context, ServiceAction.NORMAL, str)
    }

    @JvmStatic fun showWarningText(context: Context, str: String) {
        val paddingTop = context.resources.getDimensionPixelSize(R.dimen.base_padding_top_30)
        showIconToast(context, ServiceAction.WARNING, str)
    }

    /**
     * Stops after the first showing dialog it dismisses, so any later dialogs that are also
     * showing stay open.
     */
    @JvmStatic fun dismissAnyDialog(vararg dialogs: Dialog?) {
        if (dialogs.size > 0) {
            for (dialog in dialogs) {
                if (dialog != null && isAnyDialogShowing(dialog)) {
                    dismissDialogSafely(dialog)
                    break
                }
            }
        }
    }

    @JvmStatic fun deleteMediaFile(filePath: String?) {
        // Removes matching rows from the MediaStore images table, then rescans the path so the
        // media index reflects the file's current state.
        AppContextHolder.getAppContext().contentResolver.delete(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            StringBuilderUtils.appendAll(StringBuilder().append(AppHelper.decode("", "")).append(filePath), "", ""),
            null
        )
        MediaScannerConnection.scanFile(AppContextHolder.getAppContext(), arrayOf(filePath), null, MediaScanListener())
    }

    /**
     * Used when the package has no usable launch intent. It looks up launcher-style activities
     * limited to that package and starts the first one returned, addressing it by explicit
     * component. An unknown package is printed and the method returns quietly.
     */
    @JvmStatic fun startPackageMainActivity(activity: Activity, packageName: String) {
        var info: PackageInfo? = null
        try {
            info = activity.packageManager.getPackageInfo(packageName, 16384)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        if (info == null) return

        val intent = Intent(AppHelper.decode("", ""), null)
        intent.addCategory(AppHelper.decode("", ""))
        intent.setPackage(info.packageName)
        val apps = activity.packageManager.queryIntentActivities(intent, 0)
        val iterator = apps.iterator()
        val ri = iterator.next()
        if (ri != null) {
            val appPkg = ri.activityInfo.packageName
            val className = ri.activityInfo.name
            val launchIntent = Intent(AppHelper.decode("", ""))
            launchIntent.addCategory(AppHelper.decode("", ""))
            launchIntent.setComponent(ComponentName(appPkg, className))
            activity.startActivity(launchIntent)
        }
    }

    @JvmStatic fun isAnyDialogShowing(vararg dialogs: Dialog?): Boolean {
        // An empty argument list, or one with only null or hidden dialogs, gives false.
        if (dialogs.size <= 0) return false
        for (dialog in dialogs) {
            if (dialog != null && dialog.isShowing) return true
        }
        return false
    }

    @JvmStatic fun openAppOrUrl(activity: Activity, packageName: String?, url: String?) {
        // A null or empty package name does nothing.
        if (packageName.isNullOrEmpty()) return

        PlatformBridge.getInstance()
        val isInstalled: Boolean = PlatformBridge.isPackageInstalled(activity, packageName)

        // Installed apps start through their launch intent when it has an action, otherwise
        // through startPackageMainActivity. Failures are printed.
        if (isInstalled) {
            try {
                val launchIntent = activity.packageManager.getLaunchIntentForPackage(packageName)
                if (launchIntent != null && launchIntent.action != null) {
                    activity.startActivity(launchIntent)
                } else {
                    startPackageMainActivity(activity, packageName)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                Logger2.log(AppHelper.decode("", ""), AppHelper.decode("", "") + url)
                // For an app that is not installed, the URL is first opened in the app pinned by
                // setPackage. If that throws, the same URL is retried with no package and
                // FLAG_ACTIVITY_NEW_TASK, so any handler can open it.
                val browserIntent = Intent(AppHelper.decode("", ""), Uri.parse(url))
                browserIntent.setPackage(AppHelper.decode("", ""))
                activity.startActivity(browserIntent)
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    val fallbackIntent = Intent(AppHelper.decode("", ""), Uri.parse(url))
                    fallbackIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(fallbackIntent)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }
    }

    @JvmStatic fun dpToPx(context: Context, dp: Float): Int {
        // Adding 0.5 before truncation rounds to the nearest pixel: 30 dp at density 2.625 is
        // 78.75, plus 0.5 gives 79.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic fun findFragmentByIndex(fragmentManager: FragmentManager, fallback: BaseFragment, tabIndex: Int): Fragment {
        // The tag is a fixed prefix plus the tab index. When no fragment has it, the fallback is
        // returned without being added to the manager.
        val byTag = fragmentManager.findFragmentByTag(AppHelper.decode("", "") + tabIndex)
        if (byTag != null) return byTag
        return fallback
    }

    @JvmStatic fun highlightDigits(text: String?): SpannableString {
        val span = SpannableString(text)
        var i = 0
        // Scans for runs of consecutive digits and styles each run as one span. In "Found 120
        // files" the run covers indices 6 to 9, exclusive of 9.
        while (i < text!!.length) {
            if (text[i].isDigit()) {
                var j = i
                while (j < text.length && text[j].isDigit()) j++
                span.setSpan(StyleSpan(R.font.poppins_semi), i, j, 0)
                span.setSpan(RelativeSizeSpan(1.3f), i, j, 0)
                // After a run, i moves to j, the first non-digit, and the i++ below steps past it,
                // which is safe because that character cannot start a new run.
                i = j
            }
            i++
        }
        return span
    }

    /**
     * Same splitting as formatDurationSimple: 125,000 ms gives minutes 2 and seconds 5 in the
     * two-part form.
     */
    @JvmStatic fun formatDuration(durationMs: Int): String {
        if (durationMs <= 0) {
            return AppContextHolder.getAppContext().getString(R.string.video_default_duration)
        }
        val totalSeconds = durationMs / 1000
        val hours = totalSeconds / 3600
        var durationInSeconds = totalSeconds - hours * 3600
        val minutes = durationInSeconds / 60
        durationInSeconds -= minutes * 60
        if (hours != 0) {
            return StringBuilder()
                .append(if (hours >= 10) hours else N_2.l("", "", StringBuilder(), hours))
                .append(AppHelper.decode("", ""))
                .append(if (minutes >= 10) minutes else N_2.l("", "", StringBuilder(), minutes))
                .append(AppHelper.decode("", ""))
                .append(if (durationInSeconds >= 10) durationInSeconds else N_2.l("", "", StringBuilder(), durationInSeconds))
                .toString()
        }
        if (minutes != 0) {
            return StringBuilder()
                .append(if (minutes >= 10) minutes else N_2.l("", "", StringBuilder(), minutes))
                .append(AppHelper.decode("", ""))
                .append(if (durationInSeconds >= 10) durationInSeconds else N_2.l("", "", StringBuilder(), durationInSeconds))
                .toString()
        }
        // The one-second floor here tests totalSeconds == 0, so 500 ms shows as 1 second while
        // 1,500 ms shows as 1 through normal truncation.
        val seconds = if (totalSeconds == 0 && durationMs > 0 && durationMs < 1000) 1 else durationInSeconds
        return StringBuilder()
            .append(AppHelper.decode("", ""))
            .append(if (seconds >= 10) seconds else N_2.l("", "", StringBuilder(), seconds))
            .toString()
    }

    @JvmStatic fun getStringWithIcon(resId: Int, context: Context): SpannableString {
        val input = context.getString(resId)
        // Resolves the resource and hands it to appendIconSpans, which adds the icon suffix.
        return appendIconSpans(context, input)
    }

    /** "current/total" for the progress dialogs, the current count stressed. */
    @JvmStatic fun formatProgress(current: Int, total: Int): SpannableString {
        // For current 3 and total 10 the text is "3/10", with only "3" bold and scaled 1.3 times.
        // A head of 120 covers three characters.
        val head = current.toString()
        val span = SpannableString("$head/$total")
        span.setSpan(StyleSpan(Typeface.BOLD), 0, head.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(RelativeSizeSpan(1.3f), 0, head.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    @JvmStatic fun isRtlLayout(context: Context): Boolean {
        // Reads the configuration's primary locale, so a right-to-left language such as Arabic
        // gives true whatever the view's own direction is.
        val layoutDirection = TextUtils.getLayoutDirectionFromLocale(context.resources.configuration.locale)
        return layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    @JvmStatic fun appendIconSpans(context: Context, input: String?): SpannableString {
        val suffix = AppHelper.decode("", "")
        var iconText = input
        // The suffix is appended only when missing, so calling this twice on the same text does
        // not double it.
        if (!iconText!!.endsWith(suffix)) {
            iconText += suffix
        }

        val span = SpannableString(iconText)
        val icon = context.getDrawable(R.mipmap.ic_text_icon)
        val sizePx = context.resources.getDimensionPixelSize(R.dimen.base_text_size_15)
        // All three spans share one Drawable, sized as a square of the 15-text-size dimension.
        icon!!.setBounds(0, 0, sizePx, sizePx)

        // Three ImageSpans cover consecutive positions starting where the suffix begins. The last
        // one runs to the end of the text.
        val iconStart = iconText.length - suffix.length
        span.setSpan(ImageSpan(icon), iconStart, iconStart + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        span.setSpan(ImageSpan(icon), iconStart + 1, iconStart + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        span.setSpan(ImageSpan(icon), iconStart + 2, iconText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return span
    }

    @JvmStatic fun getAppShareText(activity: SettingActivity): String {
        val configText = AppHelper.getConfigString(AppHelper.decode("", ""), "")
        // A non-empty remote value wins. Otherwise the text is a fixed prefix followed by this
        // app's package name.
        return if (TextUtils.isEmpty(configText)) AppHelper.decode("", "") + activity.packageName else configText
    }

    @JvmStatic fun getFileUri(context: Context, file: File): Uri? {
        return try {
            // FileProvider throws IllegalArgumentException for a file outside its configured
            // paths. That case, and any other failure, returns null.
            FileProvider.getUriForFile(context, AppHelper.decode("", ""), file)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic fun isTallScreen(context: Context): Boolean {
        val width = context.resources.displayMetrics.widthPixels
        val height = context.resources.displayMetrics.heightPixels
        // Adds the status bar height to the screen height before dividing by the width. For 1080
        // by 2200 with an 80 px bar, 2280 / 1080 is about 2.11, so the result is true.
        return ((context.getStatusBarHeight() + height).toFloat()) / width >= 1.95f
    }

    @JvmStatic fun isBillingEnabled(): Boolean {
        // When both encryption flags are set, the remote boolean decides. Otherwise the
        // attribution check does. getThemeResId, routeToStartPage and the alias methods below all
        // depend on this.
        return if (AdsSettings.getInstance().flutterEncrypt && AdjustConfig.getInstance().closeFlutterEncrypt) {
            AdjustConfig.getInstance().adJustResultTrue
        } else {
            AppContextHolder.getAppContext()
            AttributionChecker.isAdjustUser()
        }
    }

    @JvmStatic fun getScreenWidth(context: Context): Int {
        // The system service is tried first, then the activity's own WindowManager. If both are
        // null, display metrics are used.
        var wm = context.getSystemService(AppHelper.decode("", "")) as WindowManager?
        if (wm == null && context is Activity) {
            wm = context.windowManager
        }
        if (wm == null) {
            return context.resources.displayMetrics.widthPixels
        }

        val display = wm.defaultDisplay
        val point = Point()
        // getSize reports the display area available to the app, and its x is the width.
        display.getSize(point)
        return point.x
    }

    @JvmStatic fun isSameDay(time1: Long, time2: Long): Boolean {
        // Both Calendars use the default time zone, so 23:30 and 00:10 of the next local day count
        // as different days.
        val cal1 = Calendar.getInstance().apply { timeInMillis = time1 }
        val cal2 = Calendar.getInstance().apply { timeInMillis = time2 }
        return cal1[Calendar.YEAR] == cal2[Calendar.YEAR] &&
            cal1[Calendar.MONTH] == cal2[Calendar.MONTH] &&
            cal1[Calendar.DAY_OF_MONTH] == cal2[Calendar.DAY_OF_MONTH]
    }

    @JvmStatic fun isSmallOrHiddenFile(item: ScanResultItem?): Boolean {
        if (item == null) return false
        val itemPath = item.path
        // A path containing the marker counts as true straight away.
        if (!TextUtils.isEmpty(itemPath) && itemPath!!.contains(AppHelper.decode("", ""))) return true
        // Otherwise true only when both counts are below 256, e.g. itemCount 100 with
        // selectedCount 300 gives false.
        return if (item.itemCount < 256 && item.selectedCount < 256) true else false
    }

    @JvmStatic fun isActivityGone(activity: Activity?): Boolean {
        // A null activity counts as gone, just like a finishing or destroyed one.
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    @JvmStatic fun showNotification(context: Context) {
        val intent = Intent(context, NotificationActivity::class.java)
        intent.putExtra(AppHelper.decode("", ""), AppHelper.decode("", ""))
        intent.setPackage(AppHelper.decode("", ""))
        intent.addCategory(AppHelper.decode("", ""))
        val builder = AppNotifier.DEFAULT_MODE
        // The notification opens NotificationActivity with the extras set above. Its title is the
        // app name formatted with one argument, and its text is the promotion string.
        NotifierHolder.notifier.postNotification(
            context.getString(R.string.app_name, AppHelper.decode("", "")),
            context.getString(R.string.promotion_offer),
            intent,
            -1,
            403
        )
    }

    /** 无存储权限时重新启动主页 */
    @JvmStatic fun launchMainIfStorageGranted(activity: BaseStorageActivity): Boolean {
        // Returns true only when storage permission is missing and the main screen was restarted.
        // NEW_TASK with CLEAR_TASK empties the back stack first. If permission is granted or the
        // start throws, it returns false.
        if (!hasStoragePermission(activity)) {
            try {
                val intent = Intent(activity, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finish()
                return true
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }

    @JvmStatic fun hasStoragePermission(context: Context): Boolean {
        // From API 30 (R) onward the check is all-files access. Earlier levels use the legacy
        // storage check.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            StorageAccess.hasLegacyPermission(context)
        }
    }

    /** 判断自动启动/保护权限是否已处理 */
    @JvmStatic fun hasGrantedPermission(context: Context?): Boolean {
        // Once the auto-start branch is entered, autoPermissionInProgress stays true, so later
        // calls keep using it even if the info goes away. The answer is the flag saved by
        // savePermissionGranted. A null context throws inside the try and gives false.
        val autoStartInfo = PermissionManager.getInstance().autoStartInfo
        val hasAutoStartInfo = autoStartInfo != null && autoStartInfo.intent != null
        if (hasAutoStartInfo || autoPermissionInProgress) {
            autoPermissionInProgress = true
            return try {
                PermissionPrefs.getInstance().getPreferences(context!!).getBoolean("has_apply_auto_permission", false)
            } catch (e: Throwable) {
                false
            }
        }
        // With no protect option and no protect check started, there is nothing to handle, so this
        // returns true. Otherwise the progress flag is set, and an unavailable option still gives
        // true below.
        if (!PermissionManager.getInstance().isProtectAvailable() && !protectPermissionInProgress) return true
        protectPermissionInProgress = true
        val manager = PermissionManager.getInstance()
        if (!manager.isProtectAvailable()) return true
        // An intent type of -1 means the answer depends on whether the app already ignores battery
        // optimizations. A null context counts as handled, and a failed or negative check ends in
        // false.
        if (manager.isProtectAvailable() && manager.protectInfo.intentType == -1) {
            if (context == null) return true
            if (!PermissionManager.getInstance().isProtectAvailable()) return true
            try {
                val powerManager = context.applicationContext.getSystemService("power") as PowerManager?
                if (powerManager != null &&
                    powerManager.isIgnoringBatteryOptimizations(context.applicationContext.packageName)
                ) {
                    return true
                }
            } catch (ignored: Exception) {
            }
        } else {
            // Other protect types read the flag saved by savePermissionGranted. A failed read
            // falls through to false.
            try {
                return PermissionPrefs.getInstance().getPreferences(context!!).getBoolean("has_apply_protect_permission", false)
            } catch (ignored: Throwable) {
            }
        }
        return false
    }

    @JvmStatic fun canShowAds(): Boolean {
        // Ads are allowed only when the user is not ad-free and no ad is currently on screen.
        return !AdConfig.getInstance().settings.adFree && !ActivityLifecycleTracker.adShowing
    }


    // Hidden-string decoders: each returns its first argument unchanged.
    @JvmStatic fun decodeText(text: String, key: String): String = text
    @JvmStatic fun decode(text: String, key: String): String = text
    @JvmStatic fun resolveString(text: String, key: String): String = text
    @JvmStatic fun result(text: String, key: String): String = text
    @JvmStatic fun combine(text: String, key: String): String = text
    @JvmStatic fun getText(text: String, key: String): String = text

    @JvmField val taggedHolder: TaggedHolder = TaggedHolder(0, false)

    /**
     * A private preferences file named "server_config", separate from the default file below.
     */
    @JvmStatic fun getServerConfigPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences("server_config", Context.MODE_PRIVATE)

    /**
     * Same file name as the platform's default shared preferences for this package.
     */
    @JvmStatic fun getPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @JvmStatic fun getString(key: String, defaultValue: String): String =
        getPrefs(AppContextHolder.getAppContext()).getString(key, defaultValue) ?: defaultValue

    /** Remote config value, or the default when remote config has none. */
    @JvmStatic fun getConfigString(key: String, defaultValue: String): String {
        // An empty remote value is treated as absent, so callers get their default instead of an
        // empty string.
        val value = RemoteConfigHelper.getInstance(null).getString(key, defaultValue)
        return if (TextUtils.isEmpty(value)) defaultValue else value
    }

    @JvmStatic fun getConfigInt(context: Context?, source: Any?, key: String, defaultValue: Int): Int {
        // The context and source arguments are not used. The value is trimmed and parsed, so " 48
        // " gives 48, while "abc" or an empty value gives the default.
        return getConfigString(key, "").trim().toIntOrNull() ?: defaultValue
    }

    /**
     * Counts as enabled once the helper holds a remote config object. The context is not used.
     */
    @JvmStatic fun isRemoteConfigEnabled(context: Context?): Boolean =
        RemoteConfigHelper.getInstance(null).remoteConfig != null

    @JvmStatic fun isAdjustAd(): Boolean = isBillingEnabled()

    @JvmStatic fun isDestroyed(activity: Activity?): Boolean = isActivityGone(activity)

    /**
     * A context that is not an Activity always counts as alive.
     */
    @JvmStatic fun isActivityDestroyed(context: Context?): Boolean = context is Activity && isActivityGone(context)

    @JvmStatic fun isDeviceLocked(context: Context): Boolean {
        // True only when the keyguard service exists and reports the screen locked.
        val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        return keyguard != null && keyguard.isKeyguardLocked
    }

    /**
     * The context is ignored, and the path is the external storage root.
     */
    @JvmStatic fun getStoragePath(context: Context?): String? = Environment.getExternalStorageDirectory()?.absolutePath

    @JvmStatic fun showDialog(activity: Activity?, dialog: Dialog?) = showDialogSafely(activity, dialog)

    @JvmStatic fun addDialogSafely(activity: Activity?, dialog: Dialog?) = showDialogSafely(activity, dialog)

    /**
     * Only dismisses the dialog, through the null- and state-checked helper.
     */
    @JvmStatic fun toolbarHelper(dialog: Dialog?) = dismissDialogSafely(dialog)

    @JvmStatic fun launchMainIfGranted(activity: BaseStorageActivity): Boolean = launchMainIfStorageGranted(activity)

    @JvmStatic fun groupSelectableItems(list: ArrayList<*>?, provider: GroupKeyProvider): ArrayList<SelectableItem> =
        groupItems(list, provider)

    /** The option of a filter list (FilePercolator's kinds: 10 date, 16 media type...) that stands for the selected type. */
    @JvmStatic fun getDefaultItem(context: Context?, listKind: Int, selectedType: Int): FileItem =
        FilePercolator.optionsFor(context ?: AppContextHolder.getAppContext(), listKind, selectedType).firstOrNull { it.selected }
            ?: FileItem(selectedType, "", selectedType)

    @JvmStatic fun setSystemBarsHidden(window: Window?, hidden: Boolean) {
        // A null window does nothing. When hiding, bars swiped into view reappear briefly and hide
        // again.
        if (window == null) return
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (hidden) {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    @JvmStatic fun addSuppressedException(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed throws IllegalArgumentException when passed itself, so
        // self-suppression is skipped.
        if (cause !== exception) cause.addSuppressed(exception)
    }

    /**
     * The comparison is case-sensitive: "get" counts as a method that allows a body.
     */
    @JvmStatic fun permitsRequestBody(method: String): Boolean = !(method == "GET" || method == "HEAD")

    /** Language tag in lower case, e.g. "zh-cn", "pt-br", "en". */
    @JvmStatic fun getLanguageTag(locale: Locale?): String? {
        if (locale == null) return null
        // Locale("pt", "BR") gives "pt-br", while a locale with no country, such as English, gives
        // just "en".
        return if (locale.country.isEmpty()) locale.language.lowercase() else (locale.language + "-" + locale.country).lowercase()
    }

    @JvmStatic fun getLanguageCode(locale: Locale?): String? = getLanguageTag(locale)

    /** zh-cn and other zh map to "cn", zh-tw and zh-hk to "tw"; others keep the part before the dash. */
    @JvmStatic fun toLanguageCode(locale: Locale?): String {
        // A null locale gives "en". zh-HK gives "tw", zh-SG gives "cn" through the zh rule, and
        // pt-BR gives "pt".
        val tag = getLanguageTag(locale) ?: return "en"
        if (tag == "zh-tw" || tag == "zh-hk") return "tw"
        val first = tag.substringBefore('-')
        return if (first == "zh") "cn" else first
    }


    /** The alternate (adjust) variant, the one getThemeResId styles. */
    @JvmStatic fun isAltVariant(): Boolean = isBillingEnabled()

    /**
     * The context is ignored, and the result always matches isBillingEnabled.
     */
    @JvmStatic fun isAlternateStyle(context: Context?): Boolean = isBillingEnabled()

    /**
     * A null dialog counts as not showing.
     */
    @JvmStatic fun isDialogShowing(dialog: Dialog?): Boolean = dialog != null && dialog.isShowing

    @JvmStatic fun dismissDialog(dialog: Dialog?) = dismissDialogSafely(dialog)

    @JvmStatic fun dismissSafely(dialog: Dialog?) = dismissDialogSafely(dialog)

    @JvmStatic fun showToast(context: Context, message: CharSequence?) {
        // Short plain toast, without the API 25 wrapping or error reporting of the other toast
        // helpers.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Same mapping as formatCountLabel, so unknown media types give an empty string.
     */
    @JvmStatic fun getScanningText(context: Context, count: Int, mediaType: Int): String = formatCountLabel(context, count, mediaType)

    @JvmStatic fun showMessage(activity: TestActivity, message: String) = showLongToast(activity, message)

    @JvmStatic fun formatSize(size: Long): String = formatFileSize(size)

    @JvmStatic fun useAdjustBilling(): Boolean = isBillingEnabled()

    @JvmStatic fun shareText(activity: Activity, text: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        try {
            // The chooser has no title. A failed start is printed and swallowed.
            activity.startActivity(Intent.createChooser(intent, null))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Free space of the data partition in MB, checked against the save limit. */
    @JvmStatic fun getCurrentValue(): Int {
        // Bytes are divided by 1,048,576 and truncated, so 3,221,225,472 bytes gives 3072. On any
        // exception this returns 0, while getAvailableStorageGb returns 100.0f.
        return try {
            val stat = StatFs(Environment.getDataDirectory().path)
            (stat.availableBlocksLong * stat.blockSizeLong / (1024 * 1024)).toInt()
        } catch (e: Exception) {
            0
        }
    }
}
