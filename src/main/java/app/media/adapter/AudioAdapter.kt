/*
 * Binds the vault's audio or document rows. Each row shows a scan result's name and a size text,
 * and its check box shows whether the item is in the adapter's selection list.
 */
package app.media.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads2.AppHelper
import app.filelist2.VaultFileFragment
import app.storage.ScanResultItem
import melbenex.photosrecovery.allrecovery.R
import java.util.ArrayList

// The vault's list of audio (or document) files, with a check box per row.
class AudioAdapter(
    context: Context,
    items: ArrayList<Any>,
    @JvmField val fragment: VaultFileFragment?
) : VaultBaseAdapter(context, items) {

    /**
     * This is the base adapter's selectedId cast to a list, so it is the same selection object,
     * and contains() on it sets each row's check state.
     */
    @JvmField
    val selectedItems: ArrayList<Any> = selectedId as ArrayList<Any>

    override fun getItemLayoutId(): Int = R.layout.item_deleted_audio

    override fun isGridMode(): Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MediaHolder(LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder as MediaHolder
        // Rows whose item is not a ScanResultItem are left unbound, so a recycled holder keeps its
        // previous content.
        val item = items[position] as? ScanResultItem ?: return
        // Passing false keeps the row out of play mode: no player is made and the seek bar is
        // hidden.
        row.showItem(context, item, false)
        row.sizeText.text = AppHelper.formatFileSize(item.createdTime)
        row.checkView.isSelected = selectedItems.contains(item)
        // Listeners are set again on every bind, so a recycled row acts on its current item rather
        // than the one it showed before.
        row.checkView.setOnClickListener(SelectItemClickListener(this, item, row))
        row.itemView.setOnClickListener(SelectItemClickListener(this, row, item, 0))
    }
}
