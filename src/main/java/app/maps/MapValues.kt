package app.maps

/** The last stored value of an id map (the newest id the server sent). */
object MapValues {
    @JvmStatic
    fun pick(map: Map<*, *>, label: String): Any? = map.values.last()
}
