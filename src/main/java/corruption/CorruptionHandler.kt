package corruption

import prefs.PrefDefaults

/** Replaces a corrupt store with its defaults. */
class CorruptionHandler(@JvmField val defaults: PrefDefaults)
