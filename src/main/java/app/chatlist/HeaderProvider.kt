package app.chatlist

import com.android.lib.libbase.zjuibase.SelectableItem

/** The title of the header shown above a list item, or null. */
interface HeaderProvider {
    fun getItemTitle(item: SelectableItem): String?
}
