/*
 * Binds each entry of items, as an ItemSection.Child, to a reused ItemHolder row showing its
 * title, formatted size and selection. A tap hands the child to the listener and then redraws that
 * row.
 */
package app.junk.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cleaner.ItemSection
import ads2.AppHelper

/** The cache files of one app, listed inside its row; a tap chooses or clears a file. */
class ExpandableAdapter : RecyclerView.Adapter<ItemHolder>() {
    var items: ArrayList<Any?> = ArrayList()
    var listener: ItemBinding? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder = ItemHolder(parent)

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // The cast throws ClassCastException if items holds anything other than ItemSection.Child.
        val child = items[position] as ItemSection.Child
        holder.nameView.text = child.title
        holder.sizeView.text = AppHelper.formatFileSize(child.size)
        holder.levelIcon.isSelected = child.isSelected
        holder.itemView.setOnClickListener {
            listener?.onChildClicked(child)
            // bindingAdapterPosition is read at click time rather than the bound position, so the
            // redraw reaches the row's current place even after items shift. It runs even when no
            // listener is set.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
}
