package app.analytics4

/** A width and height in pixels. */
data class ImageSize2(@JvmField val width: Int, @JvmField val height: Int)
