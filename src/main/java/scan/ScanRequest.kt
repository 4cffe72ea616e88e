package scan

/** A request to scan. */
class ScanRequest
