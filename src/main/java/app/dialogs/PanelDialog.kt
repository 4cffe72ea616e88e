/*
 * Shows one of three bottom-sheet panels chosen by mode. Mode 0 is a features panel whose layout
 * and reporting depend on premium status, 1 is a device-info panel with two closing buttons, and
 * any other value is a list of four cleaning options in a MultiTypeAdapter. The Activity
 * constructor fixes mode 0 with the BottomSheetDialog style, while the Context one uses the base
 * class's default style. In mode 0 the buttons call onSkip, onConfirm or onDismiss, falling back
 * to dismiss. refreshItem and updatePageSize later move the list's selection.
 */
package app.dialogs

import melbenex.photosrecovery.allrecovery.R
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ads2.AppHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.FailureReporter
import app.analytics.FeatureGate
import app.analytics4.StringFormatter
import app.billing.BillingRepositoryHolder
import app.config.RemoteConfig
import app.contacts.MultiTypeAdapter
import app.recovery.ui.MultiTypeHolder
import app.ui.BottomSheetDialogBase
import app.option.OptionItem
import app.text.TextDecoder
import java.util.ArrayList

class PanelDialog : BottomSheetDialogBase {

    /**
     * Fixed at construction. Both layoutResId and setUpContent branch on it, so the layout and the
     * wiring always match.
     */
    val mode: Int

    /**
     * setUpContent assigns these only in its list branch; modes 0 and 1 leave them as they were.
     */
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var adapter: MultiTypeAdapter? = null
    @JvmField var extra: Any? = null

    constructor(context: Context, mode: Int) : super(context) {
        this.mode = mode
    }

    constructor(activity: Activity) : super(activity, R.style.BottomSheetDialog) {
        this.mode = 0
    }

    /**
     * Premium users get dialog_features and others dialog_features_dark. Any mode other than 0 or
     * 1, negatives included, gets the cleaning-type list.
     */
    override val layoutResId: Int get() = when (mode) {
        0 -> if (BillingRepositoryHolder.repository.isPremium()) R.layout.dialog_features else R.layout.dialog_features_dark
        1 -> R.layout.dialog_device_info
        else -> R.layout.dialog_cleaning_type
    }

    override fun initViews() {}

    override fun setUpContent() {
        when (mode) {
            0 -> {
                val txtCurrent: TextView? = findViewById(R.id.txt_current)
                val tvOriginal: TextView? = findViewById(R.id.tv_origin_price)
                val txtOriginal: TextView? = findViewById(R.id.txt_original)
                val btnEndSubscription: LinearLayout? = findViewById(R.id.btn_end_subscription)

                // The fallback applies Elvis to the callback's result. dismiss runs when onSkip is
                // null or its function returns null, while a lambda returning Unit leaves the
                // panel open.
                btnEndSubscription?.setOnClickListener { onSkip?.invoke() ?: dismiss() }

                // The three price texts get the same two-colour animation only outside dark mode;
                // any missing view is skipped.
                if (!RemoteConfig.getInstance().isDarkMode(context)) {
                    txtCurrent?.let {
                        AppHelper.postTextAnimation(
                            it,
                            intArrayOf(
                                context.getColor(R.color.color_them_premium),
                                context.getColor(R.color.color_them2)
                            )
                        )
                    }
                    tvOriginal?.let {
                        AppHelper.postTextAnimation(
                            it,
                            intArrayOf(
                                context.getColor(R.color.color_them_premium),
                                context.getColor(R.color.color_them2)
                            )
                        )
                    }
                    txtOriginal?.let {
                        AppHelper.postTextAnimation(
                            it,
                            intArrayOf(
                                context.getColor(R.color.color_them_premium),
                                context.getColor(R.color.color_them2)
                            )
                        )
                    }
                }

                val btnRestoreHistory: LinearLayout? = findViewById(R.id.btn_restore_history)
                // With export disabled the button is hidden, yet its click listener is still
                // attached below.
                if (!FeatureGate.isExportEnabled(context)) {
                    btnRestoreHistory?.visibility = View.GONE
                }

                btnRestoreHistory?.setOnClickListener { onConfirm?.invoke() ?: dismiss() }

                val btnShowPhotoVault: LinearLayout? = findViewById(R.id.btn_show_photo_vault)
                btnShowPhotoVault?.setOnClickListener { dismiss() }

                val btnTermsPrivacy: TextView? = findViewById(R.id.btn_terms_privacy)
                btnTermsPrivacy?.setOnClickListener { onDismiss?.invoke() ?: dismiss() }

                // A report is sent through FailureReporter each time the mode 0 panel is set up,
                // with one branch for premium users and one for other users.
                if (BillingRepositoryHolder.repository.isPremium()) {
                    FailureReporter.send(
                        context,
                        TextDecoder.decodeText("", ""),
                        TextDecoder.decodeText("", "")
                    )
                } else {
                    FailureReporter.send(
                        context,
                        TextDecoder.decodeText("", ""),
                        TextDecoder.decodeText("", "")
                    )
                }
            }

            1 -> {
                // The device-info layout must contain btn_con and btn_con_cancel, or the !!
                // throws. Both buttons only close the panel.
                val btnContinue: View = findViewById<View>(R.id.btn_con)!!
                btnContinue.setOnClickListener { dismiss() }
                val btnCancel: View = findViewById<View>(R.id.btn_con_cancel)!!
                btnCancel.setOnClickListener { dismiss() }
            }

            else -> {
                recyclerView = findViewById(R.id.result_summary_list)
                val txtBtn: TextView? = findViewById(R.id.txt_btn)
                val txtAd: TextView? = findViewById(R.id.txt_ad)

                txtBtn?.setOnClickListener { dismiss() }
                txtAd?.setOnClickListener { dismiss() }

                // Four rows are built. The first two share the msg_app_cache title and the last
                // two share msg_memory, and each row has its own icon, number and formatted text.
                val data = ArrayList<OptionItem>()
                data.add(
                    OptionItem(
                        R.drawable.ic_junk_log,
                        context.getString(R.string.msg_app_cache),
                        10,
                        formatText(R.string.txt_junk_cache)
                    )
                )
                data.add(
                    OptionItem(
                        R.drawable.ic_log_app,
                        context.getString(R.string.msg_app_cache),
                        20,
                        formatText(R.string.txt_app_cache)
                    )
                )
                data.add(
                    OptionItem(
                        R.drawable.ic_camera_log,
                        context.getString(R.string.msg_memory),
                        30,
                        formatText(R.string.txt_memory_boost)
                    )
                )
                data.add(
                    OptionItem(
                        R.drawable.ic_memory_log,
                        context.getString(R.string.msg_memory),
                        40,
                        formatText(R.string.txt_memory_clean)
                    )
                )

                // The adapter is placed on the RecyclerView first. MultiTypeHolder, built with
                // this dialog and 1, is then set as its listener before the rows are supplied.
                adapter = MultiTypeAdapter(1)
                recyclerView?.let {
                    it.layoutManager = LinearLayoutManager(context)
                    it.adapter = adapter
                }
                adapter?.listener = MultiTypeHolder(this, 1)
                adapter?.setItems(data)
            }
        }
    }

    /**
     * Puts the text from TextDecoder.decodeText in front of the string resource and passes the
     * joined text to StringFormatter.format.
     */
    fun formatText(stringId: Int): String {
        val str = StringBuilder().append(TextDecoder.decodeText("", "")).append(context.getString(stringId))
        return StringFormatter.format(str.toString(), "", "")
    }

    /**
     * Only the list mode creates an adapter, so in modes 0 and 1 this does nothing unless adapter
     * was assigned from outside.
     */
    fun refreshItem(index: Int) {
        adapter?.selectPosition(index)
    }

    /** What the page that opened the panel does on its choices: confirm (save), skip (go premium), and closing it. */
    @JvmField var onConfirm: Function0<*>? = null
    /**
     * Run by btn_end_subscription in mode 0, with the same null fallback to dismiss as onConfirm.
     */
    @JvmField var onSkip: Function0<*>? = null
    /**
     * Run by btn_terms_privacy in mode 0; dismiss runs when it is null or returns null.
     */
    @JvmField var onDismiss: Function0<*>? = null

    /** Told when the panel's work is done (the vault pick page then loads its files again). */
    @JvmField var listener: Any? = null

    /** Marks the page size the list shows now. */
    fun updatePageSize(pageSize: Int) = refreshItem(pageSize)
}
