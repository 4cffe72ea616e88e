package app.handler

import android.os.Handler
import android.os.Message
import app.analytics4.Task2

/** Runs the work posted to a store's handler; kind 1: a Task2 that could not run at once. */
class HandlerCallback(@JvmField val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (kind == 1 && msg.what == 1) {
            (msg.obj as Task2).execute()
            return true
        }
        return false
    }
}
