package feedback

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.platform2.LocaleUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Screen base class. The context is locale-wrapped before creation, getLayoutId, initListeners and
 * initViews run in that order in onCreate, and the scope is cancelled on destroy.
 */
abstract class BaseActivity : AppCompatActivity(), CoroutineScope {

    val scope: CoroutineScope = MainScope()

    final override val coroutineContext: CoroutineContext get() = scope.coroutineContext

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
        cancel()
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
