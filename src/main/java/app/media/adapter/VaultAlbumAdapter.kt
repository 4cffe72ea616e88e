/*
 * Binds ScanResultItem rows for the vault select screen into VaultAlbumViewHolder, as a
 * VaultActivityAdapter. Its overrides supply the row layout, the holder, the per-row binding with
 * a click listener, and the top margin. showTopMargin, also reachable as audioMode, is its only
 * state, and it matters only for the first row.
 */
package app.media.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ads2.AppHelper
import app.utils.DebugLog
import app.storage.ScanResultItem
import app.ui.ItemViewHolder
import com.android.lib.libbase.zjuibase.SelectableItem
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity

class VaultAlbumAdapter
    (activity: VaultSelectActivity?, listener:OnItemActionListener) :
    VaultActivityAdapter(activity, listener) {

        // Only applyTopMargin reads this. It starts false, so no row gets the extra margin until
        // it is set, either directly or through audioMode.
        @JvmField
        var showTopMargin = false

        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.vault_notification_item_guide
        }

        override fun createViewHolder(
            viewType: Int,
            view: View
        ): ItemViewHolder {
            return VaultAlbumViewHolder(view)
        }

        override fun bindViewHolder(
            holder: ItemViewHolder,
            item:SelectableItem,
            position: Int
        ) {
            if (holder is VaultAlbumViewHolder) {
                // A row whose item is not a ScanResultItem is left as it was, with no texts or
                // click listener set.
                val e = (item as? ScanResultItem) ?: return
                holder.titleText.setText(e.name)
                val duration = AppHelper.formatDuration(e.sizeLimit)
                holder.durationText.setText(duration)
                val size = AppHelper.formatFileSize(e.createdTime)
                holder.sizeText.setText(size)
                // The progress bar's maximum uses the same sizeLimit value that is formatted as
                // the duration above.
                holder.progressBar.setMax(e.sizeLimit)

                holder.path = e.path
                holder.bindSelection(activity, e, false)
                // 绑定点击事件
                holder.actionView.setOnClickListener(
                    ItemClickListener(
                        this,
                        holder,
                        e,
                        position
                    )
                )
                // The soft cast means a holder whose click target is not an ImageView skips the
                // selected-state update instead of throwing.
                val icon = holder.clickTarget as? ImageView
                icon?.isSelected = item != null && item.isSelect()
            }
        }

        override fun applyTopMargin(
            params: RecyclerView.LayoutParams?,
            position: Int
        ) {
            // The margin is reset to 0 for any row but the first, when DebugLog is enabled, or
            // when showTopMargin is off. For example, position 0 with logging off and
            // showTopMargin true takes the else branch and gets ad_top_margin.
            if (position != 0 || DebugLog.isEnabled() || !showTopMargin) {
                params?.topMargin=0
            }else{
                params?.topMargin =
                    activity.getResources().getDimensionPixelSize(R.dimen.ad_top_margin)
            }
        }
    
        /** The music pick list, which leaves room above its first row. */
        var audioMode: Boolean
            get() = showTopMargin
            set(value) {
                showTopMargin = value
            }
    }
