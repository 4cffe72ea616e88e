package faults

/** Thrown when a state is of no known kind. */
class UnmatchedStateException : IllegalStateException()
