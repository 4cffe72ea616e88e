package app.ads

/** Lock taken around ad loads started from the start pages. */
class AdLoadLock
