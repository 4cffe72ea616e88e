package cachekeys

/** A pooled key of a model and its source. */
class ModelKey {
    @JvmField var model: Any? = null
    @JvmField var source: Any? = null
}
