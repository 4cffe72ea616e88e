package app.junk.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.GridItemViewHolder
import melbenex.photosrecovery.allrecovery.R

/** A junk entry row: name, size and its check mark. */
open class ItemHolder(parent: ViewGroup) :
    GridItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_junk_child, parent, false)) {
    var listener: JunkAdapter? = null
    val nameView: TextView = itemView.findViewById(R.id.tv_junk_name)!!
    val sizeView: TextView = itemView.findViewById(R.id.tv_junk_size)!!
    val levelIcon: ImageView = itemView.findViewById(R.id.iv_junk_select)!!

    init {
        itemView.findViewById<TextView>(R.id.tv_junk_not_installed)!!.visibility = android.view.View.GONE
    }

    /** The check mark, as the junk list's click listener names it. */
    val checkIcon: ImageView
        get() = levelIcon
}
