package app.analytics4

import app.image.ImageOptions
import app.image.ImageSource

/** A built image description: its four sources, the two sizes and the options. */
class ImageResult(
    @JvmField val firstSource: ImageSource,
    @JvmField val secondSource: ImageSource,
    @JvmField val thirdSource: ImageSource,
    @JvmField val fourthSource: ImageSource,
    @JvmField val firstSize: ImageSize2,
    @JvmField val secondSize: ImageSize2,
    @JvmField val options: ImageOptions,
)
