package app.photo.preview

import android.graphics.Bitmap
import android.graphics.Rect

/** One region of the image at one sample size; its bitmap is decoded on demand. */
internal class Tile {
    var index = 0
    var sampleSize = 1
    var rect = Rect()
    @Volatile
    var bitmap: Bitmap? = null
    @Volatile
    var loading = false
}
