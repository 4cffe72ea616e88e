package app.image

/** How a composed image is decoded. */
class ImageOptions(@JvmField val quality: Int = 100, @JvmField val keepAlpha: Boolean = true)
