/*
 * Holds a result list's filter settings and a first-result flag, plus a bounded queue of pending
 * entries that flushTask drains into results on the main looper's handler.
 */
package screens

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import java.util.concurrent.ArrayBlockingQueue
import scan.FileEntry
import scanning.FileListener

/** Lists the files a scan finds, filtered by category and time. */
class ResultListFragment : Fragment(), FileListener {
    @JvmField var categoryFilter = -1
    @JvmField var timeMode = 200
    @JvmField var startTime = 0L
    @JvmField var endTime = 0L
    @JvmField var firstResult = true
    @JvmField val pendingQueue = ArrayBlockingQueue<FileEntry>(100)
    @JvmField val results = ArrayList<FileEntry>()
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Moves every queued entry into results in one call; the queue holds at most 100 entries until
     * it is drained.
     */
    @JvmField val flushTask = Runnable { pendingQueue.drainTo(results) }
}
