package app.junk.ui

import app.cleaner.ItemSection
import phonecleaner.cleaner.framework.widget.ExpandableLayout

/** Ties an app row to its file list: fades the file list in as it opens and sums chosen files. */
class ItemBinding(private val holder: AppItemHolder) : ExpandableLayout.OnExpansionUpdateListener {

    override fun onExpansionUpdate(expansionFraction: Float, state: Int) {
        holder.childList.alpha = expansionFraction
    }

    fun onChildClicked(child: ItemSection.Child) {
        child.isSelected = !child.isSelected
        child.section?.refreshSize()
        val adapter = holder.adapter ?: return
        adapter.sections.getItem(holder.rowIndex).refreshState()
        adapter.notifyItemChanged(holder.layoutPosition)
        adapter.notifyResultChanged()
    }

    /** The app row whose file list this binds. */
    val parentHolder: AppItemHolder
        get() = holder
}
