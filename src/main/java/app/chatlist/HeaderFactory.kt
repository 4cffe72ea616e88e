package app.chatlist

import com.android.lib.libbase.zjuibase.SelectableItem

/** Builds the header row placed before a list item, or null when the item takes none. */
interface HeaderFactory {
    fun toModel(item: SelectableItem): SelectableItem?
}
