package task

import melbenex.photosrecovery.allrecovery.PhotoApplication

class DelayedTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // posted by the Application 2 s after start
            2 -> PhotoApplication.initLibrary()
        }
    }
}
