/*
 * Provides a base activity that builds the screen, styles the system bars and handles a storage
 * folder grant returned from a picker. onCreate reads the dark-mode setting, then setupContent
 * runs the framework onCreate, inflates getLayoutId(), applies the bar styling, and calls
 * initViews then loadData; onSetupComplete follows only on a fresh start. requestStoragePermission
 * records pendingPath and shows a dialog, and a later result with request code 500 is checked in
 * onActivityResult against pendingPath and the returned tree URI. That URI is then either saved
 * with a persistable read/write grant or requested again. The paused flag and the dialog reference
 * are shared with the lifecycle callbacks.
 */
package ads.model

import app.dialog.InfoDialog
import app.platform2.ConfigPrefs
import app.platform2.LocaleUtils
import app.storage2.StoragePathGuard
import app.config.RemoteConfig
import ads2.AdsSettings
import ads2.ServiceAction
import ads2.AppHelper
import app.billing.holder.ActivityLifecycleTracker
import app.analytics.EventLogger
import app.logging.AppLogger
import androidx.appcompat.app.AppCompatActivity
import callbacks.DeferredBind
import com.gyf.immersionbar.ImmersionBar
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.provider.DocumentsContract
import melbenex.photosrecovery.allrecovery.PhotoApplication
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.SplashActivity
import melbenex.photosrecovery.allrecovery.activity.VerifySoActivity
import java.util.regex.Pattern

abstract class BaseStorageActivity : AppCompatActivity() {
    @JvmField
    var nightMode = false
    /**
     * Set by requestStoragePermission and read in onActivityResult, where characters 9 to 17 of it
     * are compared with the granted tree URI.
     */
    var pendingPath: String? = null
    /**
     * Kept so onDestroy can dismiss the permission dialog if it is still showing.
     */
    var loadingDialog: InfoDialog? = null
    var immersionBar: ImmersionBar? = null
    /**
     * Created on the first OK picker result that carries a URI; its context is used to reach the
     * preferences where the granted URI is saved.
     */
    var treeUriStore: StoragePathGuard? = null
    @JvmField
    var paused = false
    /**
     * True when setupContent caught an exception, in which case initViews and loadData were
     * skipped.
     */
    @JvmField
    var initFailed = false
    /**
     * True when the activity was rebuilt from saved state; onCreate then skips onSetupComplete.
     */
    var restored = false

    /**
     * Sets the theme on every call, including repeats from onWindowFocusChanged, then styles both
     * bars white. The status bar uses dark icons unless nightMode is set, so nightMode must be
     * read before this runs. A null bar only sets the theme.
     */
    open fun setupImmersionBar(bar: ImmersionBar?) {
        setTheme(R.style.Base_Theme_MelbeNex)
        if (bar == null) {
            return
        }
        if (ImmersionBar.hasNavigationBar(this)) {
            bar.transparentNavigationBar()
        }
        bar.navigationBarColor(R.color.base_white)
        bar.statusBarColor(R.color.base_white)
        bar.fitsSystemWindows(true)

        bar.statusBarDarkFont(!nightMode)
        bar.init()
    }

    // region Inherited Methods
    abstract fun getLayoutId(): Int

    abstract fun initViews()

    abstract fun loadData()

    open fun onSetupComplete() {
    }

    /**
     * Calls the framework onCreate itself, so BaseStorageActivity.onCreate reaches super only
     * through here. The layout must be set before ImmersionBar.with and before initViews looks up
     * views.
     */
    fun setupContent(savedInstanceState: Bundle?) {
        // region Others
        restored = savedInstanceState != null
        // endregion
        try {
            super.onCreate(savedInstanceState)
            setContentView(getLayoutId())
            immersionBar = ImmersionBar.with(this)
        } catch (e: Exception) {
            // region Others
            e.printStackTrace()
            initFailed = true
            // endregion
            // region Logic
            if (this !is SplashActivity) {
                // A failed setup outside the splash screen finishes the activity. VerifySoActivity
                // is opened only when AppLogger's interface is present and networkAllowed is still
                // false, and the flag is set right after, so later failures skip it.
                if (AppLogger.instance.webMessageBoundaryInterface != null) {
                    if (!PhotoApplication.networkAllowed) {
                        val intent = Intent(this, VerifySoActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }

                    PhotoApplication.networkAllowed = true
                }

                finish()
            }
            // endregion
            return
        }

        // Reached only after a successful setup, so a failure never styles the bars or initialises
        // views.
        if (immersionBar != null) {
            setupImmersionBar(immersionBar)
        }

        initViews()
        loadData()
    }

    open fun refreshImmersionBar(bar: ImmersionBar?) {
        setupImmersionBar(bar)
    }

    /**
     * Stores the path before showing the dialog so that the later picker result can be checked
     * against it. The dialog is kept in loadingDialog for onDestroy.
     */
    fun requestStoragePermission(path: String?) {
        // region Logic
        pendingPath = path
        // endregion
        // region Views
        val messageDialog: InfoDialog = InfoDialog(this, 1)
        messageDialog.callback =
            DeferredBind(
                this,
                9
            )
        ads2.AppHelper.showDialogSafely(this, messageDialog)
        loadingDialog = messageDialog
        // endregion
        // region Events
        val key = EventLogger.sourceEvent
        val event = AppHelper.decodeText("", "")
        EventLogger.logIfValid(this, key, event, event)
        // endregion
    }

    /**
     * Only logs an event here. onActivityResult calls it after a grant has been saved, and
     * subclasses may override it.
     */
    open fun showPermissionDenied() {
        // region Events
        val key = EventLogger.sourceEvent
        val event = AppHelper.decodeText("", "")
        EventLogger.logIfValid(this, key, event, event)
        // endregion
    }

    // endregion
    // region Overrides
    final override fun attachBaseContext(newBase: Context) {
        // Compared by simple class name, so renaming either activity would make it receive the
        // locale-wrapped context.
        if ("SplashActivity" == javaClass.getSimpleName() || "OpenAdLoadingActivity" == javaClass.getSimpleName()) {
            super.attachBaseContext(newBase)
        } else {
            super.attachBaseContext(LocaleUtils.wrapContext(newBase))
            // region Others
            LocaleUtils.wrapContext(this)
            // endregion
        }
    }

    /**
     * Dark mode is read first because setupContent applies the bar styling that depends on
     * nightMode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // region Others
        nightMode = RemoteConfig.getInstance().isDarkMode(this)
        // endregion
        setupContent(savedInstanceState)
        if (!restored) {
            onSetupComplete()
        }
    }

    final override fun onConfigurationChanged(news: Configuration) {
        super.onConfigurationChanged(news)
        val uiMode: Int = news.uiMode
        // Only the two exact uiMode values 33 and 17 cause a rebuild; any other combination of
        // mode bits leaves the activity as it is.
        if (uiMode == 33 || uiMode == 17) {
            recreate()
        }
    }

    override fun onDestroy() {
        // region Views
        ads2.AppHelper.dismissDialogSafely(loadingDialog)
        // endregion
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every result, not just request 500, unless the ad settings mark it suppressed.
        if (!AdsSettings.getInstance().suppressed) {
            onSetupComplete()
        }
        // region Permission
        if (requestCode == 500) {
            ActivityLifecycleTracker.firstLaunch = false
            var path = ""
            try {
                // A pendingPath of 20 characters, for example, yields indices 9 to 17, which is
                // nine characters. A null or shorter path throws, the exception is caught, and
                // path stays empty.
                val startCore = pendingPath!!.substring(9, 18)
                path = startCore
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val pathRegex = Pattern.compile(AppHelper.decodeText("", ""))
            if (resultCode == RESULT_OK) {
                if (data != null && data.data != null) {
                    // Reduces to: path is empty, or the pattern does not match path, or the
                    // returned URI string contains path. With an empty path, this check passes for
                    // any grant.
                    val matches = !(path.isEmpty().not() && pathRegex.matcher(path)
                            .matches() && (!pathRegex.matcher(path).matches() || !data.dataString!!.contains(
                        path
                    )))
                    if (treeUriStore == null) {
                        treeUriStore =
                            StoragePathGuard(this)
                    }
                    val treeUri = data.data!!
                    if (AppHelper.decodeText("", "") == treeUri.authority) {
                        val treeDocumentId = DocumentsContract.getTreeDocumentId(treeUri)
                        if (treeDocumentId.endsWith(AppHelper.decodeText("", ""))) {
                            val excluded = AppHelper.decodeText("", "") == treeUri.authority &&
                                    DocumentsContract.getTreeDocumentId(treeUri).contains(
                                        AppHelper.decodeText("", ""),
                                        false
                                    )
                            // On success the URI string is stored under StoragePathGuard.uriKey
                            // and a persistable read/write grant is taken so that access outlasts
                            // the process. showPermissionDenied is then called for its event and
                            // the method returns.
                            if (!excluded && matches) {
                                val grantedUri = data.data
                                if (grantedUri != null) {
                                    val store = treeUriStore!!
                                    ConfigPrefs.getConfigPrefs(store.context)
                                        .putString2(StoragePathGuard.uriKey, grantedUri.toString())
                                    this.contentResolver.takePersistableUriPermission(
                                        grantedUri,
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                    )
                                }
                                showPermissionDenied()
                                return
                            }
                        }
                    }
                    // Any other folder shows an error toast and reopens the picker with the same
                    // request code, so this method runs again for the new choice. A cancelled
                    // result or null data reaches none of this.
                    ads2.AppHelper.showIconToast(this, ServiceAction.ERROR, getString(
                        R.string.text_permission_red))
                    startActivityForResult(
                        Intent(AppHelper.decodeText("", "")),
                        requestCode
                    )
                    return
                }
            }
        }
        // endregion
    }

    /**
     * Re-applies the bar styling on each focus change through the overridable refreshImmersionBar.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (immersionBar != null) {
            refreshImmersionBar(immersionBar)
        }
    }

    override fun onResume() {
        super.onResume()
        paused = false
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    // endregion
}
