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
 * showFilter opens the options of one filter (10 date, 12 grid size, 13 audio duration, 14 big-video size,
 * 15 document size, 16 WhatsApp media type; others the current choice); picking one tells the listener
 * through PopupHost.onOptionSelected.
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

    fun showFilter(kind: Int, selectedType: Int, listener: Any?, flag: Boolean) {
        popupHost?.dismiss()
        selectedIndex = kind
        val options = optionsFor(context, kind, selectedType)
        val list = LinearLayout(context)
        list.orientation = VERTICAL
        val window = PopupWindow(list, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true)
        val host = object : PopupHost {
            override fun dismiss() {
                window.dismiss()
            }

            override fun onOptionSelected(itemType: Int, item: FileItem) {
                (listener as? PopupHost)?.onOptionSelected(itemType, item)
                dismiss()
            }

            override fun show() {
                window.showAsDropDown(this@FilePercolator)
            }
        }
        for (option in options) {
            val row = TextView(context)
            row.text = option.label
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

    /** The open options, if any. */
    val popup: PopupHost?
        get() = popupHost

    val hostContext: Context
        get() = context

    /** Start and end of a custom date range; each shows the picker's title until its date is picked. */
    @JvmField
    val startLabel = TextView(context).apply { setText(R.string.date_picker_end) }

    @JvmField
    val endLabel = TextView(context).apply { setText(R.string.date_picker_start) }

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

    fun showPicker(kind: Int, selectedType: Int, listener: Any?, flag: Boolean) = showFilter(kind, selectedType, listener, flag)

    companion object {
        /** Each filter's values, as its page's reader switches on them, and their words. */
        private val OPTIONS = mapOf(
            10 to listOf(200 to R.string.filter_all_time, 201 to R.string.filter_last_month,
                202 to R.string.filter_last_six_months, 203 to R.string.filter_last_two_years),
            12 to listOf(301 to R.string.filter_zoom_large, 302 to R.string.filter_zoom_medium, 303 to R.string.filter_zoom_small),
            13 to listOf(100 to R.string.filter_all_durations, 101 to R.string.filter_audio_under_5_min,
                102 to R.string.filter_audio_5_to_20_min, 103 to R.string.filter_audio_20_to_60_min, 104 to R.string.filter_audio_over_60_min),
            14 to listOf(1 to R.string.filter_all_sizes, 2 to R.string.filter_video_50_to_100_mb,
                3 to R.string.filter_video_100_to_200_mb, 4 to R.string.filter_video_over_200_mb),
            15 to listOf(1 to R.string.filter_all_sizes, 5 to R.string.filter_document_under_500_kb,
                6 to R.string.filter_document_500_kb_to_1_mb, 7 to R.string.filter_document_over_1_mb),
            16 to listOf(-1 to R.string.filter_all_types, 1 to R.string.filter_type_photos, 2 to R.string.filter_type_videos,
                3 to R.string.filter_type_audio, 7 to R.string.filter_type_voice_notes, 4 to R.string.filter_type_gifs,
                5 to R.string.filter_type_stickers, 6 to R.string.filter_type_documents)
        )

        /** The options of one filter kind, the selected type's marked. */
        @JvmStatic
        fun optionsFor(context: Context, kind: Int, selectedType: Int): List<FileItem> =
            OPTIONS[kind]?.map { FileItem(it.first, context.getString(it.second), selectedType) }
                ?: listOf(FileItem(selectedType, "", selectedType).apply { label = title })
    }
}
