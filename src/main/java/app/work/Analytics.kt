package app.work

import app.cleanup.ScanListener
import app.cleanup.ScanObserver
import app.cleanup.SelectionListener
import app.storage.ScanResultItem

// The app-wide hub of listeners: screens join the sets they need and are told of found, removed
// and selected items.
class Analytics {
    @JvmField
    val listeners = HashSet<Any?>()

    @JvmField
    val resumedListeners = HashSet<Any?>()

    @JvmField
    val refreshListeners = HashSet<Any?>()

    @JvmField
    val itemListeners = HashSet<Any?>()

    @JvmField
    val observers = HashSet<Any?>()

    private val scanListeners = LinkedHashSet<ScanListener>()

    fun register(listener: ScanListener) {
        scanListeners.add(listener)
    }

    fun unregister(listener: ScanListener) {
        scanListeners.remove(listener)
    }

    fun addListener(listener: Any?) {
        itemListeners.add(listener)
    }

    fun setListener(listener: Any?) {
        itemListeners.add(listener)
    }

    fun removeListener(listener: Any?) {
        itemListeners.remove(listener)
    }

    // an item of a category was found (or saved)
    fun save(category: Int, index: Int, item: ScanResultItem?) {
        for (listener in ArrayList(scanListeners)) {
            listener.onItemFound(category, index, item)
        }
    }

    fun addItem(category: Int, index: Int, item: ScanResultItem?) {
        save(category, index, item)
    }

    // items of a category were removed
    fun record(category: Int, index: Int) {
        for (listener in ArrayList(scanListeners)) {
            listener.onItemRemoved(category, index)
        }
    }

    // a list's selection changed: tells the observers whether anything is selected
    fun updateSelection(type: Int, total: Int, hasSelection: Boolean) {
        for (observer in ArrayList(observers)) {
            (observer as? SelectionListener)?.onSelectionChanged(hasSelection)
            (observer as? ScanObserver)?.onListState(type, total, hasSelection)
        }
    }

    fun reportState(type: Int, total: Int, hasSelection: Boolean) {
        updateSelection(type, total, hasSelection)
    }
}
