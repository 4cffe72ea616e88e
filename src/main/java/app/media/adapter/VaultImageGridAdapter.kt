/*
 * Shows ScanResultItem media as cards in a list-mode VaultBaseAdapter, loading each thumbnail with
 * Glide and titling each card with its day. It keeps its own references to the context and list it
 * was given, the same objects the base class holds, and reads the base selectedId list to mark
 * selected cards. layoutMode 1 changes the placeholder set and the icon visibility, and together
 * with the AdsSettings device check it changes the load path. useLargePlaceholder picks large or
 * small placeholders. A card click and a badge click each go to a listener built from the adapter
 * and the item.
 */
package app.media.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ads.callbacks.ClickDispatcher
import ads2.AdsSettings
import app.filelist2.VaultFileFragment
import app.storage.ScanResultItem
import app.utils.SdkUtils
import com.applovin.impl.Q0_2
import com.bumptech.glide.Glide
import melbenex.photosrecovery.allrecovery.R
import java.util.ArrayList

class VaultImageGridAdapter(
    context: Context,
    items1: ArrayList<Any>,
    layoutMode: Int,
    useLargePlaceholder: Boolean,
    itemListener: VaultFileFragment?
) : VaultBaseAdapter(context, items1) {
        @JvmField
        val context2: Context = context
        /**
         * This is the same list object as the base items, so changes made by replaceItems are
         * visible here too.
         */
        @JvmField
        val items2: ArrayList<Any> = items1
        @JvmField
        val layoutMode: Int = layoutMode
        @JvmField
        val useLargePlaceholder: Boolean = useLargePlaceholder
        @JvmField
        val itemListener: VaultFileFragment? = itemListener

        // Not used by this adapter: it inflates its own layout and is not built from a language list
        override fun getItemLayoutId(): Int = throw AbstractMethodError()

        override fun isGridMode(): Boolean = throw AbstractMethodError()

        /**
         * Every row inflates item_comic_card, whatever the viewType.
         */
        final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflate = LayoutInflater.from(this.context2).inflate(R.layout.item_comic_card, parent, false)
            // 在初始化时一次性查找所有视图
            val holder = MediaViewHolder(inflate)
            holder.cardView = inflate.findViewById(R.id.card)
            holder.thumbnail = inflate.findViewById(R.id.thumbnail)
            holder.iconView = inflate.findViewById(R.id.icon)
            holder.titleView = inflate.findViewById(R.id.title)
            holder.badge = inflate.findViewById(R.id.badge)
            holder.overlay = inflate.findViewById(R.id.transferLabel)
            return holder
        }

        final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            val viewHolder = holder as MediaViewHolder
            val context = this.context2
            // Positions past the end of the list bind nothing.
            if (context == null || i >= this.items2.size) return

            // Only the last card shows the transferLabel overlay. With 5 items, only position 4
            // shows it; every other position hides it, so a recycled card does not keep it.
            if (i==this.items2.size-1) {
                viewHolder.overlay.visibility=View.VISIBLE
            }else{
                viewHolder.overlay.visibility=View.GONE
            }

            // A null entry returns after the overlay is set but before anything else is bound.
            val media = this.items2[i] as ScanResultItem?
            if (media == null) return

            // The listener receives the position captured at bind time.
            viewHolder.cardView.setOnClickListener(ClickDispatcher(this, i, media))
            viewHolder.thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP

            val placeholderRes: Int
            // Two flags pick one of four placeholders. Large with layoutMode 1 gives ic_vault_file
            // and large otherwise gives ic_vault_file_list. Small picks the _small or _small_list
            // variant by the same rule.
            if (useLargePlaceholder) {
                placeholderRes = if (this.layoutMode == 1) {
                    R.drawable.ic_vault_file
                } else {
                    R.drawable.ic_vault_file_list
                }
            } else {
                placeholderRes = if (this.layoutMode == 1) {
                    R.drawable.ic_vault_file_small
                } else {
                    R.drawable.ic_vault_file_small_list
                }
            }

            val placeholderSuffix = "redmi:"
            // The prefixed path is loaded only for layoutMode 1 when the AdsSettings device check
            // is true, as a bitmap without animation. Every other case loads the plain path, with
            // a null path turned into an empty string.
            if (this.layoutMode == 1 && AdsSettings.getInstance().isRedmiDevice()) {
                Glide.with(context).asBitmap()
                    .load(placeholderSuffix + media.path)
                    .dontAnimate()
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .centerCrop()
                    .into(viewHolder.thumbnail)
            } else {
                Glide.with(context)
                    .load(media.path.orEmpty())
                    .centerCrop()
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .into(viewHolder.thumbnail)
            }

            // INVISIBLE rather than GONE keeps the icon's space in the card when layoutMode is not
            // 1.
            viewHolder.iconView.visibility = if (this.layoutMode == 1) View.VISIBLE else View.INVISIBLE

            // Today and yesterday are detected by comparing formatted date strings, with yesterday
            // taken as now minus 86,400,000 ms. Any other day shows the formatted date itself.
            val formatDate = SdkUtils.formatDate(context, media.modifiedTime)
            val todayDate = SdkUtils.formatDate(context, System.currentTimeMillis())
            val yesterdayDate = SdkUtils.formatDate(
                context,
                System.currentTimeMillis() - 24 * 60 * 60 * 1000
            )
            val displayTitle =  if (TextUtils.equals(formatDate, todayDate)) {
                context.getString(R.string.collection_title_today)
            } else if (TextUtils.equals(formatDate, yesterdayDate)) {
                context.getString(R.string.collection_title_yesterday)
            } else {
                formatDate
            }
            viewHolder.titleView.setText(displayTitle)

            // Membership is checked with the list's contains, so it depends on ScanResultItem
            // equality.
            val isChecked = (selectedId as ArrayList<*>).contains(media)
            viewHolder.badge.setSelected(isChecked)
            viewHolder.badge.setOnClickListener(Q0_2(viewHolder, this, media, 4))
        }
    }
