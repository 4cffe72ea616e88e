package app.resources

import android.graphics.Bitmap

/** Gives out and takes back bitmaps. */
interface ResourceProvider {
    fun recycleBitmap(bitmap: Bitmap)

    fun createBlankBitmap(width: Int, height: Int, config: Bitmap.Config?): Bitmap

    fun createBitmap(width: Int, height: Int, config: Bitmap.Config?): Bitmap
}
