package app.config

/** Limits of the feedback form; -1 means the form takes no photos. */
class FeedbackConfig {
    @JvmField
    var maxPhotos = -1

    @JvmField
    var maxImages = -1
}
