package ads2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** The app session's shared state: pages observe its changes; its handler runs the session's delayed work. */
class SessionHub private constructor() {
    @JvmField
    val handler: Any = Handler(Looper.getMainLooper())

    @JvmField
    val state = MutableLiveData<Any?>()

    fun observe(owner: LifecycleOwner, observer: Observer<Any?>) {
        state.observe(owner, observer)
    }

    /** Tells the observing pages that the session's data changed. */
    fun post(value: Any?) {
        state.postValue(value)
    }

    companion object {
        @JvmField
        val hub = SessionHub()
    }
}
