/*
 * Shows a screen with three answer fields and keeps the submit button's selected state in step
 * with whether all three hold non-blank text. initViews binds the views and reads resetMode from
 * the launching intent, and loadData uses that flag to choose every label. loadData also wires the
 * back, submit and text listeners, posts two runnables and then computes the button state once.
 * Each later edit comes back through onTextChanged, which recomputes readiness and restores the
 * focused field's normal look. onCreate checks part of the app signature before the
 * storage-permission routing.
 */
package melbenex.photosrecovery.allrecovery.activity

import app.activity.actions.ShakeUpdateListener
import app.activity.actions.VaultClickListener
import actions.VaultRunnable
import app.analytics.EventLogger
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.activity.addCallback
import androidx.core.view.WindowInsetsControllerCompat
import ads.model.BaseStorageActivity
import app.text.StringCodec
import app.color.DispatchingAnimatorListener
import com.gyf.immersionbar.ImmersionBar
import ads2.AppHelper
import app.dialog.ActionDispatcher
import melbenex.photosrecovery.allrecovery.MainActivity
import melbenex.photosrecovery.allrecovery.R
import security.IntegrityChecker
import app.security.AppIntegrity
import app.tasks.ClickDispatcher

/**
 * The activity is its own TextWatcher, so one instance is registered on all three fields and every
 * edit in any of them reaches onTextChanged.
 */
class VaultSecurityQuestionActivity : BaseStorageActivity(), TextWatcher {

    @JvmField
    var backButton: ImageView? = null
    @JvmField
    var submitButton: TextView? = null
    @JvmField
    var helperView: TextView? = null
    @JvmField
    var footerView: TextView? = null
    @JvmField
    var warningView: TextView? = null
    @JvmField
    var answerField1: EditText? = null
    @JvmField
    var answerField2: EditText? = null
    @JvmField
    var answerField3: EditText? = null
    /**
     * Set only in initViews from the intent, so it must be read after initViews runs; loadData
     * uses it to pick between reset and normal strings.
     */
    @JvmField
    var resetMode: Boolean = false
    @JvmField
    var anchorView: View? = null

    override fun initViews() {
        backButton = findViewById(R.id.back_icon)
        submitButton = findViewById(R.id.tv_finish)
        warningView = findViewById(R.id.tv_warn)
        helperView = findViewById(R.id.tv_tips)
        footerView = findViewById(R.id.tv_con)
        answerField1 = findViewById(R.id.et_answer1)
        answerField2 = findViewById(R.id.et_answer2)
        answerField3 = findViewById(R.id.et_answer3)
        val scrollView = findViewById<ScrollView>(R.id.scroll_view)
        anchorView = findViewById(R.id.view_end)
        // If the extra is absent, the default is false and the screen shows the normal (non-reset)
        // texts.
        resetMode = intent.getBooleanExtra(resetExtraKey, false)
        val encoded: String
        val key: String
        if (resetMode) {
            encoded = ""
            key = ""
        } else {
            encoded = ""
            key = ""
        }
        val eventName = StringCodec.decodeText(encoded, key)
        EventLogger.logKeyed(this, eventName, eventName)
        val colors = intArrayOf(
            resources.getColor(R.color.text09d),
            resources.getColor(R.color.text12d)
        )
        findViewById<TextView>(R.id.tv_sample_1)?.apply {
            text = getString(R.string.vault_query_sample, StringCodec.decodeText("", ""))
            AppHelper.postTextAnimation(this, colors)
        }
        // tv_sample_2 and tv_sample_3 must exist in the layout, because !! throws
        // NullPointerException if either is missing, while tv_sample_1 may be absent.
        findViewById<TextView>(R.id.tv_sample_2)!!.apply {
            text = getString(R.string.vault_query_sample, StringCodec.decodeText("", ""))
            AppHelper.postTextAnimation(this, colors)
        }
        findViewById<TextView>(R.id.tv_sample_3)!!.apply {
            text = getString(R.string.vault_query_sample, StringCodec.decodeText("", ""))
            AppHelper.postTextAnimation(this, colors)
        }
        // GONE rather than INVISIBLE, so on screens AppHelper does not report as tall, the image
        // and both spacers take no layout space at all.
        if (!AppHelper.isTallScreen(this)) {
            findViewById<AppCompatImageView>(R.id.iv_bottom)?.visibility = View.GONE
            findViewById<Space>(R.id.view_top)?.visibility = View.GONE
            findViewById<Space>(R.id.view_bottom)?.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_security_question

    /**
     * transparentNavigationBar is applied only when the device has a navigation bar; init()
     * commits the whole chain, so it stays last.
     */
    override fun setupImmersionBar(bar: ImmersionBar?) {
        if (ImmersionBar.hasNavigationBar(this) && bar != null) bar.transparentNavigationBar()
        bar?.apply {
            navigationBarColor(R.color.backgroundColor)
            statusBarColor(R.color.backgroundColor)
            fullScreen(true)
            titleBar(R.id.top_bar)
            statusBarDarkFont(nightMode.not())
            keyboardEnable(true)
            init()
        }
        // On API 30 and above, hidden system bars reappear transiently on a swipe instead of
        // staying shown.
        if (Build.VERSION.SDK_INT >= 30) {
            window?.decorView?.let { decorView ->
                val controller = WindowInsetsControllerCompat(window, decorView)
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    override fun loadData() {
        // An enabled callback on the dispatcher takes over back presses, so the default finish
        // does not run; ActionDispatcher with code 8 decides what happens.
        onBackPressedDispatcher.addCallback(this) { ActionDispatcher(this@VaultSecurityQuestionActivity, 8).invoke(this) }
        backButton?.setOnClickListener(ClickDispatcher(this, 27))
        addTextWatchers()
        // Both runnables run after layout: the first on answerField1's next message-loop pass, the
        // second 100 ms later on anchorView.
        answerField1?.post(VaultRunnable(this, 0))
        anchorView?.postDelayed(VaultRunnable(this, 1), 100)
        // Starts unselected; the updateSubmitState call at the end may flip it if the fields
        // already hold text.
        submitButton?.isSelected = false
        submitButton?.setText(if (resetMode) R.string.reset_reconfigure else R.string.finish)
        helperView?.setText(if (resetMode) R.string.reset_vault_q2 else R.string.vault_q2)
        footerView?.setText(if (resetMode) R.string.reset_p1 else R.string.vault_p1)
        submitButton?.setOnClickListener(VaultClickListener(this, 0))
        answerField1?.hint = getString(R.string.enter_answer, StringCodec.decodeText("", ""))
        answerField2?.hint = getString(R.string.enter_answer, StringCodec.decodeText("", ""))
        answerField3?.hint = getString(R.string.enter_answer, StringCodec.decodeText("", ""))
        // Watchers fire only on later edits, so the current field contents are evaluated once
        // here.
        updateSubmitState()
    }

    fun addTextWatchers() {
        answerField1?.addTextChangedListener(this)
        answerField2?.addTextChangedListener(this)
        answerField3?.addTextChangedListener(this)
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and drops the activities
     * above it; finish runs even if startActivity throws.
     */
    fun goToMainActivity() {
        try {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        } catch (ignored: Exception) {
        }
        finish()
    }

    /**
     * Trimming makes whitespace-only input count as empty, so "  " leaves the button unselected; a
     * missing field yields "" and also blocks readiness.
     */
    fun updateSubmitState() {
        val one = answerField1?.text?.toString()?.trim().orEmpty()
        val two = answerField2?.text?.toString()?.trim().orEmpty()
        val three = answerField3?.text?.toString()?.trim().orEmpty()
        val ready = one.isNotEmpty() && two.isNotEmpty() && three.isNotEmpty()
        submitButton?.isSelected = ready
    }

    /**
     * A null view is a no-op, and any exception is swallowed.
     */
    fun shakeView(view: View?) {
        view ?: return
        try {
            view.clearAnimation()
            view.animate()?.cancel()
            // Resetting translationX before starting keeps repeated shakes from stacking offsets.
            view.translationX = 0f
            // CycleInterpolator(1f) maps progress t to sin(2πt), so the value swings 0 → +8dp →
            // −8dp → 0 over 400 ms; at density 2.0 that is ±16 px.
            val animator = ValueAnimator.ofFloat(0f, resources.displayMetrics.density * 8f)
            animator.duration = 400L
            animator.interpolator = CycleInterpolator(1f)
            animator.addUpdateListener(ShakeUpdateListener(view, 1))
            animator.addListener(DispatchingAnimatorListener(view, 13))
            animator.start()
        } catch (ignored: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Compares part of the signature against the expected bytes and halts on mismatch.
        try {
            // Takes characters 1533 to 1563 (31 chars); a shorter signature throws, and the catch
            // below halts the process.
            val signature = IntegrityChecker.getSignature(this).substring(1533, 1564).toByteArray()
            val expected = "".toByteArray()
            // Clock parity picks the mode: on even milliseconds a random-length prefix is
            // compared, otherwise the full byte arrays must be equal.
            if (System.currentTimeMillis() % 2 == 0L) {
                // For 31 ASCII bytes the bound is nextInt(15), so 0..14, and indices 0..bound
                // inclusive are compared; an index past either array's end throws and halts.
                val bound = IntegrityChecker.launchTime.nextInt(signature.size / 2)
                var i = 0
                var result: Int
                while (true) {
                    if (i > bound) {
                        result = 134217728
                        break
                    }
                    if (signature[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                // A full prefix match yields 134217728, which equals 0x8000000, so the XOR is 0
                // and the process continues; a mismatch yields 16, and the non-zero XOR halts.
                if ((result xor 0x8000000) != 0) {
                    IntegrityChecker.haltProcess()
                }
            } else if (!expected.contentEquals(signature)) {
                IntegrityChecker.haltProcess()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.haltProcess()
        }
        AppIntegrity.verifySignature(this)
        AppHelper.launchMainIfStorageGranted(this)
    }

    /**
     * Fires for any of the three fields; the restyling applies only when focus is on one of them,
     * resetting its underline and text colour and swapping the warning for the helper text.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        updateSubmitState()
        val focused = currentFocus
        if (focused == answerField1 || focused == answerField2 || focused == answerField3) {
            (focused as? EditText)?.setBackgroundResource(R.drawable.vault_question_underline)
            (focused as? EditText)?.setTextColor(getColor(R.color.text07))
            warningView?.visibility = View.GONE
            helperView?.visibility = View.VISIBLE
        }
    }

    /**
     * The other two TextWatcher callbacks do nothing; all logic lives in onTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable?) = Unit

    companion object {
        @JvmField
        val questionKey: String = StringCodec.decodeText("", "")
        /**
         * Intent extra key that initViews reads for resetMode; launchers that want reset mode put
         * a boolean true under it.
         */
        @JvmField
        val resetExtraKey: String = StringCodec.decodeText("", "")

        /**
         * Indents the hint by indent pixels; a null field or null hint returns without change, and
         * exceptions are only printed.
         */
        @JvmStatic
        fun setHintIndent(editText: EditText?, indent: Int) {
            if (editText == null) return
            try {
                val rawHint = editText.hint?.toString() ?: return
                // On API 23 and below, a leading space is covered by a transparent ImageSpan whose
                // drawable is indent px wide and 1 px tall; a second call prepends another space.
                if (Build.VERSION.SDK_INT <= 23) {
                    val spanned = SpannableString(" $rawHint")
                    val color = ColorDrawable(Color.TRANSPARENT)
                    color.setBounds(0, 0, indent, 1)
                    spanned.setSpan(ImageSpan(color, 0), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    editText.hint = spanned
                } else {
                    // On API 24 and above, the hint is rebuilt from its plain text, so earlier
                    // spans are dropped and repeat calls do not stack the margin.
                    val spanned = SpannableString(rawHint)
                    spanned.setSpan(LeadingMarginSpan.Standard(indent, 0), 0, spanned.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    editText.hint = spanned
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
