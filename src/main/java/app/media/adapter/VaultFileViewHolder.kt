/*
 * Holds the views of a vault file row. VaultFileAdapter fills the four nullable fields when it
 * creates the holder.
 */
package app.media.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.ItemViewHolder
import melbenex.photosrecovery.allrecovery.R

class VaultFileViewHolder (view: View?) :
    ItemViewHolder(view) {
        @JvmField
        var dateText: TextView? = null

        @JvmField
        var sizeText: TextView? = null

        @JvmField
        var titleText: TextView? = null

        @JvmField
        var thumbnailView: ImageView? = null

        /**
         * Returns null if the layout has no itemIcon view; VaultFileAdapter's soft ImageView cast
         * tolerates that.
         */
        override fun findClickTarget(view: View): View? {
            return view.findViewById<View?>(R.id.itemIcon)
        }
    }
