package app.events

/** A role of a dispatcher that has no calls of its own. */
interface ChangeListener
