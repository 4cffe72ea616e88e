package app.preview2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Row holding one text label. */
class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var label: TextView
}
