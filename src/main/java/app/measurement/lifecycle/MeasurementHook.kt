package app.measurement.lifecycle

/** Builds the value its holder collected. */
interface MeasurementHook {
    fun build(): Any
}
