package app.update

import java.util.concurrent.Future

/** A session's pending outcome: true when it must run again. */
class PendingBoolean(@JvmField val future: Future<*>)
