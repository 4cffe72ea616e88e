package scan

/** Drives a duplicate scan. */
class ScanController
