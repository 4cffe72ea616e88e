package utils

/** Does file work off the main thread. */
open class FileWorker
