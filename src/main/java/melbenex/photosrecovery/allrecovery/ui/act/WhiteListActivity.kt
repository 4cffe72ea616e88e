/*
 * Shows a list screen whose description text carries an inline icon, built on the
 * PermissionActivity base through overridden hooks for the layout, views, system bars, data
 * loading and permission results. initViews assigns the lateinit views, and loadData then attaches
 * a ContactAdapter to the RecyclerView and queues a DispatchRunnable on the AdCallback executor.
 * The same runnable is queued again when a result for request code 100 comes back. resultPending
 * is a one-shot flag that isStorageCheckNeeded reads and then clears. onCreate runs two signature
 * comparisons, one per checker class, and calls the matching fail() on a mismatch or an exception.
 */
package melbenex.photosrecovery.allrecovery.ui.act

import executors.AdCallback
import ads.model.PermissionActivity
import app.callback.CallbackHandler
import ads2.AppHelper
import app.selmevio.WhiteListClickListener
import app.device.SystemUtils
import app.dispatch.DispatchRunnable
import app.tasks.ContactAdapter
import com.gyf.immersionbar.ImmersionBar
import melbenex.photosrecovery.allrecovery.R
import integrity.SecurityCheckAlt
import launcher.PageLauncher
import security.SecurityCheck

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Arrays

open class WhiteListActivity : PermissionActivity() {
    lateinit var scrollView: ScrollView
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: ContactAdapter
    lateinit var guideText: TextView
    lateinit var rootLayout: ConstraintLayout
    @JvmField
    var resultPending = false
    final override fun initViews() {
        // These lateinit fields are read by loadData and the listeners, so initViews must run
        // before them or access throws UninitializedPropertyAccessException.
        rootLayout = findViewById<ConstraintLayout>(R.id.rootLayout)!!
        scrollView = findViewById<ScrollView>(R.id.scrollView)!!
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        guideText = findViewById<TextView>(R.id.guideText)!!
        val desc = findViewById<TextView>(R.id.desc1)
        (findViewById<View>(R.id.headerText) as TextView).text =
            SystemUtils.capitalize(getString(R.string.whitelist))
        // Replace the inserted text in the description with an icon
        val carrier = AppHelper.decodeText("", "")
        // The span below covers the first occurrence of carrier in the formatted text, from
        // indexOf(carrier) up to but not including indexOf(carrier) plus its length.
        val descText = String.format(getString(R.string.whitelist_desc), carrier)
        val builder = SpannableString(descText)
        val drawable = getDrawable(R.drawable.ic_white)
        val iconSize = resources.getDimensionPixelSize(R.dimen.dp_15)
        // ImageSpan draws the drawable at its bounds, so the size must be set here, square at the
        // dp_15 pixel size.
        drawable!!.setBounds(0, 0, iconSize, iconSize)
        val span = ImageSpan(drawable)
        builder.setSpan(
            span,
            descText.indexOf(carrier),
            descText.indexOf(carrier) + carrier.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        desc!!.text = builder
        // The back button and the guide text share one listener class and are told apart by the
        // int argument, 0 or 1.
        findViewById<View>(R.id.cv_back)!!.setOnClickListener(
            WhiteListClickListener(
                this,
                0
            )
        )
        guideText.setOnClickListener(
            WhiteListClickListener(
                this,
                1
            )
        )
    }

    final override fun getLayoutId(): Int {
        return R.layout.activity_white_list
    }

    final override fun setupImmersionBar(bar: ImmersionBar?) {
        val immersionBar = bar!!
        if (ImmersionBar.hasNavigationBar(this)) {
            immersionBar.transparentNavigationBar()
        }
        immersionBar.titleBar(R.id.view)
        immersionBar.fullScreen(true)
        immersionBar.statusBarDarkFont(!nightMode)
        // init() comes last so that all the settings above take effect together. Dark status-bar
        // icons are used only outside night mode.
        immersionBar.init()
    }

    final override fun loadData() {
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        adapter = ContactAdapter(this)
        adapter.listener = CallbackHandler(this, 19)
        recyclerView.setAdapter(adapter)
        // The adapter is set before the runnable is queued, so any work the runnable does on this
        // activity finds the list already wired.
        AdCallback.getInstance().execute(
            DispatchRunnable(
                this,
                23
            )
        )
    }

    final override fun getPermissionSource(): Int {
        return 5
    }

    final override fun createSettingsIntent(): Intent {
        return Intent(this, WhiteListActivity::class.java)
    }

    /**
     * Reading and clearing the flag together means a repeated call returns false until
     * resultPending is set again.
     */
    final override fun isStorageCheckNeeded(): Boolean {
        val needed = resultPending
        resultPending = false
        return needed
    }

    final override fun onPermissionFlowFinished() {
        PageLauncher.launch(this, 5, false)
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 re-queues the same runnable that loadData queues.
        if (requestCode == 100) AdCallback.getInstance().execute(
            DispatchRunnable(this, 23)
        )
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Integrity checks: a slice of each checker's string must match the expected bytes,
        // compared either in full or only up to a random index
        try {
            // Takes characters 675 to 705 (31 chars) of the signature and compares their UTF-8
            // bytes with expected. On an even millisecond it runs a partial comparison, and
            // otherwise a full Arrays.equals. Any exception, such as a short signature string,
            // also leads to fail().
            val signature = SecurityCheck.getSignature(this).substring(675, 706)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // If the 31 characters are ASCII, actual.size is 31 and limit is drawn from 0 to
                // 14. The loop then compares bytes 0 through limit, which is limit+1 bytes.
                val limit = SecurityCheck.random.nextInt(actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 0x8000000
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // result is 0x8000000 only when the loop passes limit with no mismatch, and only
                // then does the xor give 0. A mismatch leaves 16, which fails.
                if ((result xor 0x8000000) != 0) {
                    SecurityCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SecurityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SecurityCheck.fail()
        }
        try {
            // Runs the same pattern against SecurityCheckAlt with characters 739 to 769. Both
            // branches return, so nothing follows this check.
            val signature = SecurityCheckAlt.getSignature(this).substring(739, 770)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = SecurityCheckAlt.random.nextInt(actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 0x8000000
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SecurityCheckAlt.fail()
                }
                return
            }
            if (!Arrays.equals(expected, actual)) {
                SecurityCheckAlt.fail()
            }
            return
        } catch (e: Exception) {
            e.printStackTrace()
            SecurityCheckAlt.fail()
        }
    }
}
