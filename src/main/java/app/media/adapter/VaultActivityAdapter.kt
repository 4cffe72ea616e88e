/*
 * Base for vault selection lists with date headers. Headers use the vault_head layout and show a
 * date, or the today or yesterday title. Item layout, holder creation and binding are handed to
 * four abstract methods that a subclass fills in. Before each item is bound, the subclass may
 * adjust the item's top margin, and onChange gives the date text for a list offset.
 */
package app.media.adapter

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.storage.ScanResultItem
import app.ui.HeaderViewHolder
import app.ui.ItemViewHolder
import app.utils.SdkUtils
import com.android.lib.libbase.zjuibase.SelectableItem
import dates.DateItem
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity

// A vault pick list under date headers; the subclass gives the row layout, builds and binds the row.
abstract class VaultActivityAdapter(activity: VaultSelectActivity?, listener: OnItemActionListener) :
    BaseSelectAdapter(activity, listener) {

    abstract fun getLayoutResId(viewType: Int): Int

    abstract fun createViewHolder(viewType: Int, view: View): ItemViewHolder

    abstract fun bindViewHolder(holder: ItemViewHolder, item: SelectableItem, position: Int)

    abstract fun applyTopMargin(params: RecyclerView.LayoutParams?, position: Int)

    override fun getHeaderLayoutId(): Int = R.layout.vault_head

    override fun createHeaderViewHolder(view: View): HeaderViewHolder? {
        val holder = VaultHeaderViewHolder(view)
        holder.headerText = view.findViewById(R.id.as_file_item_layout_1)
        return holder
    }

    override fun bindHeaderViewHolder(holder: HeaderViewHolder, headerItem: SelectableItem) {
        // A header whose item is not a DateItem, or whose holder is not a VaultHeaderViewHolder,
        // is left unchanged.
        val item = (headerItem as? DateItem) ?: return
        val header = (holder as? VaultHeaderViewHolder) ?: return
        var text = SdkUtils.formatDate(activity, item.timestamp)
        // Comparing formatted strings makes any time on the current date show the today title. The
        // yesterday check formats now minus 86,400,000 ms (24 hours), so it matches the previous
        // day's formatted date.
        if (TextUtils.equals(text, SdkUtils.formatDate(activity, System.currentTimeMillis()))) {
            text = activity.getString(R.string.collection_title_today)
        } else if (TextUtils.equals(text, SdkUtils.formatDate(activity, System.currentTimeMillis() - 24 * 60 * 60 * 1000))) {
            text = activity.getString(R.string.collection_title_yesterday)
        }
        header.headerText?.text = text
    }

    override fun getItemLayoutId(viewType: Int): Int = getLayoutResId(viewType)

    override fun createItemViewHolder(layoutId: Int, view: View): ItemViewHolder? = createViewHolder(layoutId, view)

    override fun bindItemViewHolder(holder: ItemViewHolder, listItem: SelectableItem, position: Int) {
        val params = holder.itemView.layoutParams as? RecyclerView.LayoutParams
        // The margin is changed on the holder's own params, which are then set back so the change
        // takes effect. Params that are not RecyclerView.LayoutParams arrive as null, which
        // applyTopMargin's nullable parameter accepts.
        applyTopMargin(params, position)
        if (params != null) {
            holder.itemView.layoutParams = params
        }
        bindViewHolder(holder, listItem, position)
    }

    // the date shown by the fast scroller's bubble
    override fun onChange(offset: Int): CharSequence? {
        // Offsets outside the list give time 0, as do items that are neither DateItem nor
        // ScanResultItem, so the bubble then shows the date for time 0 instead of failing.
        val item = if (offset in 0 until items.size) items[offset] else null
        val time = when (item) {
            is DateItem -> item.timestamp
            is ScanResultItem -> item.modifiedTime
            else -> 0L
        }
        return SdkUtils.formatDateTime(activity, time)
    }
}
