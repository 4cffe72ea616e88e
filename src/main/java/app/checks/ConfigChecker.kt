package app.checks

/** Marks an object that checks config values. */
interface ConfigChecker
