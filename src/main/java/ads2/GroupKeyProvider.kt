package ads2

import com.android.lib.libbase.zjuibase.SelectableItem

/** Gives the group an item falls in, and the header row of a group. */
interface GroupKeyProvider {
    fun getGroupKey(item: SelectableItem): String?

    fun createHeader(item: SelectableItem): SelectableItem?
}
