/*
 * Wraps one object in target and acts as one of many unrelated adapters around it: a header list
 * kept as flat name/value strings for okhttp, a big-endian byte reader over an InputStream, a
 * ContentInfo view, a WebView message-listener bridge, a window-insets handler, and callbacks for
 * activities and fragments. Each method casts target to the type its role needs, so calling a
 * method meant for another role throws ClassCastException. kind only picks the starting target in
 * the single-int constructor and the toString format. Several gate methods first check that target
 * holds a non-null TaggedHolder, then read remote config, debug settings or billing.
 * showDialogOnce replaces target with the dialog it opens, and isDialogShowing reads that dialog
 * back.
 */
package app.webmessage


import A7.C_2
import A7.P3_2
import A7.R2_2
import A7.e0_2
import A7.q3_2


import app.ads.callbacks.RemoteConfig

import app.dialog.RecoveryProgressDialog

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.datastore.preferences.protobuf.g0_2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import androidx.appcompat.widget.ViewUtils
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.activity.EnhanceActivity
import melbenex.photosrecovery.allrecovery.activity.MediaListViewActivity
import melbenex.photosrecovery.allrecovery.activity.SettingActivity
import melbenex.photosrecovery.allrecovery.ui.act.SelmeVioResultActivity
import melbenex.photosrecovery.allrecovery.ui.act.WaChatDetailActivity

import app.analytics.FeatureGate
import app.analytics.EventLogger
import app.chatstore.ChatSession
import app.chatstore.MultiRoleHolder
import app.filelist.FileItem
import app.filelist.PopupHost
import app.update2.BooleanListener
import app.ui.ResultCallback
import app.ui.AppContextHolder
import app.core2.deleteFileOrDocument
import app.widget.Callback
import app.work.ButtonActionRunnable
import app.work.DispatchListener
import app.ui.support.ActivityTracker
import app.util4.AppUtils
import app.config.RemoteConfig as RemoteConfig2
import app.recovery.ui.ScanResultFragment
import app.storage.ScanResultItem
import app.cleanup.ScanListener
import app.cleanup.CompletionListener
import app.platform2.ConfigPrefs
import app.scan.ScanState
import app.log.ConfigLog
import ads2.AdsSettings
import app.utils.DebugLog
import ads2.SessionState
import ads2.ServiceAction
import app.identity.AdConfig2


import java.io.File
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArraySet

import kotlin.coroutines.Continuation

import androidx.webkit.WebViewCompat
import androidx.webkit.internal.WebMessageListenerAdapter
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import kotlin.jvm.functions.Function1

// Shared holder whose behaviour depends on the kind passed at construction
class TaggedHolder :
    WebMessageListenerBoundaryInterface,
    B3.j_2, H3.l_2, CompletionListener, Sa.i_2, R4.b_2, c6.c_2, f0.f_2, Callback, na.a_2, OnCompleteListener<Any?>, PopupHost, BooleanListener, OnApplyWindowInsetsListener, ResultCallback {

    /**
     * Set once by each constructor. toString reads 5 and 16, the single-int constructor treats 20
     * specially, and the ContentInfo constructor always sets 16.
     */
    @JvmField
    val kind: Int
    /** What this holder wraps. */
    @JvmField
    var target: Any? = null
    /**
     * Alias of target: reading or writing either one changes the same field, and every method
     * below goes through this property.
     */
    var webMessageBoundaryInterface: Any?
        get() = target
        set(value) { target = value }

    /**
     * Leaves target null, so the gate methods that test for a held TaggedHolder return their
     * defaults (false, 0 or an empty string) until target is set.
     */
    constructor(kind: Int, z: Boolean) {
        this.kind = kind
    }

    constructor(jsReplyProxyBoundaryInterface: Any?, kind: Int) {
        this.kind = kind
        this.webMessageBoundaryInterface = jsReplyProxyBoundaryInterface
    }

    /**
     * Kind 20 starts with an accessibility node provider. Any other kind starts with an empty
     * string list with room for 20 entries, which is what add, findValue, remove, setValue and
     * build expect.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            20 -> this.webMessageBoundaryInterface = androidx.core.view.accessibility.AccessibilityNodeProviderCompat().provider
            else -> this.webMessageBoundaryInterface = ArrayList<String>(20)
        }
    }

    /**
     * Fixes kind at 16 so toString prints the ContentInfoCompat form; a, d, i and j then read this
     * ContentInfo.
     */
    constructor(contentInfo: ContentInfo) {
        this.kind = 16
        this.webMessageBoundaryInterface = contentInfo
    }

    /**
     * Throws ClassCastException unless target is the string list. Names are compared ignoring
     * case. Example: the list [Accept, a, accept, b] looked up with ACCEPT returns b.
     */
    fun findValue(name: String): String? {
        val namesAndValues: ArrayList<String> = this.webMessageBoundaryInterface as ArrayList<String>
        // Names sit at even indexes, each followed by its value; the last match wins
        for (i in namesAndValues.size - 2 downTo 0 step 2) {
            if (name.equals(namesAndValues[i], true)) {
                return namesAndValues[i + 1]
            }
        }
        return null
    }
    /**
     * Returns an empty string unless target holds a TaggedHolder and the show_new_ui preference is
     * true, which is also its value when unset. The first matching branch then decides: a missing
     * app context, the app's debug mode, the remote openDebug switch (which returns uiVariant), or
     * else the remote config value, with a decoded default used when that value is empty.
     */
    fun getStoredString(): String {
        var combinedKey = ""
        if (this.webMessageBoundaryInterface as TaggedHolder? != null) {
            val bridge = ConfigPrefs.bridgeFactory
            val context = AppContextHolder.getAppContext()
            if (bridge.getConfigPrefs(context).prefs.getBoolean("show_new_ui", true)) {
                val appContext = AppContextHolder.getAppContext()
                val logTag = FeatureGate.logTag
                val str = ads2.AppHelper.decodeText("", "")
                if (appContext == null) {
                    combinedKey = ads2.AppHelper.decodeText("", "")
                } else if (AppUtils.instance.isDebugMode()) {
                    DebugLog.log(str, ads2.AppHelper.decodeText("", ""))
                    combinedKey = ads2.AppHelper.decodeText("", "")
                } else if (RemoteConfig2.getInstance().openDebug) {
                    ConfigLog.debug(str, RemoteConfig.get().uiVariant)
                    combinedKey = RemoteConfig.get().uiVariant
                } else {
                    combinedKey = ads2.AppHelper.getConfigString(str, "")
                    ConfigLog.info(str + ads2.AppHelper.decodeText("", ""), combinedKey)
                    if (TextUtils.isEmpty(combinedKey)) {
                        combinedKey = ads2.AppHelper.decodeText("", "")
                        ConfigLog.info(str, ads2.AppHelper.decodeText("", ""))
                    }
                    ConfigLog.info(str, combinedKey)
                }
            }
        }
        return combinedKey
    }
    fun getIconResId(): Int {
        // The lock-clock drawable is returned only when target holds a TaggedHolder; otherwise the
        // result is 0.
        if (this.webMessageBoundaryInterface as TaggedHolder? != null) {
            return R.drawable.baseline_lock_clock_white_24
        }
        return 0
    }
    /**
     * Looks up a string resource by name, optionally in another locale, without touching the app's
     * own configuration: a copy of the configuration gets the locale, and a new configuration
     * context reads the resource.
     */
    fun getLocalizedString(key: String?, languageCode: String?): String? {
        val configurationContext = this.webMessageBoundaryInterface as Ta.a_2
        var context = configurationContext.b
        val packageContext = configurationContext.b
        if (languageCode != null) {
            // Underscores and hyphens both split the tag. Example: zh_Hant_TW gives [zh, Hant,
            // TW]; the 4-letter part moves index to 2 and becomes the third Locale argument, and
            // TW is the country, so the result is Locale(zh, TW, Hant). pt-BR gives Locale(pt, BR,
            // empty).
            val localeParts = languageCode.replace('_', '-').split("-")
            val language = localeParts[0]

            var index = 1
            val region: String
            if (localeParts.size > 1 && localeParts[1].length == 4) {
                region = localeParts[1]
                index = 2
            } else {
                region = ""
            }
            // A part shorter than 2 or longer than 3 letters, or no part at all, leaves the
            // country empty. Example: en gives Locale(en, empty, empty).
            val country = if (localeParts.size > index && localeParts[index].length >= 2 && localeParts[index].length <= 3) localeParts[index] else ""

            val locale = Locale(language, country, region)
            val config = Configuration(packageContext.resources.configuration)
            config.setLocale(locale)
            context = packageContext.createConfigurationContext(config)
        }
        // The id is looked up under the base package name. A missing resource gives id 0 and
        // therefore null, not an exception.
        val packageName = packageContext.packageName
        val stringId = context.resources.getIdentifier(key, "string", packageName)
        return if (stringId != 0) context.resources.getString(stringId) else null
    }
    /**
     * Uses the same null gate as the other checks: without a held TaggedHolder, no ad lookup is
     * made.
     */
    fun isFeatureEnabled(): Boolean {
        return if (this.webMessageBoundaryInterface as TaggedHolder? != null) {
            ads2.AppHelper.canShowAds()
        } else {
            false
        }
    }
    fun canShowDialog(activityContext: androidx.appcompat.app.AppCompatActivity?): Boolean {
        return this.webMessageBoundaryInterface as TaggedHolder? != null && RemoteConfig2.get().canShow(activityContext)
    }
    /**
     * All four conditions must hold: a held TaggedHolder, remote openDebug, remote featureFlag and
     * an active session. && stops at the first false one, so later settings are not read.
     */
    fun isDebugFlagSet(): Boolean {
        return this.webMessageBoundaryInterface as TaggedHolder? != null && RemoteConfig2.getInstance().openDebug && RemoteConfig.get().featureFlag && SessionState.active
    }
    fun isHolding(): Boolean {
        return this.webMessageBoundaryInterface as TaggedHolder? != null
    }
    /**
     * Reads the dialog that showDialogOnce stored. Any other non-null target type makes the cast
     * throw.
     */
    fun isDialogShowing(): Boolean {
        val progressDialog = this.webMessageBoundaryInterface as RecoveryProgressDialog?
        return progressDialog != null && progressDialog.isShowing
    }
    /**
     * Returns false without a held TaggedHolder and true when there is no app context. With remote
     * openDebug on, the result is the remote defaultFlag. Otherwise the config value replaces the
     * decoded stored default only when it is non-empty, and the result is whether that value
     * equals a decoded constant.
     */
    fun isAccountVerified(): Boolean {
        if (this.webMessageBoundaryInterface as TaggedHolder? != null) {
            val context = AppContextHolder.getAppContext()
            val logTag = FeatureGate.logTag
            var verified: Boolean
            if (context == null) {
                verified = true
            } else {
                ads2.AppHelper.decodeText("", "")
                val configKey = ads2.AppHelper.decodeText("", "")
                verified = RemoteConfig.get().defaultFlag
                var storedValue = ads2.AppHelper.decodeText("", "")
                if (RemoteConfig2.getInstance().openDebug) {
                    ads2.AppHelper.decodeText("", "")
                    val tag = DebugLog.TAG
                    if (AdsSettings.getInstance().debugEnabled) {
                        ads2.AppHelper.decodeText("", "")
                    }
                } else {
                    val resolvedKey = ads2.AppHelper.getConfigString(configKey, storedValue)
                    ads2.AppHelper.decodeText("", "")
                    ads2.AppHelper.decodeText("", "")
                    val tag = DebugLog.TAG
                    if (AdsSettings.getInstance().debugEnabled) {
                        ads2.AppHelper.decodeText("", "")
                    }
                    if (!TextUtils.isEmpty(resolvedKey)) {
                        storedValue = resolvedKey
                    }
                    ads2.AppHelper.decodeText("", "")
                    if (AdsSettings.getInstance().debugEnabled) {
                        ads2.AppHelper.decodeText("", "")
                    }
                    verified = storedValue == ads2.AppHelper.decodeText("", "")
                }
            }
            return verified
        }
        return false
    }
    /**
     * Always declines by returning false, whatever the command, flags or extras.
     */
    fun handleCommand(command: Int, flags: Int, extras: Bundle?): Boolean {
        return false
    }

    /**
     * Removes every pair whose name matches, ignoring case. After a pair is removed, the index
     * steps back by 2, so the following += 2 re-checks the pair that slid into that place.
     * Example: [a, 1, A, 2, b, 3] with name a leaves [b, 3].
     */
    fun remove(name: String) {
        var i = 0
        while (true) {
            val namesAndValues: ArrayList<String> = this.webMessageBoundaryInterface as ArrayList<String>
            if (i >= namesAndValues.size) {
                return
            }
            if (name.equals(namesAndValues[i], true)) {
                namesAndValues.removeAt(i)
                namesAndValues.removeAt(i)
                i -= 2
            }
            i += 2
        }
    }
    /**
     * Does nothing for a null, finishing or destroyed activity or a null item. It also opens no
     * second dialog while the one stored in target is still showing.
     */
    fun showDialogOnce(activity: androidx.appcompat.app.AppCompatActivity?, scanResultItem: ScanResultItem?, action: Function1<Any?, Any?>?) {
        if (activity != null && !activity.isFinishing && !activity.isDestroyed && scanResultItem != null) {
            val recoveryProgressDialog = this.webMessageBoundaryInterface as RecoveryProgressDialog?
            if (recoveryProgressDialog != null && recoveryProgressDialog.isShowing) {
                return
            }
            // Only an EnhanceActivity, or an activity that g0_2.m accepts, may show the dialog.
            // Any other activity gets the recovery_msg_ad_not_loaded toast instead.
            val boo = activity is EnhanceActivity || g0_2.m(activity)
            if (!boo) {
                ads2.AppHelper.showInfoIconToast(activity, activity.getString(R.string.recovery_msg_ad_not_loaded))
                return
            }
            // The action runnable is given this holder along with the action, activity and item.
            // Storing the dialog in target replaces whatever the holder wrapped before.
            val recoveryProgressDialog2 = RecoveryProgressDialog(activity, scanResultItem, ButtonActionRunnable(action, activity, scanResultItem, this, 1))
            this.webMessageBoundaryInterface = recoveryProgressDialog2
            ads2.AppHelper.showDialogSafely(activity, recoveryProgressDialog2)
        }
    }
    /**
     * a, d, i and j all read the wrapped ContentInfo: its clip, its flags, the object itself, and
     * its source.
     */
    override fun a(): ClipData {
        return (this.webMessageBoundaryInterface as ContentInfo).clip
    }
    /**
     * onDone and the no-argument onComplete both end in the fragment's handleDone, so either
     * callback has the same effect.
     */
    override fun onDone() {
        (this.webMessageBoundaryInterface as ScanResultFragment).handleDone()
    }
    override fun onComplete() = onDone()
    /**
     * Updates the wrapped ScanState's position, then marks it with state code 11.
     */
    override fun setSeekPosition(bytePosition: Long) {
        val scanState = this.webMessageBoundaryInterface as ScanState
        scanState.setPosition(bytePosition)
        scanState.state = 11
    }
    /**
     * The activity is finished in every case. Before that, the AdConfig2 ad is shown on the
     * current top activity, but only if the cache allows it for this activity, notifications are
     * enabled and a top activity exists.
     */
    override fun close() {
        val x = ads2.AppHelper.lruCache
        val activity = this.webMessageBoundaryInterface as SelmeVioResultActivity
        if (x.canShowFor(activity) && FeatureGate.isNotificationEnabled(activity)) {
            val topActivity = ActivityTracker.getTopActivity()
            if (topActivity != null) {
                AdConfig2.getInstance().show(topActivity, true)
            }
        }
        activity.finish()
    }
    override fun d(): Int {
        return (this.webMessageBoundaryInterface as ContentInfo).flags
    }
    override fun dismiss() {
        (this.webMessageBoundaryInterface as MediaListViewActivity).onPopupDismissed()
    }
    /**
     * Listeners hear the event before the item is added to results. A CopyOnWriteArraySet iterates
     * over a snapshot, so listeners added or removed during dispatch do not change this loop.
     */
    override fun dispatchEvent(item: ScanResultItem, message: String, eventCode: Long) {
        val scanState = this.webMessageBoundaryInterface as ScanState
        for (listener in scanState.listeners as CopyOnWriteArraySet<ScanListener>) {
            listener.onEvent(eventCode, message)
        }
        scanState.results.add(item)
        DebugLog.log(ads2.AppHelper.decodeText("", ""),
            ads2.AppHelper.decodeText("", "") + message
                + ads2.AppHelper.decodeText("", "") + eventCode)
    }
    /**
     * Reads two bytes big-endian. Kotlin evaluates the left t() first, so that byte becomes the
     * high byte. Example: bytes 0x12 then 0x34 give 0x1234, which is 4660. End of stream in either
     * read throws from t().
     */
    override fun f(): Int {
        return (t().toInt() shl 8) or t().toInt()
    }
    /**
     * Skips up to bytesLength bytes and returns how many were actually skipped; a negative request
     * returns 0. When skip reports 0, a single read() advances one byte, and end of stream stops
     * the loop. Example: asked for 10, skip returns 4, then 0, then read() returns -1, so the
     * result is 10 - 6 = 4.
     */
    override fun g(bytesLength: Long): Long {
        if (bytesLength < 0) {
            return 0L
        }
        var remaining = bytesLength
        while (remaining > 0) {
            val inputStream = this.webMessageBoundaryInterface as InputStream
            val skipped = inputStream.skip(remaining)
            if (skipped > 0) {
                remaining -= skipped
            } else {
                if (inputStream.read() == -1) {
                    break
                }
                remaining--
            }
        }
        return bytesLength - remaining
    }
    /**
     * Takes the package name from field b of the wrapped m3.b_2, cast to Context, and throws
     * NullPointerException rather than return null.
     */
    override fun get(): Any {
        val packageName = ((this.webMessageBoundaryInterface as m3.b_2).b as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }
    /**
     * Tells the WebView support library boundary which features this listener handles; only these
     * two names are declared.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }
    /**
     * A null result starts nothing. Otherwise the chat detail screen opens with the session as its
     * extra and request code 9010, with the fragment's activity as the caller. requireActivity
     * throws when the fragment is not attached.
     */
    override fun onResult(result: Any?) {
        val chatSession = result as ChatSession?
        val activity = (this.webMessageBoundaryInterface as androidx.fragment.app.Fragment).requireActivity()
        val key = WaChatDetailActivity.EXTRA_CHAT
        if (chatSession != null) {
            val intent = Intent(activity, WaChatDetailActivity::class.java)
            intent.putExtra(WaChatDetailActivity.EXTRA_CHAT, chatSession)
            activity.startActivityForResult(intent, 9010)
        }
    }
    override fun i(): ContentInfo {
        return this.webMessageBoundaryInterface as ContentInfo
    }
    override fun j(): Int {
        return (this.webMessageBoundaryInterface as ContentInfo).source
    }
    /**
     * First reports the click to the wrapped ad's listener when an ad is present. An empty or null
     * action goes through navUtils.a. Otherwise cardData must be non-null, since !! throws, and
     * K.a(2, 7000) runs before navUtils.c.
     */
    fun handleAdClick(cardData: C_2?, action: String?) {
        val e0Var = this.webMessageBoundaryInterface as R2_2
        val ad = e0Var.l
        if (ad != null) {
            val originalAd = (ad.target as q3_2).a_4
            val listener = originalAd.listener
            listener?.onClick(originalAd)
        }
        val navUtils = e0_2()
        val empty = TextUtils.isEmpty(action)
        val rootView = e0Var.b
        if (empty) {
            navUtils.a(cardData, 1, rootView.context)
        } else {
            val context = rootView.context
            cardData!!.K.a(2, 7000)
            navUtils.c(cardData, action, 1, context)
        }
    }
    /**
     * Only true shows the success toast with the feedback_sent text; false does nothing.
     */
    override fun onChanged(rootChanged: Boolean) {
        if (rootChanged) {
            val settingActivity = this.webMessageBoundaryInterface as SettingActivity
            ads2.AppHelper.showIconToast(settingActivity, ServiceAction.SUCCESS, settingActivity.getString(R.string.feedback_sent))
        }
    }
    /**
     * Acts only when both e0Var.a and e0Var.k are set. It then calls e and h on e0Var.a in that
     * order, passing the WebView and the ad view's AdChoices view.
     */
    fun attachAdChoices(webView: WebView?) {
        val e0Var = this.webMessageBoundaryInterface as R2_2
        val bridge = e0Var.a
        if (bridge != null) {
            val holder = e0Var.k
            if (holder != null) {
                val adView = holder.view
                bridge.e(webView, A1.e_2(adView.adChoicesView, 3))
                bridge.h()
            }
        }
    }
    /**
     * Keeps view v clear of the system window insets and manages a view C sized to the fitted top
     * inset. When C exists and H is false, the top inset is consumed before the insets go on to
     * default handling. Example: with a fitted top of 63 and v shown, v's top margin becomes 63, C
     * is created 63 px high and shown, and children receive a top inset of 0.
     */
    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        // i is reused: first as whether C exists, then as whether v's layout params must be set
        // again.
        var i = 1
        val hiddenOff = 0
        val insetTop = windowInsetsCompat.systemWindowInsetTop
        val delegate = this.webMessageBoundaryInterface as o.w_2
        var top = windowInsetsCompat.systemWindowInsetTop
        val view2 = delegate.v
        val guardShown: Int
        // Only a shown v with margin layout params is fitted. A hidden v only has a non-zero top
        // margin reset to 0.
        if (view2 != null && view2.layoutParams is ViewGroup.MarginLayoutParams) {
            val marginLayoutParams = delegate.v.layoutParams as ViewGroup.MarginLayoutParams
            if (delegate.v.isShown) {
                // The two Rects are created once and reused on later inset passes.
                if (delegate.c0 == null) {
                    delegate.c0 = Rect()
                    delegate.d0 = Rect()
                }
                val rect = delegate.c0
                val rect2 = delegate.d0
                rect.set(windowInsetsCompat.systemWindowInsetLeft, windowInsetsCompat.systemWindowInsetTop, windowInsetsCompat.systemWindowInsetRight, windowInsetsCompat.systemWindowInsetBottom)
                val view3 = delegate.A_3
                // rect starts as the raw insets and is fitted against A_3; its top, left and right
                // then become v's margins.
                ViewUtils.computeFitSystemWindows(view3, rect, rect2)
                val top2 = rect.top
                val left = rect.left
                val rightVal = rect.right
                val view4 = delegate.A_3
                val e0Var = ViewCompat.getRootWindowInsets(view4)
                // C's side margins come from the root window insets, or 0 when none are attached.
                val paddingLeft: Int = if (e0Var == null) 0 else e0Var.systemWindowInsetLeft
                val paddingRight: Int = if (e0Var == null) 0 else e0Var.systemWindowInsetRight
                val changed: Int
                // changed stays 0 when all three margins already match, so v's layout params are
                // not set again.
                if (marginLayoutParams.topMargin == top2 && marginLayoutParams.leftMargin == left && marginLayoutParams.rightMargin == rightVal) {
                    changed = 0
                } else {
                    marginLayoutParams.topMargin = top2
                    marginLayoutParams.leftMargin = left
                    marginLayoutParams.rightMargin = rightVal
                    changed = 1
                }
                val context = delegate.k
                // C is created only once the fitted top is above 0. It starts hidden, spans the
                // full width, is as tall as v's top margin, and is anchored top-left (gravity 51
                // is TOP|LEFT).
                if (top2 > 0 && delegate.C == null) {
                    delegate.C = View(context)
                    delegate.C.visibility = 8
                    val layoutParams = FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51)
                    layoutParams.leftMargin = paddingLeft
                    layoutParams.rightMargin = paddingRight
                    delegate.A_3.addView(delegate.C, -1, layoutParams)
                } else {
                    val view5 = delegate.C
                    if (view5 != null) {
                        val marginLayoutParams2 = view5.layoutParams as ViewGroup.MarginLayoutParams
                        val height = marginLayoutParams2.height
                        val topMargin = marginLayoutParams.topMargin
                        // An existing C is resized only when its height or side margins differ.
                        if (height != topMargin || marginLayoutParams2.leftMargin != paddingLeft || marginLayoutParams2.rightMargin != paddingRight) {
                            marginLayoutParams2.height = topMargin
                            marginLayoutParams2.leftMargin = paddingLeft
                            marginLayoutParams2.rightMargin = paddingRight
                            delegate.C.layoutParams = marginLayoutParams2
                        }
                    }
                }
                val view6 = delegate.C
                if (view6 == null) {
                    i = 0
                }
                // The background is picked only while C is not yet visible: light_grey when bit
                // 0x2000 of the window's system UI visibility is set, originalBackground
                // otherwise.
                if (i != 0 && view6.visibility != 0) {
                    val view7 = delegate.C
                    view7.setBackgroundColor(if ((view7.windowSystemUiVisibility and 0x2000) != 0)
                        androidx.core.content.ContextCompat.getColor(context, R.color.light_grey) else androidx.core.content.ContextCompat.getColor(context, R.color.originalBackground))
                }
                // Without H, an existing C takes the top inset, so the reported top becomes 0.
                if (!delegate.H && i != 0) {
                    top = 0
                }
                guardShown = i
                i = changed
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0
                guardShown = 0
            } else {
                guardShown = 0
                i = 0
            }
            if (i != 0) {
                delegate.v.layoutParams = marginLayoutParams
            }
        } else {
            guardShown = 0
        }
        // C ends up GONE (8) unless it exists and v was shown with margin params, in which case it
        // is VISIBLE (0).
        val view8 = delegate.C
        if (view8 != null) {
            view8.visibility = if (guardShown == 0) 8 else hiddenOff
        }

        // New insets are built only when the top changed; the view's default inset handling then
        // runs with them.
        val e0Var2 = if (insetTop != top) {
            windowInsetsCompat.replaceSystemWindowInsets(windowInsetsCompat.systemWindowInsetLeft, top, windowInsetsCompat.systemWindowInsetRight, windowInsetsCompat.systemWindowInsetBottom)
        } else {
            windowInsetsCompat
        }
        return ViewCompat.onApplyWindowInsets(view, e0Var2)
    }
    /**
     * Drops every pair with the name, ignoring case, then appends the new pair at the end. The
     * loop runs downward, so clearing a two-item sublist does not shift pairs still to be checked.
     * Example: [A, 1, b, 2] with a set to 3 gives [b, 2, a, 3].
     */
    fun setValue(name: String, value: String) {
        okhttp3.Headers.Builder().add(name, value)
        val namesAndValues = this.webMessageBoundaryInterface as ArrayList<String>
        for (i in namesAndValues.size - 2 downTo 0 step 2) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) namesAndValues.subList(i, i + 2).clear()
        }
        this.add(name, value)
    }

    /**
     * Each call resumes the continuation once: with the result as a String when the task succeeded
     * with a non-null result, otherwise with a RuntimeException.
     */
    override fun onComplete(task: Task<Any?>) {
        val result = if (task.isSuccessful) task.result else null
        val continuation = this.webMessageBoundaryInterface as Continuation<Any?>
        if (result != null && task.isSuccessful) {
            continuation.resumeWith(Result.success((task.result as String).toString()))
        } else {
            continuation.resumeWith(Result.failure(RuntimeException("getFirebaseAppInstanceId failed")))
        }
    }
    /**
     * A new WebMessageListenerAdapter wraps target for every message and receives all arguments.
     * Each argument must be non-null, since !! throws on null.
     */
    override fun onPostMessage(webView: WebView?, webMessageBoundaryInterface: InvocationHandler?, uri: Uri?, z: Boolean, jsReplyProxyBoundaryInterface: InvocationHandler?) {
        WebMessageListenerAdapter(this.webMessageBoundaryInterface as WebViewCompat.WebMessageListener)
            .onPostMessage(webView!!, webMessageBoundaryInterface!!, uri!!, z, jsReplyProxyBoundaryInterface!!)
    }
    /**
     * Splits at the first colon after position 0, so a leading colon stays part of the name.
     * Example: :status:200 gives name :status and value 200. Without such a colon the name is
     * empty and one leading colon is dropped, so :path gives value path. The line must be
     * non-empty, since line[0] is read.
     */
    fun parseAndAdd(line: String) {
        val i = line.indexOf(':', 1)
        if (i != -1) {
            val str2 = line.substring(0, i)

            val str3 = line.substring(i + 1)
            this.add(str2, str3)
        } else {
            if (line[0] == ':') {
                val str = line.substring(1)
                this.add("", str)
            } else {
                this.add("", line)
            }
        }
    }
    /**
     * Values are trimmed but names are stored as given. Each name is immediately followed by its
     * value, which findValue, remove and build rely on.
     */
    fun add(name: String, value: String) {
        val namesAndValues: ArrayList<String> = this.webMessageBoundaryInterface as ArrayList<String>
        namesAndValues.add(name)
        namesAndValues.add(value.trim())
    }
    /**
     * Passes the flat name/value list as varargs, so it must hold an even count, which add
     * maintains.
     */
    fun build(): okhttp3.Headers {
        val namesAndValues = (this.webMessageBoundaryInterface as ArrayList<String>).toTypedArray<String>()
        return okhttp3.Headers.headersOf(*namesAndValues)
    }
    /**
     * get replies with enabled set to true and the stored bytes, which are null if none were
     * stored. put stores the argument bytes, replacing any earlier ones, and replies null. Any
     * other method goes to the fallback's a with null.
     */
    override fun handleMethodCall(methodCall: MultiRoleHolder, result: DispatchListener) {
        val channel = this.webMessageBoundaryInterface as P3_2
        when (methodCall.primary as String) {
            "get" -> {
                val bArr = channel.b as ByteArray?
                val hashMap = HashMap<String, Any?>()
                hashMap["enabled"] = true
                hashMap["data"] = bArr
                result.dispatch(hashMap)
            }
            "put" -> {
                channel.b = methodCall.secondary as ByteArray?
                result.dispatch(null)
            }
            else -> {
                (result.fallback as Ma.f_2).a(null)
            }
        }
    }
    /**
     * Returns one byte in the range 0 to 255 as a Short. End of stream throws B3.i_2 instead of
     * returning -1.
     */
    override fun t(): Short {
        val read = (this.webMessageBoundaryInterface as InputStream).read()
        if (read != -1) {
            return read.toShort()
        }
        throw B3.i_2()
    }
    /**
     * Kind 5 appends the wrapped object as the fragment, kind 16 prints the ContentInfo, and any
     * other kind uses the default Object form.
     */
    override fun toString(): String {
        if (this.kind != 5) {
            return if (this.kind != 16) {
                super.toString()
            } else {
                val contentInfo = this.webMessageBoundaryInterface as ContentInfo?
                "ContentInfoCompat{$contentInfo}"
            }
        }
        val obj = this.webMessageBoundaryInterface as H3.i_2?
        return super.toString() + "{fragment=" + obj + "}"
    }
    /**
     * Both lookups return null for every id, so no node info is exposed.
     */
    fun getInfo(id: Int): androidx.core.view.accessibility.AccessibilityNodeInfoCompat? {
        return null
    }
    fun getInfoAt(id: Int): androidx.core.view.accessibility.AccessibilityNodeInfoCompat? {
        return null
    }
    /**
     * Writes only when target holds a TaggedHolder. logMessage, v and warn share this gate, and
     * logRecoveryMessage adds its prefix first.
     */
    fun log(message: String?) {
        if (this.webMessageBoundaryInterface as TaggedHolder? != null) {
            DebugLog.log(message)
        }
    }

    fun logRecoveryMessage(message: String?) {
        log("Message_Recovery  $message")
    }

    fun logMessage(message: String?) = log(message)

    fun v(message: String?) = log(message)

    fun warn(message: String?) = log(message)

    /** True unless the app is built debuggable. */
    fun isRelease(): Boolean =
        (AppContextHolder.getAppContext().applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) == 0
    /**
     * Returns false without a held TaggedHolder; otherwise the answer is deleteFileOrDocument's
     * result for the file. && keeps that call from running when target is null.
     */
    fun canAccessFile(context: Context, file: File): Boolean {
        return this.webMessageBoundaryInterface as TaggedHolder? != null && deleteFileOrDocument(context, file)
    }
    /**
     * Logs the position as 1-based, applies the sort type and reloads the list before the label
     * text changes. item must be non-null, since !! throws.
     */
    override fun onOptionSelected(position: Int, item: FileItem?) {
        val mediaListViewActivity = this.webMessageBoundaryInterface as MediaListViewActivity
        EventLogger.logLevelEvent(mediaListViewActivity, 2, position + 1)
        mediaListViewActivity.sortType = item!!.type
        mediaListViewActivity.reloadList()
        mediaListViewActivity.sortLabel.text = item.label
    }
    /**
     * Delegates to the wrapped c6.c_2 and rejects a null result with NullPointerException.
     */
    override fun zza_3(): Any {
        val value = (this.webMessageBoundaryInterface as c6.c_2).zza_3() as b6.d_2?
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return value
    }
    /**
     * Anchors the popup at the activity's sortAnchor view.
     */
    override fun show() {
        val mediaListViewActivity = this.webMessageBoundaryInterface as MediaListViewActivity
        mediaListViewActivity.onPopupShown(mediaListViewActivity.sortAnchor)
    }

    /** Shows the recovery dialog for the item; the callback gets the recovered item. */
    fun startRecovery(activity: androidx.appcompat.app.AppCompatActivity?, item: ScanResultItem?, callback: Any?) {
        @Suppress("UNCHECKED_CAST")
        showDialogOnce(activity, item, callback as Function1<Any?, Any?>?)
    }
    /** True once the user holds premium, so the ads stay off. */
    fun isAgreed(): Boolean = this.webMessageBoundaryInterface as TaggedHolder? != null && ads2.AppHelper.isBillingEnabled()

    /**
     * instance returns AppLogger.instance on every read; nothing is stored here.
     */
    companion object {
        /** The app's settings holder (see AppLogger). */
        @JvmStatic
        val instance: TaggedHolder
            get() = app.logging.AppLogger.instance
    }
}
