package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Tells its page of a state broadcast while the page is active. */
class StateReceiver(@JvmField val state: State, @JvmField val host: Host) : BroadcastReceiver() {
    class State {
        @JvmField
        var active = false
    }

    class Host(@JvmField val activity: StateHandler)

    /** The page that reacts to the state. */
    interface StateHandler {
        fun handleState(state: Int, fromBroadcast: Boolean)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (state.active) {
            host.activity.handleState(3, true)
        }
    }
}
