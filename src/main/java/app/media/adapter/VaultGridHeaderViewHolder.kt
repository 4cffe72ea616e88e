/*
 * Holds the title, count, date, thumbnail and check views of a collection header row, all looked
 * up once in the constructor.
 */
package app.media.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import melbenex.photosrecovery.allrecovery.R

class VaultGridHeaderViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
        @JvmField
        val titleText: TextView
        @JvmField
        val countText: TextView
        @JvmField
        val dateText: TextView
        @JvmField
        val thumbnailView: ImageView
        @JvmField
        val checkView: ImageView

        init {

            // Every lookup is forced non-null, so using this holder with a layout missing any of
            // these ids throws at construction. dateText is looked up by the tv_title id.
            this.titleText = itemView.findViewById<TextView>(R.id.tvCollectionTitle)!!
            this.countText = itemView.findViewById<TextView>(R.id.tvCollectionCount)!!
            this.dateText = itemView.findViewById<TextView>(R.id.tv_title)!!
            this.thumbnailView = itemView.findViewById<ImageView>(R.id.collectionItemImage)!!
            this.checkView = itemView.findViewById<ImageView>(R.id.cbCollectionItem)!!
        }
    }
