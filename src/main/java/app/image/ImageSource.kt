package app.image

/** Where one part of a composed image comes from: a path or uri text, and its rotation. */
class ImageSource(@JvmField val location: String?, @JvmField val rotation: Int = 0)
