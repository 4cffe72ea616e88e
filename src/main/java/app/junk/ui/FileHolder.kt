package app.junk.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.GridItemViewHolder
import melbenex.photosrecovery.allrecovery.R

/** An APK row: its icon, name, size, check mark and the mark shown while its app is not installed. */
class FileHolder(parent: ViewGroup) :
    GridItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_junk_child, parent, false)) {
    var adapter: JunkAdapter? = null
    val iconView: ImageView = itemView.findViewById(R.id.iv_junk_icon)!!
    val nameView: TextView = itemView.findViewById(R.id.tv_junk_name)!!
    val sizeView: TextView = itemView.findViewById(R.id.tv_junk_size)!!
    val checkView: ImageView = itemView.findViewById(R.id.iv_junk_select)!!
    val hiddenView: View = itemView.findViewById(R.id.tv_junk_not_installed)!!
}
