/*
 * Feeds a RecyclerView of junk scan results from a SectionList of groups, where each group is
 * shown as one header row followed, when expanded, by its child rows. getItemCount counts those
 * rows and SectionList.resolveItemAt maps a flat position back to a group and child index.
 * getItemViewType turns that into one of six holder kinds, which onCreateViewHolder and
 * createHolderForType build. The payload overload of onBindViewHolder fills each row. The
 * selection methods change item state, refresh the header and the affected rows, and have the
 * result activity recompute its total.
 */
package app.junk.ui

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callback.CallbackHandler
import cleanui.CleanClickListener
import com.bumptech.glide.Glide
import app.delegate.MultiDelegate
import app.device.SystemUtils
import app.ads.callbacks.ClickDispatcher
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.ui.act.SelmeVioResultActivity
import grouping.ListPosition
import app.tasks.ClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.recycler.GridItemViewHolder
import app.clean2.ScanConfig
import app.storage.SwitchingDelegate
import text.StringDecoder
import app.tagged.TaggedWrapper
import app.ui.AppContextHolder
import app.cleaner.ApkItem
import app.cleaner.ItemSection.Child
import app.cleaner.ItemSection
import app.cleaner.GroupList
import app.cleaner.JunkItem
import ads2.AppHelper

class JunkAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
   /**
    * Must be assigned before the RecyclerView first asks for the item count; reading it earlier
    * throws UninitializedPropertyAccessException.
    */
   lateinit var sections: SectionList
   var tag: Any? = null
   /**
    * Its target must be a SelmeVioResultActivity, because notifyResultChanged casts it to that
    * type.
    */
   var resultListener: MultiDelegate? = null
   var expandCallback: CallbackHandler? = null
   var holderSource: TaggedWrapper? = null

   /**
    * Flips the selection of one child of an expandable group: state 1 becomes 0 and any other
    * state becomes 1. position is the flat adapter position and childIndex is the child's place in
    * the group; groups that are not expandable are ignored.
    */
   fun toggleSelector(position: Int, groupIndex: Int, childIndex: Int) {
      val group = this.sections.getItem(groupIndex)
      if (group.expandable) {
         val selector = group.itemAt(childIndex)
         val newState: Int
         if (selector.getSelectState() == 1) {
            newState = 0
            selector.setSelectState(0)
         } else {
            selector.setSelectState(1)
            newState = 1
         }

         // A section pushes the new state to every child and moves its subtotal into or out of the
         // group total. For example, a total of 500 with a subtotal of 120 becomes 620 on select
         // and goes back to 500 on deselect.
         if (selector is ItemSection) {
            val holders = selector.holders
            for (entry in holders) {
               (entry as Child).setSelectState(newState)
            }

            selector.checkedState = newState
            if (newState != 0) {
               group.totalSize += selector.subtotal
            } else {
               group.totalSize -= selector.subtotal
            }

            holders.size
         }

         // With position 7 and childIndex 2 the children sit at rows 5 to 7, so the header
         // refreshed below is row 4.
         group.refreshState()
         // The group header sits just before the first child row
         this.notifyItemChanged(position - childIndex - 1)
         this.notifyItemChanged(position)
         this.notifyResultChanged()
      }
   }

   /**
    * Sets one item's checked state through its group. For a Child, the section it belongs to also
    * recomputes its size, and that section's row is refreshed at headerPosition + sectionIndex +
    * 1. For example, a header at 4 and section index 0 gives row 5. A section missing from
    * group.items (index -1) gets no row refresh.
    */
   fun setSelectorChecked(position: Int, groupIndex: Int, childIndex: Int, checked: Boolean) {
      val group = this.sections.getItem(groupIndex)
      val selector = group.itemAt(childIndex)
      val headerPosition: Int = position - childIndex - 1
      if (selector is Child) {
         group.setItemSelected(selector, checked)
         this.notifyItemChanged(headerPosition)
         val section = selector.section!!
         section.refreshSize()
         val sectionIndex: Int = group.items.indexOf(section)
         if (sectionIndex >= 0) {
            this.notifyItemChanged(headerPosition + sectionIndex + 1)
         }
      } else {
         group.setItemSelected(selector, checked)
         this.notifyItemChanged(headerPosition)
      }

      this.notifyResultChanged()
   }

   /**
    * Each group takes one header row plus childCount rows when expanded. For example, an expanded
    * group with 3 children and a collapsed group give 4 + 1 = 5. This count must agree with
    * resolveItemAt, which maps positions back to groups.
    */
   override fun getItemCount(): Int {
      var count = 0
      for (entry in this.sections.target) {
         val group = entry as GroupList
         var rows = 1
         if (group.isExpanded()) {
            rows = 1 + group.childCount()
         }
         count += rows
      }

      return count
   }

   /**
    * The checks run in order, so a fixed group gives 6 for every one of its rows and headers give
    * 1. Child rows give 3 for system items, 4 for Child, 5 for ApkItem and 2 otherwise. An item
    * that is both a system item and a Child gets 3.
    */
   override fun getItemViewType(position: Int): Int {
      val sections = this.sections
      val ref = sections.resolveItemAt(position)
      val viewType: Int
      if (sections.getItem(ref.groupIndex).fixed) {
         viewType = 6
      } else if (ref.type == 1) {
         viewType = 1
      } else if (sections.getItem(ref.groupIndex).itemAt(ref.childIndex).isSystemItem()) {
         viewType = 3
      } else if (sections.getItem(ref.groupIndex).itemAt(ref.childIndex) is Child) {
         viewType = 4
      } else if (sections.getItem(ref.groupIndex).itemAt(ref.childIndex) is ApkItem) {
         viewType = 5
      } else {
         viewType = 2
      }

      // Hand the position object back to the shared pool for reuse
      val pool = ListPosition.pool
      // The pool is shared, so it is locked while adding; it keeps at most 5 entries and any
      // further ref is dropped. ref is not used after this point.
      synchronized(pool) {
         if (pool.size < 5) {
            pool.add(ref)
         }
      }

      return viewType
   }

   /**
    * Builds the holder for types 2 to 6: 3 gives AppItemHolder, 4 AppHolder, 5 FileHolder, 6
    * LoadingHolder, and any other type ItemHolder. Every holder except LoadingHolder gets this
    * adapter wired in as listener, adapter or owner.
    */
   fun createHolderForType(parent: ViewGroup, viewType: Int): GridItemViewHolder {
      if (viewType != 3) {
         if (viewType != 4) {
            if (viewType != 5) {
               if (viewType != 6) {
                  val itemHolder = ItemHolder(parent)
                  itemHolder.listener = this
                  return itemHolder
               } else {
                  return LoadingHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false))
               }
            } else {
               val fileHolder = FileHolder(parent)
               fileHolder.adapter = this
               return fileHolder
            }
         } else {
            val appHolder = AppHolder(parent)
            appHolder.listener = this
            return appHolder
         }
      } else {
         // The expand callback is passed in at creation; AppItemHolder's whitelist handling at
         // bind time runs only when this callback is non-null.
         val appItemHolder = AppItemHolder(parent, this.expandCallback)
         appItemHolder.owner = this
         appItemHolder.adapter = this
         return appItemHolder
      }
   }

   /**
    * Marks the result screen as having items and makes it recompute its total size; does nothing
    * when no listener is set.
    */
   fun notifyResultChanged() {
      val listener = this.resultListener
      if (listener != null) {
         val activity = listener.target as SelmeVioResultActivity
         activity.hasItems = true
         activity.updateTotalSize()
      }
   }

   /**
    * All binding happens here. ref is resolved once, used for the header or the item, and returned
    * to the pool at the end.
    */
   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
      val sections = this.sections
      val ref = sections.resolveItemAt(position)
      val group = sections.getItem(ref.groupIndex)
      val viewType = holder.itemViewType
      if (viewType == 1) {
         if (holder is HeaderHolder) {
            holder.groupIndex = ref.groupIndex
            // Group level picks the caption: 1 app junk, 2 downloads, 3 trash, 4 installers, 5
            // others, 6 useless apps; any other level shows a single space.
            when (group.level) {
               1 -> holder.title.setText(SystemUtils.capitalize(AppContextHolder.getAppContext().getString(R.string.caption_app_junk_files)))
               2 -> holder.title.setText(SystemUtils.capitalize(AppContextHolder.getAppContext().getString(R.string.caption_downloads)))
               3 -> holder.title.setText(SystemUtils.capitalize(AppContextHolder.getAppContext().getString(R.string.caption_trash_files)))
               4 -> holder.title.setText(SystemUtils.capitalize(AppContextHolder.getAppContext().getString(R.string.caption_installer_files)))
               5 -> holder.title.setText(SystemUtils.capitalize(AppContextHolder.getAppContext().getString(R.string.caption_others)))
               6 -> holder.title.setText(SystemUtils.capitalize(AppContextHolder.getAppContext().getString(R.string.caption_useless_apps)))
               else -> holder.title.setText(" ")
            }

            val itemCount: Int = group.items.size
            val checkIcon = holder.checkIcon
            val progressIcon = holder.progressIcon
            val arrowIcon = holder.arrowIcon
            val sizeText = holder.sizeText
            val editable: Boolean = group.editable
            // An empty group that is not editable shows the empty-folder caption, with all icons
            // hidden and the size text disabled.
            if (itemCount <= 0 && !editable) {
               checkIcon.visibility = View.GONE
               progressIcon.visibility = View.GONE
               sizeText.isEnabled = false
               sizeText.setText(SystemUtils.capitalize(AppContextHolder.getAppContext().getString(R.string.caption_empty_folder)))
               arrowIcon.visibility = View.GONE
            } else {
               arrowIcon.visibility = View.VISIBLE
               var selectedSize = 0L
               // Stays true unless a system item outside the whitelist is seen, so a group with no
               // system items also keeps it true.
               var allSystemItemsWhitelisted = true
               for (entry in group.items) {
                  val selector = entry as JunkItem
                  if (selector.isSystemItem()) {
                     // Whitelisted system items are left out of the selected size
                     if (ScanConfig.DEFAULT_CONFIG.whitelist.contains(selector.key())) {
                        continue
                     }
                     allSystemItemsWhitelisted = false
                  }

                  // Sections count only their selected children. For example, children of 10 and
                  // 20 bytes with only the second selected add 20. Other items add their full size
                  // when their state is 1.
                  if (selector is ItemSection) {
                     for (child in selector.holders) {
                        val childHolder = child as Child
                        if (childHolder.selected) {
                           selectedSize += childHolder.info.size
                        }
                     }
                  } else if (selector.getSelectState() == 1) {
                     selectedSize = selector.getSize() + selectedSize
                  }
               }

               val rowView = holder.rowView
               // Editable groups show the progress icon instead of the check icon, and no size
               // text.
               if (editable) {
                  sizeText.setText("")
                  progressIcon.visibility = View.VISIBLE
                  checkIcon.visibility = View.GONE
                  rowView.tag = group.id
                  rowView.isEnabled = true
                  sizeText.isEnabled = true
                  arrowIcon.setImageLevel(group.id)
               } else {
                  progressIcon.visibility = View.GONE
                  checkIcon.visibility = View.VISIBLE
                  rowView.tag = group.id
                  // This branch is reached only when the group has items, so item 0 exists. A
                  // group whose first item is a system item and whose system items are all
                  // whitelisted is shown as empty and disabled.
                  if ((group.items.get(0) as JunkItem).isSystemItem() && allSystemItemsWhitelisted) {
                     sizeText.setText(SystemUtils.capitalize(AppContextHolder.getAppContext().getString(R.string.caption_empty_folder)))
                     sizeText.isEnabled = false
                     rowView.isEnabled = false
                     arrowIcon.visibility = View.GONE
                  } else {
                     val sizeLabel: CharSequence
                     // With no sizeLabel the group's running total is shown; otherwise the sum of
                     // selected sizes computed above is shown.
                     if (group.sizeLabel == null) {
                        sizeLabel = AppHelper.formatFileSize(group.totalSize)
                     } else {
                        sizeLabel = AppHelper.formatFileSize(selectedSize)
                     }

                     sizeText.setText(sizeLabel)
                     rowView.isEnabled = true
                     sizeText.isEnabled = true
                     arrowIcon.setImageLevel(group.id)
                  }
               }
            }

            // The header's check icon reflects whether the group is expanded, not whether it is
            // selected.
            if (group.isExpanded()) {
               checkIcon.isSelected = true
            } else {
               checkIcon.isSelected = false
            }
         }
      } else if (viewType != 6 && holder is GridItemViewHolder) {
         // The holder records the group and child index of the row it now shows.
         holder.rowIndex = ref.groupIndex
         holder.columnIndex = ref.childIndex
         val selector = group.itemAt(ref.childIndex)
         when (holder.itemViewType) {
            3 -> {
               val appItemHolder = holder as AppItemHolder
               // A lookup still running for the app this holder showed before is cancelled before
               // the row is reused.
               appItemHolder.loadJob?.cancel()

               val key = selector.key()
               // The tag holds the current package key; the async lookup below writes to the views
               // only while the tag still matches it.
               appItemHolder.itemView.tag = key
               appItemHolder.sizeView.setText(AppHelper.formatFileSize(selector.getSize()))
               val levelIcon = appItemHolder.levelIcon
               levelIcon.setImageLevel(selector.getSelectState())
               // key must be non-null here or the !! throws. A cache hit needs both a name and an
               // icon. The icon shown is a new Drawable made from the cached one's constant state,
               // so views do not share one instance.
               val cachedName = AppInfoCache.nameCache.get(key!!) as String?
               val cachedIcon = AppInfoCache.iconCache.get(key) as Drawable?
               val iconCopy: Drawable? = cachedIcon?.constantState?.newDrawable()

               if (cachedName != null && iconCopy != null) {
                  appItemHolder.nameView.setText(cachedName)
                  appItemHolder.appIconView.setImageDrawable(iconCopy)
               } else {
                  // On a cache miss, the package lookup and the label and icon loads run on IO,
                  // and the results are applied on Main. An unknown package or any exception shows
                  // the raw key as the name.
                  appItemHolder.loadJob = CoroutineScope(Dispatchers.Main).launch {
                     try {
                        val packageManager = appItemHolder.itemView.context.packageManager
                        val appInfo = withContext(Dispatchers.IO) {
                           try {
                              packageManager.getApplicationInfo(key, 0)
                           } catch (e: PackageManager.NameNotFoundException) {
                              null
                           }
                        }
                        if (appInfo == null) {
                           if (appItemHolder.itemView.tag == key) {
                              appItemHolder.nameView.setText(key)
                           }
                           return@launch
                        }

                        val label = withContext(Dispatchers.IO) {
                           packageManager.getApplicationLabel(appInfo).toString()
                        }
                        val icon = withContext(Dispatchers.IO) {
                           appInfo.loadIcon(packageManager)
                        }
                        // The holder may have been rebound to another app meanwhile
                        if (appItemHolder.itemView.tag == key) {
                           appItemHolder.nameView.setText(label)
                           appItemHolder.appIconView.setImageDrawable(icon)
                           // The caches fill only when the result was shown; a result for a holder
                           // that has been rebound is dropped without being cached.
                           if (label != null) {
                              AppInfoCache.nameCache.put(key, label)
                           }
                           if (icon != null) {
                              AppInfoCache.iconCache.put(key, icon)
                           }
                        }
                     } catch (e: Exception) {
                        if (appItemHolder.itemView.tag == key) {
                           appItemHolder.nameView.setText(key)
                        }
                     }
                  }
               }

               val selectView = appItemHolder.selectView
               val callback = appItemHolder.callback
               val expandable = appItemHolder.expandable
               // Whitelist state is applied only when the holder has an expand callback. A
               // whitelisted app gets level 3 on its level icon, shows the hint and is collapsed;
               // other apps are expanded with the hint hidden.
               if (callback != null) {
                  selectView.isSelected = ScanConfig.DEFAULT_CONFIG.whitelist.contains(key)
                  val whitelisted: Boolean = ScanConfig.DEFAULT_CONFIG.whitelist.contains(key)
                  val hintView: View = appItemHolder.hintView
                  if (whitelisted) {
                     levelIcon.setImageLevel(3)
                     hintView.visibility = View.VISIBLE
                     expandable.setExpanded(false, false)
                  } else {
                     expandable.setExpanded(true, false)
                     hintView.visibility = View.GONE
                  }
               }

               selectView.setOnClickListener(CleanClickListener(appItemHolder, key, group, selector, 1))
               expandable.setOnExpansionUpdateListener(ItemBinding(appItemHolder))
               // columnIndex was set from ref.childIndex above, so this is the same item as
               // selector.
               val childSelector = group.itemAt(appItemHolder.columnIndex)
               val children = if (childSelector is ItemSection) childSelector.holders else null

               val childList = appItemHolder.childList
               // A null layout manager marks the first bind of this view, so the nested list is
               // set up only once. The refill below clears the items first, so the initial add
               // does not leave duplicates.
               if (childList.layoutManager == null) {
                  childList.layoutManager = LinearLayoutManager(appItemHolder.itemView.context)
                  childList.setHasFixedSize(true)
                  val binding = ItemBinding(appItemHolder)
                  val expandableAdapter = ExpandableAdapter()
                  expandableAdapter.items = ArrayList()
                  val items = expandableAdapter.items
                  if (children != null) {
                     items.addAll(children)
                  }

                  expandableAdapter.listener = binding
                  childList.adapter = expandableAdapter
               }

               // Every bind replaces the nested list's items with the current app's children, or
               // leaves the list empty when the item is not a section.
               val currentAdapter = childList.adapter
               if (currentAdapter is ExpandableAdapter) {
                  val items = currentAdapter.items
                  items.clear()
                  if (children != null) {
                     items.addAll(children)
                  }
                  currentAdapter.notifyDataSetChanged()
               }

               val clickHandler = ClickHandler(8, appItemHolder, selector)
               appItemHolder.container.setOnClickListener(clickHandler)
            }
            4 -> {
               val appHolder = holder as AppHolder
               appHolder.nameView.setText(selector.getTitle())
               appHolder.sizeView.setText(AppHelper.formatFileSize(selector.getSize()))
               // Only state 1 counts as selected for the indicator.
               val selected: Boolean = selector.getSelectState() == 1
               appHolder.levelIcon.isSelected = selected
               appHolder.itemView.setOnClickListener(ClickDispatcher(8, appHolder, selector))
            }
            5 -> {
               val fileHolder = holder as FileHolder
               val fileItem = selector as ApkItem
               fileHolder.nameView.setText(fileItem.name)
               fileHolder.sizeView.setText(AppHelper.formatFileSize(fileItem.fileSize))
               fileHolder.checkView.isSelected = fileItem.selected
               val iconView = fileHolder.iconView
               // A null icon is replaced so that Glide always gets a model; ic_apk covers both
               // loading and failure.
               val model: Any = fileItem.icon ?: ""
               Glide.with(iconView.context).load(model).placeholder(R.drawable.ic_apk).error(R.drawable.ic_apk).into(iconView)
               val hiddenVisibility: Int
               if (fileItem.hidden) {
                  hiddenVisibility = 8
               } else {
                  hiddenVisibility = 0
               }

               fileHolder.hiddenView.visibility = hiddenVisibility
               fileHolder.itemView.setOnClickListener(ClickDispatcher(7, fileHolder, fileItem))
            }
            else -> {
               val itemHolder = holder as ItemHolder
               val labelMatches: Boolean = StringDecoder.decode("", "") == selector.getLabel()
               if (labelMatches) {
                  itemHolder.nameView.setText(SystemUtils.capitalize(AppContextHolder.getAppContext().getString(R.string.string_no_label)))
               } else {
                  itemHolder.nameView.setText(selector.getTitle())
               }

               itemHolder.sizeView.setText(AppHelper.formatFileSize(selector.getSize()))
               val selected: Boolean = selector.getSelectState() == 1
               itemHolder.levelIcon.isSelected = selected
               itemHolder.itemView.setOnClickListener(ClickDispatcher(9, itemHolder, selector))
            }
         }
      }

      // The position object is offered back to the shared pool under the same limit of 5; ref is
      // not used after this.
      val pool = ListPosition.pool
      synchronized(pool) {
         if (pool.size < 5) {
            pool.add(ref)
         }
      }
   }

   /**
    * Type 1 builds a HeaderHolder wired to this adapter; types 2 through 6 go to
    * createHolderForType; any other type throws IllegalArgumentException.
    */
   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      if (viewType != 3 && viewType != 4 && viewType != 5) {
         val viewHolder: RecyclerView.ViewHolder
         if (viewType == 1) {
            val headerHolder = HeaderHolder(parent, this.holderSource)
            viewHolder = headerHolder
            headerHolder.adapter = this
            headerHolder.listener = this
         } else {
            if (viewType != 2 && viewType != 6) {
               throw IllegalArgumentException("viewType is not valid")
            }

            viewHolder = this.createHolderForType(parent, viewType)
         }
         return viewHolder
      }

      return this.createHolderForType(parent, viewType)
   }

   /**
    * RecyclerView calls the payload overload above, which does all the binding, so this one stays
    * empty.
    */
   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
   }

   /**
    * Cancelling here stops a pending label and icon lookup from going on for a view that has left
    * the screen.
    */
   override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
      super.onViewRecycled(holder)
      if (holder is AppItemHolder) {
         holder.loadJob?.cancel()
      }
   }

   /**
    * Read-only access to sections, under the same lateinit rule.
    */
   val junkData: SectionList
      get() = sections
}
