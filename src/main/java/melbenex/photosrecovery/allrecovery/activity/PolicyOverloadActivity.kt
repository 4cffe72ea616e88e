/*
 * Shows the policy text passed in the intent, on top of PolicyActivity. A dark-mode flag is put
 * into the intent before the parent's onCreate runs. The status and navigation bars are then
 * themed with ImmersionBar, and the OK button is wired to ClickDispatcher. The locale is applied
 * in attachBaseContext, and the layout is forced to a_e whatever id the parent passes. A
 * night-mode switch recreates the screen.
 */
package melbenex.photosrecovery.allrecovery.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.config.RemoteConfig
import app.platform2.LocaleUtils
import app.logging.AppLogger.AppSettings
import app.strings.StringUtils
import app.tasks.ClickDispatcher
import app.webmessage.TaggedHolder
import com.atlaszz.core.activity.PolicyActivity
import com.gyf.immersionbar.ImmersionBar
import melbenex.photosrecovery.allrecovery.R

class PolicyOverloadActivity : PolicyActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The flag is written into the intent before super.onCreate, so the parent class can read
        // it during its own creation.
        if (getIntent() != null) {
            getIntent()
                .putExtra(
                    StringUtils.decode("", ""),
                    RemoteConfig.getInstance().isDarkMode(this)
                )
        }
        super.onCreate(savedInstanceState)

        val immersionBar = ImmersionBar.with(this)

        if (ImmersionBar.hasNavigationBar(this)) {
            immersionBar.transparentNavigationBar()
        }
        val appSettings: TaggedHolder = AppSettings
        // From API 35 the content is laid out full screen. Earlier releases use fitsSystemWindows
        // instead. Both branches set the same colour and font.
        if (Build.VERSION.SDK_INT >= 35) {
            immersionBar.fullScreen(true)
            immersionBar.statusBarColor(R.color.colorPrimary)
            // Dark status-bar icons are used exactly when canShowDialog returns false.
            immersionBar.statusBarDarkFont(!appSettings.canShowDialog(this))
            immersionBar.init()
        } else {
            immersionBar.fitsSystemWindows(true)
            immersionBar.statusBarColor(R.color.colorPrimary)
            immersionBar.statusBarDarkFont(!appSettings.canShowDialog(this))
            immersionBar.init()
        }
        
        val okBtn = findViewById<View>(R.id.tv_ok)!!
        okBtn.setOnClickListener(
            ClickDispatcher(
                this,
                25
            )
        )

        val contentTv = findViewById<TextView>(R.id.tv_content)!!
        // Only Error is caught here. An Exception thrown by setText or the intent lookup still
        // propagates.
        try {
            contentTv.setText(getIntent().getStringExtra(StringUtils.decode("", "")))
        } catch (error: Error) {
            error.printStackTrace()
        }
    }

    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.wrapContext(newBase))
        LocaleUtils.wrapContext(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The whole uiMode value is compared, not just the night bits. 0x20|0x01 = 0x21 (night,
        // normal) and 0x10|0x01 = 0x11 (day, normal) recreate the screen. Any other UI type, such
        // as television, or an undefined night value, leaves it as is.
        when (newConfig.uiMode) {
            android.content.res.Configuration.UI_MODE_NIGHT_YES or android.content.res.Configuration.UI_MODE_TYPE_NORMAL -> {
                recreate()
            }

            android.content.res.Configuration.UI_MODE_NIGHT_NO or android.content.res.Configuration.UI_MODE_TYPE_NORMAL -> {
                recreate()
            }
        }
    }

    public override fun setContentView(layoutResID: Int) {
        // The requested layoutResID is ignored, so every setContentView call inflates a_e.
        val layoutID = R.layout.a_e
        super.setContentView(layoutID)
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
