package app.session

/** A running session and the job spec it runs. */
class SessionRef(@JvmField val workSpec: Any?)
