package scanning

/** Told of each file a scan finds. */
interface FileListener
