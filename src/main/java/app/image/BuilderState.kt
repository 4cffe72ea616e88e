package app.image

import app.analytics4.ImageSize2

/** What an image builder collected so far: up to four sources, two sizes and the options. */
class BuilderState {
    @JvmField var firstSource: ImageSource? = null
    @JvmField var secondSource: ImageSource? = null
    @JvmField var thirdSource: ImageSource? = null
    @JvmField var fourthSource: ImageSource? = null
    @JvmField var firstSize: ImageSize2? = null
    @JvmField var secondSize: ImageSize2? = null
    @JvmField var options: ImageOptions? = null
}
