package viewers

/** Presents the preview of a file. */
open class PreviewPresenter
