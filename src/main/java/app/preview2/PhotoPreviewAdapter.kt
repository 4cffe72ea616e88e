/*
 * Shows a list of photo file paths in a RecyclerView, with an optional first header cell that
 * shows a placeholder drawable instead of a photo. onCreateViewHolder inflates each cell and
 * attaches click handlers built from this adapter to the placeholder and the overlay.
 * onBindViewHolder either fills the header or decodes the photo for that position, downsampled and
 * rotated by its EXIF orientation. showHeader shifts every photo index by one, so getItemCount and
 * onBindViewHolder must agree on it.
 */
package app.preview2

import androidx.appcompat.app.f.view.RoundRecImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.recovery.ui.ClickDispatcher
import app.tasks.ClickHandler
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import feedback.FeedbackPage
import melbenex.photosrecovery.allrecovery.R
import java.io.IOException

class PhotoPreviewAdapter(val items: ArrayList<String>, val moreListener: FeedbackPage) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Set to true by init; while it is true, position 0 is the header and photo i is shown at
     * position i + 1.
     */
    var showHeader: Boolean = false

    init {
        this.showHeader = true
    }

    override fun getItemCount(): Int {
        // Example: 3 paths with the header give 4 positions; without it, 3.
        return if (showHeader) items.size + 1 else items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which only creates PreviewHolder instances,
        // so this cast holds.
        val photoHolder = holder as PreviewHolder
        val showHeader = showHeader
        val items = items
        val overlay = photoHolder.overlay
        val photo = photoHolder.photo
        val placeholder = photoHolder.placeholder
        if (!showHeader || position != 0) {
            // With the header shown, position 1 maps to items[0].
            val imagePath = items[if (showHeader) position - 1 else position]
            // Cleared first so a recycled cell never keeps showing the previous photo while this
            // one decodes, or if decoding fails.
            photo.setImageBitmap(null)
            try {
                // Read the bounds first to pick a sample size near 200px
                val file = BitmapFactory.Options()
                // With inJustDecodeBounds set, the first decode only fills outWidth and outHeight
                // and returns no pixels; the flag is reset before the real decode.
                file.inJustDecodeBounds = true
                BitmapFactory.decodeFile(imagePath, file)
                file.inJustDecodeBounds = false
                val height = file.outHeight
                var outHeight = 1
                if (height > 200) {
                    outHeight = height / 200
                }
                val width = file.outWidth
                var i = 1
                if (width > 200) {
                    i = width / 200
                }
                // Each side's ratio to 200 is found by integer division, or is 1 if the side is
                // 200 or less, and the larger ratio wins. Example: 4000x3000 gives 20 and 15, so
                // the sample size is 20. BitmapFactory may round that down to a power of two.
                if (outHeight > i) i = outHeight

                file.inSampleSize = i
                // Returns null for a file it cannot decode; the photo then stays empty, but the
                // cells below are still made visible.
                var bitmap: Bitmap? = BitmapFactory.decodeFile(imagePath, file)
                if (bitmap != null) {
                    // Rotation in degrees from the EXIF orientation
                    try {
                        val orientation =
                            ExifInterface(imagePath).getAttributeInt("Orientation", 1)
                        var degree = 0
                        // EXIF orientations 3, 6 and 8 map to 180, 90 and 270 degrees; any other
                        // value, including the mirrored orientations, leaves 0.
                        if (orientation == 3) {
                            degree = 180
                        } else if (orientation == 6) {
                            degree = 90
                        } else if (orientation == 8) {
                            degree = 270
                        }
                        // From here on, outHeight carries the rotation angle.
                        outHeight = degree
                    } catch (e: IOException) {
                        e.printStackTrace()
                        outHeight = 0
                    }
                    // Zero means either that no rotation is needed or that the EXIF read failed.
                    if (outHeight != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(outHeight.toFloat())
                        var bitmap1: Bitmap? = null
                        try {
                            // Draws a filtered, rotated copy; on OutOfMemoryError the unrotated
                            // bitmap is kept.
                            bitmap1 = Bitmap.createBitmap(
                                bitmap,
                                0,
                                0,
                                bitmap.width,
                                bitmap.height,
                                matrix,
                                true
                            )
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                        }
                        if (bitmap1 == null) {
                            bitmap1 = bitmap
                        }
                        // The original is recycled only when a separate rotated copy exists, never
                        // when it is the bitmap about to be shown.
                        if (bitmap != bitmap1) {
                            bitmap.recycle()
                        }
                        bitmap = bitmap1
                    }
                    photo.setImageBitmap(bitmap)
                }
            } catch (oom: Throwable) {
                try {
                    val file = BitmapFactory.decodeFile(imagePath)
                    photo.setImageBitmap(file)
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
                oom.printStackTrace()
            }
            placeholder.visibility = View.GONE
            photo.visibility = View.VISIBLE
            overlay.visibility = View.VISIBLE
        } else {
            // The header shows one of two drawables, chosen by whether the list has any photos.
            if (items.isEmpty()) {
                placeholder.setImageResource(R.drawable.anim9)
            } else {
                placeholder.setImageResource(R.drawable.anim10)
            }
            placeholder.visibility = View.VISIBLE
            photo.visibility = View.GONE
            overlay.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_flexible_preview, parent, false)
        val holder = PreviewHolder(v)
        val image = v.findViewById<View>(R.id.photo) as RoundRecImageView
        holder.photo = image
        val photo = v.findViewById<View>(R.id.placeholder) as ImageView
        holder.placeholder = photo
        val overlay = v.findViewById<View>(R.id.overlay) as ImageView
        holder.overlay = overlay
        // The placeholder gets a ClickDispatcher with selector 4; the overlay gets a ClickHandler
        // with 9 and its holder.
        photo.setOnClickListener(ClickDispatcher(this, 4))
        overlay.setOnClickListener(ClickHandler(9, this, holder))
        return holder
    }
}
