/*
 * Holds a vault item's thumbnail, size text and icon. VaultSelectAdapter sets these after
 * creation, and the selection target is found by the item_select id.
 */
package app.media.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.ItemViewHolder
import melbenex.photosrecovery.allrecovery.R

class VaultItemViewHolder (view: View?) :
    ItemViewHolder(view) {
        @JvmField
        var thumbnailView: ImageView? = null

        @JvmField
        var sizeText: TextView? = null

        @JvmField
        var iconView: ImageView? = null

        override fun findClickTarget(view: View): View? {
            return view.findViewById<View?>(R.id.item_select)
        }
    }
