/*
 * Does all its work in the constructor. It decodes the tile's rect at the tile's sample size from
 * the owner's region decoder, stores the bitmap in the tile, then asks the view to redraw.
 */
package app.photo.preview

import android.graphics.BitmapFactory

/** Decodes one tile's region at its sample size, then redraws the view. */
internal class TileLoadTask(tile: Tile, owner: TiledBitmapView) {
    init {
        try {
            val decoder = owner.regionDecoder
            // A missing or recycled decoder leaves the tile's bitmap as it was.
            if (decoder != null && !decoder.isRecycled) {
                val options = BitmapFactory.Options()
                options.inSampleSize = tile.sampleSize
                tile.bitmap = decoder.decodeRegion(tile.rect, options)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // loading is cleared even when decoding throws.
            tile.loading = false
        }
        // postInvalidate can be called from any thread.
        owner.view.postInvalidate()
    }
}
