package app.util3

/** An error which is thrown when an operation is not implemented. */
class NotImplementedError(message: String = "An operation is not implemented.") : Error(message)
