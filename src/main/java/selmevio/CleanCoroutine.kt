package selmevio

import app.cleaner.GroupList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The deep clean: removes the files of each entry (the chosen entries of a junk category, a junk
 * entry, a file or a path) on an IO thread, reporting each cleaned entry and the bytes freed to the
 * view model.
 */
class CleanCoroutine(
    val viewModel: SelmeVioViewModel,
    val entries: List<Any?>,
    val completion: Continuation<Unit>?
) : (CoroutineScope, Continuation<in Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        scope.launch(Dispatchers.IO) { clean() }
        return Unit
    }

    fun clean() {
        viewModel.state.postValue(SelmeVioViewModel.STATE_CLEANING)
        val cleaned = ArrayList<Any?>()
        var freed = 0L
        for (entry in entries) {
            for (path in pathsOf(entry)) {
                val file = File(path)
                if (!file.exists()) continue
                val size = sizeOf(file)
                if (file.deleteRecursively()) freed += size
            }
            cleaned.add(entry)
            viewModel.items.postValue(ArrayList(cleaned))
            viewModel.count.postValue(freed)
        }
        viewModel.state.postValue(SelmeVioViewModel.STATE_DONE)
    }

    companion object {
        @JvmStatic
        fun pathsOf(entry: Any?): List<String> = when (entry) {
            is GroupList -> entry.items.filter { it != null && it.isSelected }.map { it.path }.filter { it.isNotEmpty() }
            is app.cleaner.JunkItem -> listOfNotNull(entry.path).filter { it.isNotEmpty() }
            is app.junk.JunkItem -> listOfNotNull(entry.path)
            is File -> listOf(entry.path)
            is String -> listOf(entry)
            else -> emptyList()
        }

        @JvmStatic
        fun sizeOf(file: File): Long =
            if (file.isFile) file.length() else file.walkTopDown().filter { it.isFile }.sumOf { it.length() }
    }
}
