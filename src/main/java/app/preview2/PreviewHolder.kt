package app.preview2

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.f.view.RoundRecImageView
import androidx.recyclerview.widget.RecyclerView

/** A photo cell of the feedback form: the photo, the add-photo placeholder and the remove overlay. */
class PreviewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var photo: RoundRecImageView
    lateinit var placeholder: ImageView
    lateinit var overlay: ImageView
}
