package state

/** One state emitted by a flow and kept in a [StateRef]. */
open class StateValue
