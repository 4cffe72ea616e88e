package inject

/** Always gives the same instance. */
class InstanceFactory(@JvmField val instance: Any?) : ValueSource {
    override fun get(): Any? = instance
}
