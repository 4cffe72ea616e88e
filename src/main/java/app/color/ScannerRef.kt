package app.color

/** Reference to the scanner a holder works for. */
class ScannerRef(@JvmField val target: Any?)
