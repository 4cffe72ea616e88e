package app.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs the app's small jobs: on the main thread (post, register) or on one worker (enqueue, submit). */
class AdCallback private constructor() {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun post(task: Runnable) {
        mainHandler.post(task)
    }

    fun register(task: Runnable) {
        mainHandler.post(task)
    }

    fun enqueue(task: Runnable) {
        worker.execute(task)
    }

    companion object {
        private val instance = AdCallback()
        private val worker: ExecutorService = Executors.newSingleThreadExecutor()
        private var activityRef: WeakReference<Activity>? = null

        /** The activity created last, held weakly. */
        @JvmStatic
        var currentActivity: Activity?
            get() = activityRef?.get()
            set(value) {
                activityRef = if (value == null) null else WeakReference(value)
            }

        @JvmStatic
        fun getInstance(): AdCallback = instance

        @JvmStatic
        fun submit(task: Runnable) {
            worker.execute(task)
        }
    }
}
