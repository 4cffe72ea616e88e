/*
 * Drives the vault selection list: a BaseSelectAdapter whose items mix DateItem headers with
 * ScanResultItem entries grouped by calendar day. It supplies header and item layouts and holders.
 * Headers show Today, Yesterday or a formatted date; items show a thumbnail, a size text and a
 * selected state. viewMode, fixed at construction, picks the placeholder shape, whether
 * ThumbnailLoader is used, and whether Glide loads the image at all. onChange turns a position
 * into a date-time string, and onViewRecycled clears the Glide request on recycled item rows.
 */
package app.media.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.cleanup.ThumbnailLoader
import callbacks.DeferredBind
import app.config.RemoteConfig
import ads2.AdsSettings
import ads2.AppHelper
import dates.DateItem
import app.platform2.PlatformBridge
import app.storage.ScanResultItem
import app.ui.HeaderViewHolder
import app.ui.ItemViewHolder
import app.utils.SdkUtils
import com.android.lib.libbase.zjuibase.SelectableItem
import com.bumptech.glide.Glide
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity

class VaultSelectAdapter : BaseSelectAdapter {
    /**
     * 1 gives square placeholders and the select icon, 2 creates a ThumbnailLoader, and 3 skips
     * Glide and shows only the placeholder.
     */
    @JvmField
    val viewMode: Int
    /**
     * Created only for viewMode 2, so the null-safe call on it does nothing in the other modes.
     */
    @JvmField
    var thumbnailLoader: ThumbnailLoader? = null
    /**
     * Read once from RemoteConfig at construction, so a later change needs a new adapter.
     */
    @JvmField
    val isNightMode: Boolean

    constructor(
        viewMode: Int,
        activity: VaultSelectActivity?,
        selectionListener: PlatformBridge?
    ) : super(activity, selectionListener) {
        this.viewMode = viewMode
        if (viewMode == 2) {
            thumbnailLoader = ThumbnailLoader()
        }
        val config = RemoteConfig.getInstance()
        // activity must be non-null, or the !! throws.
        this.isNightMode = config.isDarkMode(activity!!)

    }

    /**
     * An item belongs under a header only when the header is a DateItem, the item is a
     * ScanResultItem, and both fall on the same day. Every other pairing returns false.
     */
    override fun belongsToHeader(
        headerItem: SelectableItem,
        item: SelectableItem
    ): Boolean {
        if (headerItem is DateItem) {
            val dateHeader = headerItem
            if (item is ScanResultItem) {
                val scanItem = item
                val headerDate = dateHeader.timestamp
                return AppHelper.isSameDay(headerDate, scanItem.modifiedTime)
            }
        }
        return false
    }

    override fun getHeaderLayoutId(): Int {
        return R.layout.vault_head
    }

    override fun createHeaderViewHolder(view: View): HeaderViewHolder? {
        val holder = VaultHeaderViewHolder(view)
        // 在初始化时一次性查找所有视图
        holder.headerText = view.findViewById(R.id.as_file_item_layout_1)
        return holder
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.vault_file
    }

    override fun createItemViewHolder(
        layoutId: Int,
        view: View
    ): ItemViewHolder? {
        // Layout id 2 builds a zero-height TextView row in code instead of using the inflated
        // view. Any other id uses the inflated vault_file view.
        if (layoutId == 2) {
            val textView = TextView(activity)
            textView.textSize = 22 *1.0f
            val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            textView.setLayoutParams(params)
            return PlaceholderViewHolder(textView)
        } else {
            val holder = VaultItemViewHolder(view)
            // 在初始化时一次性查找所有视图
            holder.thumbnailView = view.findViewById(R.id.item_thumb)
            holder.sizeText = view.findViewById(R.id.item_size)
            holder.iconView = view.findViewById(R.id.item_icon)
            val cardView = view.findViewById<CardView?>(R.id.as_bg_btn)
            return holder
        }
    }

    /**
     * Headers give their timestamp and items give their modifiedTime. An offset past the end, a
     * null entry or any other type falls back to 0, which is still formatted.
     */
    override fun onChange(offset: Int): kotlin.CharSequence? {
        var timestamp: Long = 0
        if (items.size > offset) {
            val item = items[offset]
            if (item != null) {
                if (item is DateItem) {
                    timestamp = item.timestamp
                } else if (item is ScanResultItem) {
                    timestamp = item.modifiedTime
                } else {
                    timestamp = 0
                }
            }
        }
        return SdkUtils.formatDateTime(activity, timestamp)
    }

    /**
     * Clears the thumbnail's Glide request so a pending load does not land in the reused view.
     * This is skipped when the activity is already gone, because Glide.with rejects a destroyed
     * activity.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is VaultItemViewHolder) {
            val vaultHolder = holder

            if (activity is Activity) {
                if (AppHelper.isActivityGone(activity)) {
                    return
                }
            }
            val requestManager = Glide.with(activity)

            requestManager.clear(vaultHolder.thumbnailView!!)
        }
    }

    override fun bindHeaderViewHolder(
        holder: HeaderViewHolder,
        headerItem: SelectableItem
    ) {
        if (holder is VaultHeaderViewHolder) {
            // A header that is not a DateItem leaves the row unchanged.
            val item = (headerItem as? DateItem) ?: return
            val date = item.timestamp
            // Same check as the grid adapter: formatted strings are compared, with yesterday taken
            // as now minus 24 hours.
            var formattedDate = SdkUtils.formatDate(activity, date)
            val todayDate = SdkUtils.formatDate(
                activity,
                System.currentTimeMillis()
            )
            val yesterdayDate = SdkUtils.formatDate(
                activity,
                System.currentTimeMillis() - 24 * 60 * 60 * 1000
            )
            if (TextUtils.equals(formattedDate, todayDate)) {
                formattedDate = activity.getString(R.string.collection_title_today)
            } else if (TextUtils.equals(formattedDate, yesterdayDate)) {
                formattedDate = activity.getString(R.string.collection_title_yesterday)
            }
            val vaultHolder = holder as VaultHeaderViewHolder
            vaultHolder.headerText!!.text = formattedDate

            // The selected state is applied to headerView only when it is a TextView.
            val view = holder.headerView as? TextView
            view?.setSelected(headerItem != null && headerItem.isSelect())
        }
    }

    override fun bindItemViewHolder(
        holder: ItemViewHolder,
        listItem: SelectableItem,
        position: Int
    ) {
        if (holder is VaultItemViewHolder) {
            val item = (listItem as? ScanResultItem) ?: return
            val itemHolder = holder as VaultItemViewHolder

            // Only the last item gets bottom_fill_height below it; every other row is reset to 0,
            // so a recycled row does not keep the margin. If the params are null or of another
            // type, nothing is set.
            val params = itemHolder.itemView.layoutParams as? RecyclerView.LayoutParams
            if (position == items.size - 1) {
                params?.bottomMargin =
                    activity.getResources().getDimensionPixelSize(R.dimen.bottom_fill_height)
            } else {
                params?.bottomMargin=0
            }

            val placeholder: Int

            // viewMode 1 uses the square placeholder and the select icon. Any other mode asks
            // ThumbnailLoader, which exists only in mode 2, to load the path with a DeferredBind
            // for this holder, and uses the 16:9 placeholder.
            when (viewMode) {
                1 -> {
                    placeholder = if (isNightMode) R.drawable.ic_image_place_square_1_1_night else R.drawable.ic_image_place_square_1_1_light

                    itemHolder.iconView!!.setImageResource(R.drawable.ic_media_select)
                }

                else -> {
                    thumbnailLoader?.loadImage(
                        item.path,
                        DeferredBind(itemHolder, 6)
                    )
                    placeholder = if (isNightMode) R.drawable.ic_image_place_half_16_9_night else R.drawable.ic_image_place_half_16_9_light
                }
            }

            // Mode 3 skips Glide and shows only the placeholder.
            if (viewMode != 3) {
                val adsConfig = AdsSettings.getInstance()

                val showItemIcon = viewMode == 1

                // The prefixed bitmap load applies only in viewMode 1 when the AdsSettings device
                // check is true. Both branches first check that the activity is not gone.
                if (adsConfig.isRedmiDevice() && showItemIcon) {
                    if (activity !is Activity || !AppHelper.isActivityGone(activity)) {
                        Glide.with(activity).asBitmap()
                            .load("redmi:" + item.path)
                            .dontAnimate()
                            .placeholder(placeholder)
                            .error(placeholder)
                            .into(itemHolder.thumbnailView!!)
                    }
                } else {
                    if (activity !is Activity || !AppHelper.isActivityGone(activity)) {
                        Glide.with(activity).load(item.path)
                            .placeholder(placeholder)
                            .error(placeholder)
                            .into(itemHolder.thumbnailView!!)
                    }
                }
            } else {
                itemHolder.thumbnailView!!.setImageResource(placeholder)
            }

            itemHolder.sizeText!!.text = AppHelper.formatFileSize(item.createdTime)

            val icon = itemHolder.clickTarget as? ImageView
            icon?.isSelected = listItem != null && listItem.isSelect()
        } else if (holder is PlaceholderViewHolder) {
            val placeholderParams = holder.itemView.getLayoutParams()
            placeholderParams.height = 0
            holder.itemView.setLayoutParams(placeholderParams)
        }
    }
}
