package feedback

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.platform2.LocaleUtils
import Eb.d_2
import eb.h_2
import zb.u
import zb.w_2

/**
 * Screen base class. The context is locale-wrapped before creation, getLayoutId, initListeners and
 * initViews run in that order in onCreate, and w_2.h gets this activity on destroy.
 */
abstract class BaseActivity : AppCompatActivity(), u {

    val scope: d_2 = w_2.d()

    final override fun y(): h_2 = scope.a

    final override fun attachBaseContext(base: Context) {
        // Wrapping happens before super so every resource lookup resolves with the LocaleUtils
        // locale.
        super.attachBaseContext(LocaleUtils.wrapContext(base))
        LocaleUtils.wrapContext(this)
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 深色/浅色模式切换时重建界面
        val orientationDirection = newConfig.uiMode
        // uiMode is compared whole, not masked, so only these two exact values trigger recreate().
        if (orientationDirection == 33 || orientationDirection == 17) {
            recreate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initListeners()
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        w_2.h(this)
    }

    /**
     * @return 布局ID
     */
    abstract fun getLayoutId(): Int

    /**
     * 初始化事件
     */
    abstract fun initListeners()

    /**
     * 初始化View
     */
    abstract fun initViews()

}
