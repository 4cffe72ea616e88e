package melbenex.photosrecovery.allrecovery.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.config.RemoteConfig
import app.platform2.LocaleUtils
import app.settings.AppSettings
import app.strings.StringUtils
import app.tasks.ClickDispatcher
import app.webmessage.TaggedHolder
import com.atlaszz.core.activity.PolicyActivity
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.a_2
import melbenex.photosrecovery.allrecovery.R

class PolicyOverloadActivity : PolicyActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        if (getIntent() != null) {
            getIntent()
                .putExtra(
                    StringUtils.decode("", ""),
                    RemoteConfig.getInstance().isDarkMode(this)
                )
        }
        super.onCreate(savedInstanceState)

        val immersionBar = ImmersionBar.s(this)

        val helper: a_2 = a_2(this)
        if (helper.b) {
            immersionBar.f()
        }
        val appSettings: TaggedHolder = AppSettings
        if (Build.VERSION.SDK_INT >= 35) {
            immersionBar.k.e = true
            immersionBar.o(R.color.colorPrimary)
            immersionBar.p(!appSettings.canShowDialog(this))
            immersionBar.g()
        } else {
            immersionBar.k.j = true
            val barHide = immersionBar.p
            if (barHide == 0) {
                immersionBar.p = 4
            }
            immersionBar.o(R.color.colorPrimary)
            immersionBar.p(!appSettings.canShowDialog(this))
            immersionBar.g()
        }
        
        val okBtn = findViewById<View>(R.id.tv_ok)
        okBtn.setOnClickListener(
            ClickDispatcher(
                this,
                25
            )
        )

        val contentTv = findViewById<TextView>(R.id.tv_content)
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
        val layoutID = R.layout.a_e
        super.setContentView(layoutID)
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
