package app.photo.preview

import android.graphics.BitmapFactory

/** Decodes the whole file at the given sample size, then redraws the view. */
internal class BitmapLoadTask(sampleSize: Int, owner: ScaledBitmapView) {
    init {
        try {
            val options = BitmapFactory.Options()
            options.inSampleSize = sampleSize
            owner.bitmap = BitmapFactory.decodeFile(owner.file.path, options)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        owner.view.postInvalidate()
    }
}
