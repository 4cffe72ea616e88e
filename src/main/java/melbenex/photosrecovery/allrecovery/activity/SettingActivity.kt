/*
 * Lists the app's settings as clickable rows whose ids are in ITEM_IDS. One click handler logs the
 * row's index and opens the matching page, dialog, share sheet or store link. loadData fills the
 * theme and language labels from the remote config and the saved locale. The debug row is visible
 * when either the remote flag or the main page's debug mode is on. When themeChanged is true,
 * leaving the page starts the main page again before this page finishes.
 */
package melbenex.photosrecovery.allrecovery.activity

import ads.model.BaseStorageActivity
import ads2.AppHelper
import ads2.FeedbackLauncher
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.f.TermsOfUseActivity
import app.analytics.EventLogger
import app.config.RemoteConfig
import app.dialogs.ThemeModeDialog
import app.dispatch2.TaskRunnable
import app.platform2.LanguageItem
import app.platform2.LocaleUtils
import app.tagged.TaggedWrapper
import melbenex.photosrecovery.allrecovery.MainActivity
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.debugmodule.TestActivity

class SettingActivity : BaseStorageActivity(), View.OnClickListener {
    @JvmField
    var themeLabel: TextView? = null
    /**
     * Read by onBackPressed; while true, back reopens MainActivity first.
     */
    @JvmField
    var themeChanged = false
    @JvmField
    var contentLayout: View? = null

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun initViews() {
        themeLabel = findViewById(R.id.themeLabel)
        contentLayout = findViewById(R.id.languageItem)
        // Every row in ITEM_IDS shares this activity as listener, and onClick tells them apart by
        // view id.
        for (id in ITEM_IDS) {
            findViewById<View>(id)!!.setOnClickListener(this)
        }
        findViewById<View>(R.id.ivBack)!!.setOnClickListener(this)
        // the debug pages only when the debug flag is on
        findViewById<View>(R.id.debugItem)!!.visibility =
            if (RemoteConfig.getInstance().openDebug || MainActivity.debugMode) View.VISIBLE else View.GONE
    }

    override fun loadData() {
        themeLabel?.text = themeName(RemoteConfig.getInstance().dayNightMode)
        val languageLabel = findViewById<TextView>(R.id.languageLabel)!!
        val saved = LocaleUtils.getSavedLanguage(this)
        // Picks the LanguageItem whose code equals the saved language; with no match the label
        // gets null and shows no text.
        languageLabel.text = LocaleUtils.getLanguageList(this, false).filterIsInstance<LanguageItem>()
            .firstOrNull { it.code == saved }?.name
        // Queued on the label rather than run at once, so the task runs after the label already
        // holds its text.
        languageLabel.post(TaskRunnable(7, this, languageLabel))
    }

    /**
     * Mode 0 gives light, 1 gives dark, and any other value gives auto.
     */
    fun themeName(mode: Int): String = when (mode) {
        0 -> getString(R.string.theme_light)
        1 -> getString(R.string.theme_dark)
        else -> getString(R.string.theme_auto)
    }

    override fun onClick(view: View) {
        // The index in ITEM_IDS: language 0 through vault PIN 5 are logged, while terms 6, policy
        // 7, debug 8 and the back button (-1, not in the list) are not.
        val type = ITEM_IDS.indexOf(view.id)
        if (type in 0..5) {
            EventLogger.logSettingClick(this, type)
        }
        when (view.id) {
            R.id.ivBack -> onBackPressed()
            R.id.languageItem -> startActivity(Intent(this, LanguageSettingActivity::class.java))
            R.id.themeItem -> {
                val dialog = ThemeModeDialog(this)
                dialog.callback = TaggedWrapper(this, 0)
                AppHelper.showDialogSafely(this, dialog)
            }
            R.id.feedbackItem -> FeedbackLauncher.openFeedback(this, 1)
            R.id.rateItem -> openStorePage()
            R.id.shareItem -> AppHelper.shareAppText(this, getString(R.string.app_share), getString(R.string.app_name))
            R.id.vaultPinItem -> {
                val intent = Intent(this, VaultPinActivity::class.java)
                intent.putExtra(VaultPinActivity.EXTRA_MODE, 1)
                intent.putExtra(VaultPinActivity.EXTRA_FROM_SETTINGS, true)
                startActivity(intent)
            }
            R.id.termsItem -> {
                val intent = Intent(this, TermsOfUseActivity::class.java)
                intent.putExtra("terms_title", getString(R.string.settings_terms))
                // The terms address comes from AppHelper.decodeText rather than a string in this
                // file.
                intent.putExtra("terms_url", AppHelper.decodeText("", ""))
                startActivity(intent)
            }
            R.id.policyItem -> startActivity(Intent(this, PolicyOverloadActivity::class.java))
            R.id.debugItem -> startActivity(Intent(this, TestActivity::class.java))
        }
    }

    fun openStorePage() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // a new theme shows on a fresh main page
        if (themeChanged) {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
        super.onBackPressed()
    }

    companion object {
        /**
         * Order matters: onClick logs a row by its index in this array, and only indexes 0 to 5
         * are logged.
         */
        private val ITEM_IDS = intArrayOf(
            R.id.languageItem, R.id.themeItem, R.id.feedbackItem, R.id.rateItem, R.id.shareItem,
            R.id.vaultPinItem, R.id.termsItem, R.id.policyItem, R.id.debugItem
        )
    }
}
