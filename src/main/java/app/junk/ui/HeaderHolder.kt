/*
 * Header row of one category in the junk list. Its click handler finds the category by groupIndex
 * in the owning adapter's sections, flips its expanded flag and redraws the whole list.
 */
package app.junk.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.GridItemViewHolder
import app.tagged.TaggedWrapper
import melbenex.photosrecovery.allrecovery.R

/** Header row of a junk category: tapping it opens or closes the category. */
class HeaderHolder(parent: ViewGroup, val source: TaggedWrapper?) :
    GridItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_junk_group, parent, false)) {
    var adapter: JunkAdapter? = null
    var listener: JunkAdapter? = null
    /**
     * Index into adapter.sections, not a flat row position. It is 0 until assigned, so a tap
     * before then toggles the first category.
     */
    var groupIndex = 0
    val title: TextView = itemView.findViewById(R.id.tv_group_title)!!
    val checkIcon: ImageView = itemView.findViewById(R.id.iv_group_check)!!
    val progressIcon: View = itemView.findViewById(R.id.pb_group_scanning)!!
    val arrowIcon: ImageView = itemView.findViewById(R.id.iv_group_arrow)!!
    val sizeText: TextView = itemView.findViewById(R.id.tv_group_size)!!
    val rowView: View = itemView.findViewById(R.id.junk_group_row)!!

    init {
        rowView.setOnClickListener {
            // A tap before an adapter is attached does nothing.
            val owner = adapter ?: return@setOnClickListener
            val group = owner.sections.getItem(groupIndex)
            group.isExpanded = !group.isExpanded
            // Opening or closing changes how many entry rows follow this header, which shifts
            // every later position, so the whole list is refreshed.
            owner.notifyDataSetChanged()
        }
    }
}
