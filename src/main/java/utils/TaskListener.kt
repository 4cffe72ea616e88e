package utils

import combos.CompositeTask
import scan.ScanRequest

/** Told how a task goes. */
interface TaskListener {
    fun onReady()

    fun handle(request: ScanRequest, task: CompositeTask)
}
