package app.concurrent

import android.os.ConditionVariable

/** A gate, closed at first: block() waits until another thread calls open(). */
class LruMemoryCache(val kind: Int) : ConditionVariable()
