/*
 * The launch screen: loadData touches RemoteConfig first, starts BackgroundTask 10 on its own
 * thread and schedules SplashTask after SPLASH_DELAY, 1.5 seconds. Leaving goes through
 * navigateNext once canNavigate is set, and startMainScreen picks the language page, the new-user
 * guide or the start page from the config.
 */
package melbenex.photosrecovery.allrecovery

import ads.model.BaseStorageActivity
import ads2.AppHelper
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import app.config.RemoteConfig
import app.dialog.BackgroundTask
import app.ui.support.SplashTask
import androidx.fragment.app.Fragment
import plugin.analytics.SplashHolder
import melbenex.photosrecovery.allrecovery.activity.LanguageEntranceActivity

class SplashActivity : BaseStorageActivity() {
    @JvmField
    var adContainer: View? = null
    @JvmField
    var canNavigate = false
    private var navigated = false
    private val handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initViews() {
        adContainer = findViewById(R.id.adContainer)
        SplashHolder.activity = this
    }

    override fun loadData() {
        // loads the saved config before the first page reads it
        RemoteConfig.getInstance()
        Thread(BackgroundTask(10)).start()
        splashShown = true
        handler.postDelayed(SplashTask(this, 1), SPLASH_DELAY)
    }

    fun navigateNext() {
        // navigated flips to true before routing, so a later call from the timer or the engine
        // returns here.
        if (!canNavigate || navigated || isFinishing) {
            return
        }
        navigated = true
        startMainScreen()
    }

    fun startMainScreen() {
        // Drops a still-pending SplashTask so it cannot call back after routing has begun.
        handler.removeCallbacksAndMessages(null)
        val config = RemoteConfig.getInstance()
        if (config.isShowLanguage) {
            startActivity(Intent(this, LanguageEntranceActivity::class.java))
            finish()
        } else if (config.isNeedShowNewUserGuide) {
            AppHelper.routeToNewPersonActivity(this)
            finish()
        } else {
            AppHelper.routeToStartPage(this)
        }
    }

    override fun onResume() {
        super.onResume()
        isAppVisible = true
    }

    override fun onPause() {
        super.onPause()
        isAppVisible = false
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        // Clears the shared reference only while it still points here, so a newer splash keeps its
        // own.
        if (SplashHolder.activity === this) SplashHolder.activity = null
        super.onDestroy()
    }

    // the engine's requests: leave when allowed, or once the splash time is up
    var canJump: Boolean
        get() = canNavigate
        set(value) {
            canNavigate = value
        }

    @JvmField
    var timeUp = false

    fun jumpToMain() = navigateNext()

    fun onTimeUp() {
        // Time up grants leave itself, so navigation happens even if canJump was never set.
        canNavigate = true
        navigateNext()
    }

    fun showPage(index: Int, page: Fragment) {
        if (isFinishing) return
        // commitAllowingStateLoss lets the page replace the content even after state is saved,
        // where commit would throw; each page is tagged by its index.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, page, "splash_page_$index")
            .commitAllowingStateLoss()
    }

    companion object {
        const val SPLASH_DELAY = 1500L

        @JvmField
        var isAppVisible = false

        @JvmField
        var splashShown = false
    }
}
