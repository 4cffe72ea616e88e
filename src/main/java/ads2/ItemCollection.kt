package ads2

import app.storage.ScanResultItem

/** The similar-photo items picked for cleaning. */
class ItemCollection : HashSet<ScanResultItem>() {
    fun removeItems(items: Collection<ScanResultItem>) {
        removeAll(items.toSet())
    }
}
