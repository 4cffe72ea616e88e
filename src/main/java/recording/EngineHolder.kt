package recording

/** Holds the recording engine. */
object EngineHolder {
    @JvmField
    val engine = RecordingEngine()
}
