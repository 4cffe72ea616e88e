/*
 * Displays a large image by decoding regions of it on demand with BitmapRegionDecoder. initialize
 * builds one tile grid per power-of-two sample size, keyed by that size; the coarsest level is a
 * single tile covering the whole image and is loaded first. It also sets the matrix that maps
 * full-resolution image coordinates to the view. draw derives a level from the current zoom, draws
 * each visible tile of that level and then calls TileLoadTask in an IO coroutine for each visible
 * tile that has no bitmap and no load in flight. pan and zoom change the matrix and re-clamp it
 * with constrainMatrix.
 */
package app.photo.preview

import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import melbenex.photosrecovery.allrecovery.view.beta.photocompareviewlib.PhotoCompareView
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TiledBitmapView(
    private val scope: CoroutineScope,
    private val file: File,
    val view: PhotoCompareView
) : ImageLoader {

    var regionDecoder: BitmapRegionDecoder? = null

    private var viewWidth = 0
    private var viewHeight = 0
    private var imageWidth = 0
    private var imageHeight = 0

    /**
     * Tile rects are in full-resolution pixels. drawTile divides by each tile's sampleSize, so a
     * tile bitmap is read as if decoded at that sample size.
     */
    private val tiles = hashMapOf<Int, ArrayList<Tile>>()

    /**
     * The coarsest level, from computeSampleSize(1F); draw never picks a larger one.
     */
    private var sampleSize = 1

    private val matrix = Matrix()

    private var minScale = 1F
    private var maxScale = 5F

    override fun initialize(viewWidth: Int, viewHeight: Int, resetViewPosition: Boolean) {
        this.viewWidth = viewWidth
        this.viewHeight = viewHeight
        // Rebuild when the position is kept, when there is no decoder yet or when the size is
        // unknown; a reset with a decoder and a known size keeps the existing tiles.
        if (!resetViewPosition || regionDecoder == null || imageWidth <= 0 || imageHeight <= 0) {
            // newInstance throws IOException if the file cannot be decoded, and that exception
            // propagates out of initialize.
            regionDecoder = BitmapRegionDecoder.newInstance(file.path, false)
            imageWidth = regionDecoder?.width ?: 0
            imageHeight = regionDecoder?.height ?: 0
            // Example: a 4000x3000 image in a 1080x1920 view gives 2, because 2000x1500 no longer
            // exceeds the view on both axes.
            sampleSize = computeSampleSize(1F)
            // One third of the longer view side, which is 640 for a 1920-high view.
            val baseTileSize = (if (this.viewWidth < this.viewHeight) {
                this.viewHeight
            } else {
                this.viewWidth
            }) / 3
            // One tile grid per power-of-two sample size; the coarsest level is a single preview tile.
            var sampleSize = 1
            while (sampleSize <= this.sampleSize) {
                if (sampleSize == this.sampleSize) {
                    val tiles = arrayListOf<Tile>()
                    val tile = Tile()
                    tile.sampleSize = sampleSize
                    tile.rect = Rect(0, 0, imageWidth, imageHeight)
                    tiles.add(tile)
                    this.tiles[sampleSize] = tiles
                    break
                } else {
                    // Adding 0.5 before rounding rounds most fractions up: 4000/640 = 6.25 gives 7
                    // columns and 3000/640 = 4.69 gives 5 rows, so the last column spans 3840 to
                    // 4000.
                    val count = (imageWidth.toFloat() * 1F / sampleSize / baseTileSize + 0.5F).roundToInt()
                    val rows = (imageHeight.toFloat() * 1F / sampleSize / baseTileSize + 0.5F).roundToInt()
                    // At coarser levels a tile covers more source pixels, so that each tile still
                    // decodes to about baseTileSize pixels per side.
                    val tileSize = baseTileSize * sampleSize
                    val tiles = arrayListOf<Tile>()
                    for (column in 0 until count) {
                        for (row in 0 until rows) {
                            val tile = Tile()
                            // index equals the tile's position in this level's list, because
                            // skipped tiles are never added.
                            tile.index = tiles.size
                            tile.sampleSize = sampleSize
                            tile.rect = Rect(
                                (tileSize * column),
                                (tileSize * row),
                                min(tileSize * (column + 1), imageWidth),
                                min(tileSize * (row + 1), imageHeight)
                            )
                            // An exact multiple can add one column too many: 3840/640 + 0.5 = 6.5
                            // rounds to 7, and that extra column starts and ends at 3840, so it is
                            // dropped here.
                            if (!tile.rect.isEmpty) {
                                tiles.add(tile)
                            }
                        }
                    }
                    this.tiles[sampleSize] = tiles
                }
                sampleSize *= 2
            }

            // The loop leaves the local sampleSize equal to the coarsest level, so this is the
            // preview tile. loading is set before the launch so that draw does not queue the tile
            // again.
            val sourceTiles = this.tiles[sampleSize] ?: return
            val sourceTile = sourceTiles.firstOrNull() ?: return
            sourceTile.loading = true
            scope.launch(Dispatchers.IO) {
                TileLoadTask(sourceTile, this@TiledBitmapView)
            }
        }

        // Fill scale, so the image first covers the view; minScale is the fit scale and maxScale
        // is five times that.
        val initScale = computeFitScale()
        minScale = 1F * if (imageWidth != 0 && imageHeight != 0) {
            min(this.viewWidth.toFloat() * 1F / imageWidth, this.viewHeight.toFloat() * 1F / imageHeight)
        } else {
            1F
        }
        maxScale = minScale * 5F

        val imageWidth = (imageWidth * initScale).roundToInt()
        val imageHeight = (imageHeight * initScale).roundToInt()

        // Without a reset, the new scale and offset are composed onto the current matrix.
        if (resetViewPosition) {
            matrix.reset()
        }
        matrix.postScale(initScale, initScale, 0F, 0F)
        matrix.postTranslate((viewWidth - imageWidth) / 2F, (viewHeight - imageHeight) / 2F)
    }

    /**
     * Moves by the drag delta, then lets constrainMatrix pull back any image edge that has moved
     * into the view.
     */
    override fun pan(x: Float, y: Float) {
        matrix.postTranslate(x, y)
        val rect = RectF(0F, 0F, imageWidth.toFloat(), imageHeight.toFloat())
        matrix.mapRect(rect)
        constrainMatrix(rect)
    }

    override fun zoom(focus: Float, focusX: Float, focusY: Float) {
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)
        val scale = matrixValues[Matrix.MSCALE_X]
        val newScaleX = scale * focus
        // A product below minScale snaps to exactly minScale and recenters, dropping earlier
        // translation; a product above maxScale leaves the scale unchanged.
        if (newScaleX < minScale) {
            matrix.setScale(minScale, minScale)
            matrix.postTranslate(
                (viewWidth - imageWidth * minScale) / 2F,
                (viewHeight - imageHeight * minScale) / 2F
            )
        } else if (newScaleX <= maxScale) {
            matrix.postScale(focus, focus, focusX, focusY)
        }
        val rect = RectF(0F, 0F, imageWidth.toFloat(), imageHeight.toFloat())
        matrix.mapRect(rect)
        constrainMatrix(rect)
    }

    override fun draw(canvas: Canvas, boundsRect: Rect) {
        val invertMatrix = Matrix()
        matrix.invert(invertMatrix)

        val src = RectF()
        val boundsRectF = RectF()
        boundsRectF.set(boundsRect)
        // The inverse maps the canvas bounds into full-resolution image coordinates, giving the
        // area that is currently visible.
        invertMatrix.mapRect(src, boundsRectF)
        val clipRect = Rect(
            src.left.toInt(), src.top.toInt(),
            src.right.roundToInt(), src.bottom.roundToInt()
        )

        val imageScale = computeFitScale()
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)
        // The fill scale divided by the current scale picks the level. In the example the fill
        // scale is 0.64: at a scale of 0.64 the ratio is 1 and the level is 2, the preview. Zoomed
        // to 1.28, the ratio is 0.5, and 2000x1500 does not exceed 1080x1920, so full-resolution
        // level 1 is used. min caps zoomed-out views at the coarsest level.
        val sampleSize = min(this.sampleSize, computeSampleSize(imageScale / matrixValues[Matrix.MSCALE_X]))

        // Release bitmaps of tile levels that are not currently shown.
        for (targetSampleSize in 1 until this.sampleSize - 1) {
            if (targetSampleSize == sampleSize) {
                continue
            }
            tiles[targetSampleSize]?.forEach {
                it.loading = false
                it.bitmap = null
            }
        }

        val dstTiles = arrayListOf<Tile>()
        // When there is no preview tile or no grid for the chosen level, nothing is drawn.
        val previewTiles = tiles[this.sampleSize] ?: return
        val previewTile = previewTiles.firstOrNull() ?: return
        val tiles = tiles[sampleSize] ?: return
        for (tile in tiles) {
            val tileRect = tile.rect
            val tempRect = Rect(tileRect)
            // intersect trims tempRect to the visible part of the tile, and that part is then
            // mapped to view space as the destination.
            if (tempRect.intersect(clipRect)) {
                val dst = RectF()
                val tempRect2 = RectF()
                tempRect2.set(tempRect)
                matrix.mapRect(dst, tempRect2)
                val destRect = Rect(
                    dst.left.toInt(), dst.top.toInt(),
                    dst.right.roundToInt(), dst.bottom.roundToInt()
                )

                dstTiles.add(tile)
                // Tiles that are not loaded yet are drawn from the low-resolution preview tile.
                if (tile.bitmap != null) {
                    drawTile(canvas, tile, tempRect, destRect)
                } else {
                    drawTile(canvas, previewTile, tempRect, destRect)
                }
            }
        }
        // Loads start only after drawing; tiles that are already loaded or in flight are skipped.
        for (tile in dstTiles) {
            if (tile.bitmap == null && !tile.loading) {
                tile.loading = true
                scope.launch(Dispatchers.IO) {
                    TileLoadTask(tile, this@TiledBitmapView)
                }
            }
        }
    }

    override fun destroy() {}

    /**
     * Doubles the sample while the image, scaled by scale and divided by the sample, exceeds the
     * view on both axes; the result is a power of two and at least 1.
     */
    private fun computeSampleSize(scale: Float): Int {
        var inSampleSize = 1
        while (imageWidth * (scale) / (inSampleSize) > viewWidth && imageHeight * (scale) / (inSampleSize) > viewHeight) {
            inSampleSize *= 2
        }
        return inSampleSize
    }

    /**
     * Converts the full-resolution clip into tile-bitmap pixels by subtracting the tile origin and
     * dividing by the tile's sample size. For the preview tile at sample 2, the clip
     * 1000,500,1640,1140 becomes 500,250,820,570. A tile without a bitmap draws nothing, so an
     * area stays empty until the preview has loaded.
     */
    private fun drawTile(canvas: Canvas, tile: Tile, clipRect: Rect, destRect: Rect) {
        val bitmap = tile.bitmap ?: return
        val dstClip = Rect(
            (clipRect.left - tile.rect.left) / tile.sampleSize,
            (clipRect.top - tile.rect.top) / tile.sampleSize,
            (clipRect.right - tile.rect.left) / tile.sampleSize,
            (clipRect.bottom - tile.rect.top) / tile.sampleSize
        )
        canvas.drawBitmap(bitmap, dstClip, destRect, null)
    }

    /**
     * The scale at which the image covers the view on both axes, or 1 while the size is unknown.
     */
    private fun computeFitScale(): Float {
        return 1F * if (imageWidth != 0 && imageHeight != 0) {
            max(viewWidth.toFloat() * 1F / imageWidth, viewHeight.toFloat() * 1F / imageHeight)
        } else {
            1F
        }
    }

    /**
     * rect holds the mapped image bounds, measured before these corrections. An axis wider than
     * the view is shifted so that no gap shows at its edges, and a narrower axis is centered: a
     * height of 1500 at top 300 in a 1920-high view moves by 210 - 300 = -90.
     */
    private fun constrainMatrix(rect: RectF) {
        if (rect.width() > viewWidth) {
            if (rect.left > 0) {
                matrix.postTranslate(-rect.left, 0F)
            } else if (rect.right < viewWidth) {
                matrix.postTranslate(viewWidth - rect.right, 0F)
            }
        } else {
            matrix.postTranslate((viewWidth - rect.width()) / 2F - rect.left, 0F)
        }
        if (rect.height() > viewHeight) {
            if (rect.top > 0) {
                matrix.postTranslate(0F, -rect.top)
            } else if (rect.bottom < viewHeight) {
                matrix.postTranslate(0F, viewHeight - rect.bottom)
            }
        } else {
            matrix.postTranslate(0F, (viewHeight - rect.height()) / 2 - rect.top)
        }
    }
}
