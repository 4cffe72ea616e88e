/*
 * Holds the container, flag image and name text of one language row, looked up once when the
 * holder is made; each !! makes a layout that lacks one of these ids fail at creation.
 */
package app.media.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import melbenex.photosrecovery.allrecovery.R

// One language of the language list: its flag and its name.
class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField
    val container: View = view.findViewById<View>(R.id.ll_header_container)!!

    @JvmField
    val iconView: ImageView = view.findViewById<ImageView>(R.id.iv_header_icon)!!

    @JvmField
    val labelView: TextView = view.findViewById<TextView>(R.id.tv_header_label)!!
}
