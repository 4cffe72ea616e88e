package app.binding

import app.model.ViewItem
import app.ui.ItemViewHolder

/** Binds one list item to its row. */
interface ItemBinder {
    fun onBindItem(item: ViewItem, holder: ItemViewHolder)
}
