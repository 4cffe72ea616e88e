package app.feedback

/** Session settings of crash reporting: how many custom exception events one session keeps. */
class FeedbackConfig(@JvmField val maxCustomExceptionEvents: Int)
