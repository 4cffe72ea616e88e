package app.items

/** A role of a dispatcher that has no calls of its own. */
interface ItemListener
