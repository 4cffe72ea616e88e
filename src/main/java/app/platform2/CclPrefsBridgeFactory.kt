package app.platform2

// The factory that builds and holds ConfigPrefs.
typealias CclPrefsBridgeFactory = PlatformBridge
