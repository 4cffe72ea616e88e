/*
 * Holds the junk groups picked for cleaning as process-wide state and counts the distinct files
 * they select, noting a parent name for each counted entry.
 */
package app.clean2

import app.cleaner.GroupList
import app.cleaner.ItemSection
import java.util.LinkedHashSet

object JunkSelection {
    val groups: ArrayList<GroupList> = ArrayList()
    val parentNames: LinkedHashSet<String> = LinkedHashSet()

    /**
     * Plain entries of type 1 add their file path, and section entries add only their selected
     * children. Two entries with one path count once. parentNames only grows here, so names from
     * earlier calls stay until setGroups empties it.
     */
    fun countSelectedFiles(): Int {
        val distinctPaths = LinkedHashSet<String>()
        for (group in groups) {
            if (group.items.size > 0) {
                for (item in group.items) {
                    if (!item.isGroup && item.type() == 1) {
                        distinctPaths.add(item.filePath())
                        parentNames.add(item.parentName())
                    } else if (item.isGroup) {
                        val section = item as ItemSection
                        for (child in section.children) {
                            if (child.isSelected) {
                                distinctPaths.add(child.item.path)
                                parentNames.add("App")
                            }
                        }
                    }
                }
            }
        }
        return distinctPaths.size
    }

    /**
     * Replaces the contents in place, so selectedItems, being the same object, sees the new groups
     * too.
     */
    @Synchronized
    fun setGroups(list: ArrayList<GroupList>) {
        groups.clear()
        groups.addAll(list)
        parentNames.clear()
    }

    /** The categories chosen for the clean: the same list as groups. */
    @JvmField
    val selectedItems: ArrayList<GroupList> = groups
}
