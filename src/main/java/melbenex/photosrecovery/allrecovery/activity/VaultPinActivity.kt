/*
 * A four-digit PIN screen whose on-screen keypad feeds a hidden EditText, with four TextView dots
 * mirroring what has been entered. initViews reads the mode and from-settings extras and looks up
 * the views, and it must run before loadData. loadData then wires the listeners and calls
 * refreshModeUi, which picks the title texts and shows or hides the forgot link for mode 1, 2 or
 * 3. shakeAndReset locks input and shakes the dot row; onNewIntent rereads the extras, clears the
 * input and redraws for the new mode.
 */
package melbenex.photosrecovery.allrecovery.activity

import app.ads.callbacks.SearchTextWatcher
import app.analytics.EventLogger
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import app.view.anim.AnimatorEventListener
import melbenex.photosrecovery.allrecovery.R
import ads2.AppHelper
import app.list.VaultClickListener
import java.util.Arrays
import app.activity.actions.PinActionListener
import app.activity.actions.ShakeUpdateListener
import ads2.Logger2
import app.integrity4.IntegrityChecker
import ads.model.BaseStorageActivity

class VaultPinActivity : BaseStorageActivity() {

    companion object {
        @JvmField
        val LOG_TAG = AppHelper.decodeText("", "")
        @JvmField
        val EXTRA_MODE = AppHelper.decodeText("", "")
        @JvmField
        val EXTRA_FROM_SETTINGS = AppHelper.decodeText("", "")

        @JvmField
        val PIN_DOT_CHAR = AppHelper.decodeText("", "")

        @JvmStatic
        fun vault_pin_appendDigit(activity: VaultPinActivity, char: Char) {
            if (activity.inputLocked) return
            val current = activity.pinInput?.text?.toString().orEmpty()
            if (current.length >= 4) return
            activity.pinInput?.setText(current + char)
            activity.pinInput?.setSelection(activity.pinInput?.text?.length ?: 0)
        }

    }

    @JvmField
    var backButton: ImageView? = null
    @JvmField
    var titleView: TextView? = null
    @JvmField
    var subtitleView: TextView? = null
    @JvmField
    var descriptionView: TextView? = null
    @JvmField
    var forgotPinView: TextView? = null
    @JvmField
    var spacer: Space? = null

    // 隐藏数字输入框
    @JvmField
    var pinInput: EditText? = null

    // PIN 圆点
    @JvmField
    var pinDot1: TextView? = null
    @JvmField
    var pinDot2: TextView? = null
    @JvmField
    var pinDot3: TextView? = null
    @JvmField
    var pinDot4: TextView? = null

    // PIN 圆点输入区域
    @JvmField
    var pinRow: View? = null

    /**
     * Taken from the intent; it switches mode 1 between change and set-up texts and suppresses the
     * event logging in modes 1 and 2.
     */
    @JvmField
    var fromSettings: Boolean = false
    /**
     * Set by shakeAndReset and cleared by its failure path; while it is true, appendDigit drops
     * digits.
     */
    @JvmField
    var inputLocked: Boolean = false

    @JvmField
    var mode = 1   // 操作模式，取值 1、2、3，见 refreshModeUi
    /**
     * Reset to empty in onNewIntent.
     */
    @JvmField
    var enteredPin = ""

    public override fun initViews() {
        // Mode defaults to 1 when the extra is absent.
        mode = intent.getIntExtra(EXTRA_MODE, 1)
        fromSettings = intent.getBooleanExtra(EXTRA_FROM_SETTINGS, false)
        Logger2.log(LOG_TAG, ">>>mode=${mode}")

        backButton = findViewById(R.id.titleToolBar_back)
        titleView = findViewById(R.id.toolbar_title_2)
        subtitleView = findViewById(R.id.full_file_list_empty_title)
        descriptionView = findViewById(R.id.content)
        forgotPinView = findViewById(R.id.pin_forgot)
        spacer = findViewById(R.id.pin_title_toolbar_spacer)

        // 隐藏数字输入框
        pinInput = findViewById(R.id.pin_input)

        pinDot1 = findViewById(R.id.pin_dot_1)
        pinDot2 = findViewById(R.id.pin_dot_2)
        pinDot3 = findViewById(R.id.pin_dot_3)
        pinDot4 = findViewById(R.id.pin_dot_4)

        pinRow = findViewById(R.id.pin_row)

        // 小屏幕：行间距、action 区距 PIN 区缩小
        if (!AppHelper.isTallScreen(this)) {
            val smallPx = resources.getDimensionPixelOffset(R.dimen.dp_10)
            // 数字行
            val row1 = findViewById<LinearLayout?>(R.id.keypad_row)
            if (row1 != null) {
                // The cast requires this keypad row to sit inside a LinearLayout, and the same
                // holds for the second row and the PIN row.
                val p = row1.layoutParams as LinearLayout.LayoutParams
                p.bottomMargin = smallPx
                p.topMargin = smallPx
                row1.layoutParams = p
            }
            val row2 = findViewById<LinearLayout?>(R.id.keypad_row_2)
            if (row2 != null) {
                val p = row2.layoutParams as LinearLayout.LayoutParams
                p.topMargin = smallPx
                row2.layoutParams = p
            }
            // PIN 区与遗忘区
            val pinMargin = pinRow?.layoutParams as LinearLayout.LayoutParams
            // The PIN row only has its top margin reduced; the first keypad row gets both margins
            // and the second only the top one.
            pinMargin?.topMargin = smallPx
            pinRow?.layoutParams = pinMargin
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vault_pin
    }

    public override fun setupImmersionBar(mImmersionBar: ImmersionBar?) {
        val isNavigationAtBottom = ImmersionBar.hasNavigationBar(this)

        // The navigation bar is made transparent only when the device has one and a bar helper was
        // passed in.
        if (isNavigationAtBottom && mImmersionBar != null) {
            mImmersionBar?.transparentNavigationBar()
        }

        mImmersionBar?.apply {
            navigationBarColor(R.color.bg_color)
            statusBarColor(R.color.bg_color)
            fullScreen(true)
            titleBar(R.id.titleToolBar)
            statusBarDarkFont(if (!nightMode) true else false)
        }

        mImmersionBar?.init()
    }

    public override fun loadData() {

        backButton?.setOnClickListener(PinActionListener(this, 0))

        forgotPinView?.paint?.isUnderlineText = true

        // The watcher receives every change to the hidden input, including the ones made by
        // appendDigit and onNewIntent.
        pinInput?.addTextChangedListener(
            SearchTextWatcher(this, 4)
        )

        // 初始化模式 UI
        refreshModeUi()

        // 数字键盘点击
        findViewById<TextView?>(R.id.key_0)?.setOnClickListener(PinActionListener(this, 7))
        findViewById<TextView?>(R.id.key_1)?.setOnClickListener(PinActionListener(this, 9))
        findViewById<TextView?>(R.id.key_2)?.setOnClickListener(PinActionListener(this, 10))
        findViewById<TextView?>(R.id.key_3)?.setOnClickListener(PinActionListener(this, 11))
        findViewById<TextView?>(R.id.key_4)?.setOnClickListener(PinActionListener(this, 12))
        findViewById<TextView?>(R.id.key_5)?.setOnClickListener(PinActionListener(this, 1))
        findViewById<TextView?>(R.id.key_6)?.setOnClickListener(PinActionListener(this, 2))
        findViewById<TextView?>(R.id.key_7)?.setOnClickListener(PinActionListener(this, 3))
        findViewById<TextView?>(R.id.key_8)?.setOnClickListener(PinActionListener(this, 4))
        findViewById<TextView?>(R.id.key_9)?.setOnClickListener(PinActionListener(this, 5))
        findViewById<ImageView?>(R.id.key_delete)?.setOnClickListener(PinActionListener(this, 8))

        // One listener instance is shared by the dot row and all four dots.
        val blockClick = VaultClickListener(1)
        pinRow?.setOnClickListener(blockClick)
        pinDot1?.setOnClickListener(blockClick)
        pinDot2?.setOnClickListener(blockClick)
        pinDot3?.setOnClickListener(blockClick)
        pinDot4?.setOnClickListener(blockClick)
    }

    /**
     * Fills one dot for each character and puts the focus background on the parent of the last
     * filled dot. For example, "12" fills dots 1 and 2 and focuses dot 2's container, while ""
     * clears every dot with no focus. Input longer than four fills all dots and focuses none.
     */
    fun renderPinDots(value: String) {
        val len: Int = value.toCharArray().size
        val views = arrayOf(pinDot1, pinDot2, pinDot3, pinDot4)
        val activeIndex = if (len == 0) -1 else len - 1

        for (i in views.indices) {
            val v = views[i]
            if (i < len) {
                v?.text = PIN_DOT_CHAR
            } else {
                v?.text = ""
            }
            val container = v?.parent as? View
            container?.setBackgroundResource(
                if (i == activeIndex) R.drawable.bg_vault_pin_row_focus
                else R.drawable.bg_vault_pin_dot_bg
            )
        }
    }

    /**
     * Any mode other than 1, 2 or 3 leaves the title, subtitle and forgot link unchanged.
     */
    fun refreshModeUi() {

        Logger2.log(LOG_TAG, ">>>refreshModeUI mode = $mode")

        when (mode) {
            1 -> {
                if (fromSettings) {
                    titleView?.setText(R.string.change_pin)
                    subtitleView?.setText(R.string.change_pin_hint)
                } else {
                    titleView?.setText(R.string.setup_pin)
                    subtitleView?.setText(R.string.setup_pin_hint)
                }
                // The forgot link is hidden with INVISIBLE, so it keeps its space, while the
                // spacer is removed with GONE.
                forgotPinView?.visibility = View.INVISIBLE
                spacer?.visibility = View.GONE
                if (!fromSettings) EventLogger.logKeyed(
                    this,
                    AppHelper.decodeText("", ""),
                    AppHelper.decodeText("", "")
                )
            }

            2 -> {
                titleView?.setText(R.string.reset_pin_title)
                subtitleView?.setText(R.string.reset_pin_subtitle)
                forgotPinView?.visibility = View.INVISIBLE
                spacer?.visibility = View.GONE
                if (!fromSettings) EventLogger.logKeyed(
                    this,
                    AppHelper.decodeText("", ""),
                    AppHelper.decodeText("", "")
                )
            }

            3 -> {
                titleView?.setText(R.string.enter_pin)
                subtitleView?.text = ""
                spacer?.visibility = View.VISIBLE
                forgotPinView?.visibility = View.VISIBLE
                // The forgot link gets its click listener only in mode 3.
                forgotPinView?.setOnClickListener(PinActionListener(this, 6))
                // Unlike modes 1 and 2, mode 3 logs whether or not it was opened from settings.
                EventLogger.logKeyed(
                    this,
                    AppHelper.decodeText("", ""),
                    AppHelper.decodeText("", "")
                )
            }
        }
    }

    /**
     * Gives all four dot containers the fill background, then locks both appendDigit and the
     * EditText before starting the shake. If building or starting the animation throws, the catch
     * clears the input and dots and unlocks at once.
     */
    fun shakeAndReset() {

        val views = arrayOf(pinDot1, pinDot2, pinDot3, pinDot4)
        for (v in views) {
            val container = v?.parent as? View
            container?.setBackgroundResource(R.drawable.bg_vault_pin_dot_fill)
        }
        inputLocked = true
        pinInput?.isEnabled = false

        // 对整行 PIN 区域执行抖动（左右起伏挤压），不缩放
        val row = findViewById<View?>(R.id.pin_row)
        row?.let { container ->
            try {
                // 1) 彻底清除旧动画，避免与其它属性动画叠加
                row.clearAnimation()
                row.animate()?.cancel()
                // 2) 重置当前平移值，避免上一次动画遗留状态
                row.translationX = 0f

                // 3) 用 translationX 做左右起伏（不使用 scaleX/scaleY）
                val amplitude = 8f * resources.displayMetrics.density // 幅度=8dp
                val animator = ValueAnimator.ofFloat(0f, amplitude).apply {
                    duration = 400
                    interpolator = CycleInterpolator(1f) // 单次周期：0 -> sin -> 0
                    // Both the update listener and the event listener receive the row; the event
                    // listener also receives this activity.
                    addUpdateListener(ShakeUpdateListener(container, 0))
                    addListener(AnimatorEventListener(container, this@VaultPinActivity, false, 2))
                }
                animator.start()
            } catch (e: Exception) {
                // 如果动画失败，确保兜底重置，保证可重新输入
                pinInput?.setText("")
                renderPinDots("")
                inputLocked = false
                pinInput?.isEnabled = true
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntegrityChecker.verifySignature(this)
        // 完整性校验：比对校验数据片段与预期字节，不符时终止
        try {
            // Takes characters 1342 to 1372 (31 characters) of the value from getSignature; a
            // shorter value makes substring throw, which lands in the catch below.
            val checkText = IntegrityChecker.getSignature(this).substring(1342, 1373)
            val actual = checkText.toByteArray()
            val expected = "".toByteArray()
            // On even milliseconds the check compares a random-length prefix byte by byte;
            // otherwise it compares the whole arrays with Arrays.equals.
            if (System.currentTimeMillis() % 2 == 0L) {
                // bound falls in 0 to size/2 - 1; with 31 bytes that is 0 to 14, so the loop
                // compares 1 to 15 bytes.
                val bound = IntegrityChecker.seededRandom.nextInt(actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > bound) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // 134217728 equals 0x8000000, so the xor gives 0 only when the loop passed bound
                // without a mismatch; a mismatch result of 16 ends the process.
                if ((result xor 0x8000000) != 0) {
                    IntegrityChecker.forceExit()
                    throw NullPointerException()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityChecker.forceExit()
                throw NullPointerException()
            }
        } catch (e: Exception) {
            // The exceptions thrown inside the try are caught here as well, so every failing path
            // calls forceExit again before rethrowing.
            e.printStackTrace()
            IntegrityChecker.forceExit()
            throw NullPointerException()
        }
        AppHelper.launchMainIfStorageGranted(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so that later getIntent calls see its extras, not those of the
        // first launch.
        setIntent(intent)
        mode = intent.getIntExtra(EXTRA_MODE, 1)
        fromSettings = intent.getBooleanExtra(EXTRA_FROM_SETTINGS, false)
        enteredPin = ""
        // Clears the input and dots before refreshModeUi applies the new mode's texts, which may
        // also log that mode's event again.
        pinInput?.setText("")
        renderPinDots("")
        refreshModeUi()
    }


}
