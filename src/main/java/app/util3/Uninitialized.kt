package app.util3

// Marks a lazy value that has not been computed yet.
object Uninitialized
