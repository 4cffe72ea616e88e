package app.components

/** One component a registrar offers: its name, interfaces, dependencies, how and when it is made, its factory and events. */
class ComponentInfo(
    @JvmField val name: String?,
    @JvmField val providedInterfaces: Set<*>,
    @JvmField val dependencies: Set<*>,
    @JvmField val instantiation: Int,
    @JvmField val type: Int,
    @JvmField val factory: Any?,
    @JvmField val publishedEvents: Set<*>,
)
