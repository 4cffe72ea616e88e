package app.action

/** A role of a dispatcher that has no calls of its own. */
interface SettingsListener
