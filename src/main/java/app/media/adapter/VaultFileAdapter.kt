/*
 * Binds ScanResultItem file rows into VaultFileViewHolder for the vault select screen, as a
 * VaultActivityAdapter. createViewHolder looks up the date, size, title and icon views once, so
 * bindViewHolder only sets their contents. Unlike the album adapter, it attaches no click listener
 * in binding and leaves the top margin alone.
 */
package app.media.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ads2.AppHelper
import app.datepicker.DateFormats
import app.storage.ScanResultItem
import app.ui.ItemViewHolder
import com.android.lib.libbase.zjuibase.SelectableItem
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity

class VaultFileAdapter(
    activity: VaultSelectActivity?,
    listener: OnItemActionListener
) : VaultActivityAdapter(activity, listener) {

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.file_vault_item_guide
    }

    override fun createViewHolder(
        viewType: Int,
        view: View
    ): ItemViewHolder {
        val holder = VaultFileViewHolder(view)
        // 在初始化时一次性查找所有视图
        holder.dateText = view.findViewById(R.id.tv_date)
        holder.sizeText = view.findViewById(R.id.tv_size)
        holder.titleText = view.findViewById(R.id.tv_title)
        holder.thumbnailView = view.findViewById(R.id.item_file_icon)
        return holder
    }

    override fun bindViewHolder(
        holder: ItemViewHolder,
        item: SelectableItem,
        position: Int
    ) {
        if (holder is VaultFileViewHolder) {
            // An entry that is not a ScanResultItem leaves the row untouched.
            val e = (item as? ScanResultItem) ?: return
            val fileHolder = holder as VaultFileViewHolder
            
            // activity must be non-null here, or the !! throws. The date is formatted relative to
            // modifiedTime using the as_copy_39 string.
            fileHolder.dateText?.text = DateFormats.formatRelativeDate(
                activity,
                activity!!.getString(R.string.as_copy_39),
                e.modifiedTime
            )
            fileHolder.sizeText?.text = AppHelper.formatFileSize(e.createdTime)
            fileHolder.titleText?.text = e.name
            fileHolder.thumbnailView?.setImageResource(
                AppHelper.getFileIconRes(e.extension, false)
            )
            
            // Selection is shown on clickTarget, which VaultFileViewHolder finds by the itemIcon
            // id.
            val icon = holder.clickTarget as? ImageView
            icon?.isSelected = item != null && item.isSelect()
        }
    }

    /**
     * Left empty, so rows keep whatever top margin their layout params already have.
     */
    override fun applyTopMargin(
        params: RecyclerView.LayoutParams?,
        position: Int
    ) {
        // do nothing
    }
}
