/*
 * Iterates a view hierarchy depth first, returning each view before its descendants. A stack keeps
 * each parent level's iterator while its children are walked.
 */
package app.view.anim

import android.view.View

// Walks every view below the root's children, depth first, parents before their children.
class TreeIterator(rootIterator: Iterator<View>) : Iterator<View> {
    private val stack = ArrayList<Iterator<View>>()
    private var iterator: Iterator<View> = rootIterator

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): View {
        val item = iterator.next()
        val children = ViewToGroupMapper(item)
        // When ViewToGroupMapper gives a non-empty iterator, it becomes the current level.
        if (children != null && children.hasNext()) {
            stack.add(iterator)
            iterator = children
        } else {
            // After a leaf, this climbs back to the nearest level with views left.
            while (!iterator.hasNext() && stack.isNotEmpty()) {
                iterator = stack.removeAt(stack.size - 1)
            }
        }
        return item
    }
}
