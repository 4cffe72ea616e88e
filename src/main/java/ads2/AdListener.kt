package ads2

/** Marks an object that listens to ad events. */
interface AdListener
