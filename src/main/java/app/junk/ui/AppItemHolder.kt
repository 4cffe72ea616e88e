/*
 * Holds the views of one system-app junk row: name, size, icons, a nested list of cache entries
 * inside an expandable section, and a whitelist hint. JunkAdapter creates it with its expand
 * callback, sets adapter and owner to itself, and at bind time writes the row and column indices
 * that groupIndex and childIndex read back.
 */
package app.junk.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.callback.CallbackHandler
import app.device.SystemUtils
import melbenex.photosrecovery.allrecovery.R
import kotlinx.coroutines.Job
import app.recycler.GridItemViewHolder

import phonecleaner.cleaner.framework.widget.ExpandableLayout

/**
 * Only JunkAdapter.createHolderForType builds this holder, for view type 3.
 */
class AppItemHolder(group: ViewGroup, callback: CallbackHandler?) : GridItemViewHolder(LayoutInflater.from(group.context).inflate(R.layout.item_junk_app, group, false)) {
   val callback: CallbackHandler? = callback
   val container: ConstraintLayout = itemView.findViewById(R.id.junk_app_container)!!
   val nameView: TextView = itemView.findViewById(R.id.tv_name)!!
   val sizeView: TextView = itemView.findViewById(R.id.tv_size)!!
   val hintView: TextView = itemView.findViewById(R.id.tv_more_hint)!!
   val levelIcon: ImageView = itemView.findViewById(R.id.iv_select)!!
   val appIconView: ImageView = itemView.findViewById(R.id.iv_app_icon)!!
   val childList: RecyclerView = itemView.findViewById(R.id.system_cache_list)!!
   val selectView: ImageView = itemView.findViewById(R.id.iv_check)!!
   val expandable: ExpandableLayout = itemView.findViewById(R.id.expandable_list)!!
   /**
    * adapter and owner are both set to the same JunkAdapter when the holder is created.
    */
   var adapter: JunkAdapter? = null
   var owner: JunkAdapter? = null

   // Loads the app label and icon; cancelled when the holder is rebound or recycled
   var loadJob: Job? = null

   init {
      // The hint text does not vary between rows, so it is set once when the view is created.
      hintView.setText(SystemUtils.capitalize(group.context.getString(R.string.app_system_cache_hint)))
   }

   /**
    * Returns adapter, not owner.
    */
   val parentAdapter: JunkAdapter?
      get() = adapter

   /** The row's category and its place in it (rowIndex, columnIndex). */
   val groupIndex: Int
      get() = rowIndex

   /**
    * Set from the child index of the bound row, so it is the item's place within its group.
    */
   val childIndex: Int
      get() = columnIndex
}
