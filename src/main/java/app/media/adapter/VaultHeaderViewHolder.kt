/*
 * Header row holder for VaultSelectAdapter. That adapter fills headerText after creation, while
 * the title view comes from findTitleView.
 */
package app.media.adapter

import android.view.View
import android.widget.TextView
import app.ui.HeaderViewHolder
import melbenex.photosrecovery.allrecovery.R

class VaultHeaderViewHolder (view: View?) :
    HeaderViewHolder(view) {
        @JvmField
        var headerText: TextView? = null

        override fun findTitleView(itemView: View): TextView {
            return itemView.findViewById<TextView>(R.id.as_ff)!!
        }
    }
