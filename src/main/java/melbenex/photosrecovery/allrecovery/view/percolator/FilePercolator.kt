package melbenex.photosrecovery.allrecovery.view.percolator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.datepicker.DateFormats
import app.datepicker.DateWheelDialog
import app.datepicker.ResultCallback
import app.filelist.FileItem
import app.filelist.PopupHost
import app.filelist.TimedItem
import app.utils.SdkUtils
import melbenex.photosrecovery.allrecovery.R

/**
 * The filter bar above a file list. It keeps the chosen date range and size range, and
 * showFilter opens the options of one filter (10 date: all, 1, 6 or 24 months; 12 grid size; others
 * the current choice); picking one tells the listener through PopupHost.onOptionSelected.
 */
class FilePercolator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    @JvmField
    var startTime = 0L

    @JvmField
    var endTime = 0L

    @JvmField
    var minSize = 0L

    @JvmField
    var maxSize = 0L

    /** Filter whose options are open, -1 while none is. */
    @JvmField
    var selectedIndex = -1

    /** The open options, if any. */
    @JvmField
    var popupHost: PopupHost? = null

    init {
        orientation = VERTICAL
    }

    fun showFilter(kind: Int, selectedType: Int, listener: Any?, keepOpen: Boolean) {
        popupHost?.dismiss()
        selectedIndex = kind
        val options = optionsFor(kind, selectedType)
        val list = LinearLayout(context)
        list.orientation = VERTICAL
        val window = PopupWindow(list, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true)
        val host = object : PopupHost {
            override fun dismiss() {
                window.dismiss()
            }

            override fun onOptionSelected(itemType: Int, item: FileItem) {
                (listener as? PopupHost)?.onOptionSelected(itemType, item)
                if (!keepOpen) dismiss()
            }

            override fun show() {
                window.showAsDropDown(this@FilePercolator)
            }
        }
        for (option in options) {
            val row = TextView(context)
            row.text = option.title
            row.isSelected = option.selected
            row.setPadding(32, 24, 32, 24)
            row.setOnClickListener { host.onOptionSelected(kind, option) }
            list.addView(row)
        }
        window.setOnDismissListener {
            if (popupHost === host) {
                popupHost = null
                selectedIndex = -1
            }
        }
        popupHost = host
        visibility = View.VISIBLE
        host.show()
    }

    private fun optionsFor(kind: Int, selectedType: Int): List<FileItem> = when (kind) {
        10 -> listOf(
            FileItem(200, "", selectedType),
            FileItem(201, context.getString(R.string.filter_last_month), selectedType),
            FileItem(202, context.getString(R.string.filter_last_six_months), selectedType),
            FileItem(203, context.getString(R.string.filter_last_two_years), selectedType)
        )
        12 -> listOf(
            FileItem(301, context.getString(R.string.filter_zoom_large), selectedType),
            FileItem(302, context.getString(R.string.filter_zoom_medium), selectedType),
            FileItem(303, context.getString(R.string.filter_zoom_small), selectedType)
        )
        else -> listOf(FileItem(selectedType, "", selectedType))
    }

    /** The open options, if any. */
    val popup: PopupHost?
        get() = popupHost

    val hostContext: Context
        get() = context

    /** Start and end of a custom date range; each shows the picker's title until its date is picked. */
    @JvmField
    val startLabel = TextView(context).apply { setText(2131952418) }

    @JvmField
    val endLabel = TextView(context).apply { setText(2131951819) }

    /** Row of the custom-range option waiting for its dates, -1 while none is. */
    @JvmField
    var selectedPosition = -1

    private var pendingItem: FileItem? = null
    private var pendingHost: PopupHost? = null
    private var keepHostOpen = false

    /** Picks the start (mode 1), then the end (mode 2) of a custom range. */
    val timePicker: DateWheelDialog by lazy {
        DateWheelDialog(context, object : ResultCallback {
            override fun onStatusChanged(mainTab: Int) {
            }

            override fun onItemProgress(pageIndex: Int, totalItems: Long) {
                onDatePicked(pageIndex, totalItems)
            }
        }, SdkUtils.getMidnightMonthsAgo(240), System.currentTimeMillis(), false)
    }

    /** Keeps the custom-range option and its host until the picker gives both dates. */
    fun selectOption(position: Int, item: FileItem, host: PopupHost, keepOpen: Boolean) {
        selectedPosition = position
        pendingItem = item
        pendingHost = host
        keepHostOpen = keepOpen
    }

    private fun onDatePicked(mode: Int, time: Long) {
        if (mode == 1) {
            startTime = time
            startLabel.text = DateFormats.formatDefaultDate(time)
            timePicker.show(2, System.currentTimeMillis(), time)
            return
        }
        endTime = time
        endLabel.text = DateFormats.formatDefaultDate(time)
        val item = pendingItem ?: return
        val host = pendingHost ?: return
        host.onSelect(selectedPosition, TimedItem(item, startTime, endTime))
        visibility = View.GONE
        if (!keepHostOpen) host.dismiss()
    }

    fun showPicker(kind: Int, selectedType: Int, listener: Any?, keepOpen: Boolean) = showFilter(kind, selectedType, listener, keepOpen)
}
