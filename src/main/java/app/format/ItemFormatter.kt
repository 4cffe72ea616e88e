package app.format

import com.android.lib.libbase.zjuibase.SelectableItem

/** Turns a list item into its date header, or its date text. */
interface ItemFormatter {
    fun toDisplayItem(listItem: SelectableItem): SelectableItem?

    fun formatDate(listItem: SelectableItem): String?
}
