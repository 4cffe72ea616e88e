package scanctl

import scanner.ScanState

/** Drives a scan and keeps its state. */
class ScanController {
    @JvmField val scanner = ScanState()
}
