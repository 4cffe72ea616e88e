/*
 * Routes clicks from several unrelated lists to one of eight handlers chosen by the integer type.
 * The owner, holder and item fields are untyped, and each handler casts them to what its branch
 * expects, so a mismatched combination fails with ClassCastException only when the view is
 * clicked. The handlers share no state of their own: each reads and changes the adapter, model or
 * settings object passed in, then asks the adapter to redraw. Callers must match argument roles to
 * the type; for type 4 and the fallback branch, the holder argument carries the data object and
 * item carries the view holder.
 */
package app.ads.callbacks

import melbenex.photosrecovery.allrecovery.R
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdsInitializer
import app.callback.CallbackHandler
import app.chatstore.DeleteMediaBean
import app.config.RemoteConfig as GuideConfig
import ads2.AppHelper
import app.data.WhitelistRepository
import app.listener.SwitchCallback
import app.selmevio.ItemPickerListener
import app.filelist.FileAdapter
import app.filelist.FileItem
import app.filelist.FileViewHolder
import app.filelist.PopupHost
import app.filelist.TimedItem
import app.cleaner.ItemSection.Child
import app.cleaner.ItemSection
import app.cleaner.JunkItem
import app.junk.ui.ExpandableAdapter
import app.junk.ui.ItemHolder as ItemViewHolder
import app.list.ActivityHost
import app.list.AudioItemHolder
import app.list.DownloadHolder
import app.list.MainListAdapter
import app.list.ScanResultAdapter
import app.list.SwitchHolder
import app.media.adapter.MediaListAdapter
import app.media.adapter.SimpleItemHolder
import app.media.adapter.ThumbnailHolder
import app.storage.ScanResultItem
import app.store.WhitelistStore
import app.tasks.ContactAdapter
import app.whitelist.WhitelistItem
import melbenex.photosrecovery.allrecovery.debugmodule.TestSwitchActivity
import melbenex.photosrecovery.allrecovery.ui.act.MediaAudioListViewActivity
import melbenex.photosrecovery.allrecovery.ui.act.WhiteListActivity
import melbenex.photosrecovery.allrecovery.view.percolator.FilePercolator

/**
 * 按钮点击监听器
 *
 * 根据不同 type 类型处理不同的点击逻辑：
 * - type=0: 切换调试开关状态
 * - type=1: 文件列表项选择
 * - type=2: 音频列表项点击
 * - type=3: 绑定列表项数据
 * - type=4: 从白名单移除
 * - type=5: 选中/取消选中项
 * - type=6: 选择媒体缩略图
 * - 其他: 选择媒体项
 *
 * @param owner 所属适配器
 * @param holder 视图持有者或数据对象
 * @param item 关联对象
 * @param type 监听器类型标识
 */
class ActionClickListener(
    val owner: Any?,
    val holder: Any,
    val item: Any,
    val type: Int
) : View.OnClickListener {

    /**
     * Whatever is passed as the last argument, listeners built through this constructor always get
     * type 2 and so always run handlePlayAudio.
     */
    constructor(
        adapter: ScanResultAdapter,
        holder: DownloadHolder,
        item: ScanResultItem,
        ignoredType: Int
    ) : this(
        owner = adapter,
        holder = holder,
        item = item,
        type = 2
    )

    override fun onClick(view: View?) {
        // Type codes outside 0..6, including negative ones, all fall through to
        // handleSelectMediaItem.
        when (type) {
            0 -> handleToggleSwitch(view)
            1 -> handleFileItemSelect(view)
            2 -> handlePlayAudio(view)
            3 -> handleExpandCollapseAudioList(view)
            4 -> handleDeleteContact(view)
            5 -> handleSelectOrDeselectItem(view)
            6 -> handleSelectMediaThumbnail(view)
            else -> handleSelectMediaItem(view)
        }
    }

    /**
     * type=0: 切换开关状态
     */
    private fun handleToggleSwitch(view: View?) {
        // When the adapter has no dialog, the click does nothing at all, not even flipping the
        // row. Owner, holder and item must be OptionAdapter, ItemHolder and BooleanItem here.
        val adapter = owner as OptionAdapter
        val dialogInfo = adapter.dialog as SwitchCallback?
        if (dialogInfo != null) {
            val switchHolder = holder as ItemHolder
            switchHolder.getAdapterPosition()
            val getFontName = item as BooleanItem
            // isChecked is the value the switch is moving to. With state false, the settings below
            // receive true, and the row's own state is flipped to match only after the settings
            // are written.
            val isChecked = !getFontName.state
            val switchId = getFontName.id

            val defaultValue = TestSwitchActivity.DEFAULT_VALUE

            // An id without a branch changes no setting, but the row's state is still flipped and
            // redrawn.
            when (switchId) {
                300 -> {
                    RemoteConfig.getInstance().openNativeNewPersonGuide = isChecked
                    RemoteConfig.getInstance().save()
                }
                // Whichever way the switch moves, this branch first resets the guide flags in
                // GuideConfig to true and the guide page to 0. GuideConfig is a separate object
                // from RemoteConfig and is persisted with saveConfig. Only openNewUserGuide
                // follows isChecked.
                400 -> {
                    GuideConfig.getInstance().isShowLanguage = true
                    GuideConfig.getInstance().isNeedShowNewUserGuide = true
                    GuideConfig.getInstance().isV115NewUser = true
                    GuideConfig.getInstance().newPersonGuidePage = 0
                    GuideConfig.getInstance().saveConfig()
                    RemoteConfig.getInstance().openNewUserGuide = isChecked
                    RemoteConfig.getInstance().save()
                }
                600 -> {
                    RemoteConfig.getInstance().openFakeDuplicateClean = isChecked
                    RemoteConfig.getInstance().save()
                }
                901 -> {
                    RemoteConfig.getInstance().debugSwitch901 = isChecked
                    RemoteConfig.getInstance().save()
                }
                902 -> {
                    RemoteConfig.getInstance().smallPreviewOnlyLoad = isChecked
                    RemoteConfig.getInstance().save()
                }
                1000 -> {
                    RemoteConfig.getInstance().debugSwitch1000 = isChecked
                    RemoteConfig.getInstance().save()
                }
                1001 -> {
                    RemoteConfig.getInstance().debugSwitch1001 = isChecked
                    RemoteConfig.getInstance().save()
                }
                11 -> {
                    RemoteConfig.getInstance().changeShowGuideNativeBanner = isChecked
                    RemoteConfig.getInstance().save()
                }
                12 -> {
                    RemoteConfig.getInstance().debugSwitch12 = isChecked
                    RemoteConfig.getInstance().save()
                }
                13 -> {
                    RemoteConfig.getInstance().openSettingUpdate = isChecked
                    RemoteConfig.getInstance().save()
                }
                // Ids 14, 15 and 16 assign their flag without calling save() here, unlike the
                // other branches.
                14 -> {
                    RemoteConfig.getInstance().debugSwitch14 = isChecked
                }
                15 -> {
                    RemoteConfig.getInstance().adsEnabledFlag = isChecked
                }
                16 -> {
                    RemoteConfig.getInstance().openNewBilling = isChecked
                }
                17 -> {
                    RemoteConfig.getInstance().openClodStartBilling = isChecked
                    RemoteConfig.getInstance().save()
                }
                18 -> {
                    RemoteConfig.getInstance().newGuide139 = isChecked
                    RemoteConfig.getInstance().save()
                }
                19 -> {
                    RemoteConfig.getInstance().openAdExp140 = isChecked
                    RemoteConfig.getInstance().save()
                }
                20 -> {
                    RemoteConfig.getInstance().logUpload = isChecked
                    RemoteConfig.getInstance().save()
                }
                21 -> {
                    RemoteConfig.getInstance().openMainMemory = isChecked
                    RemoteConfig.getInstance().save()
                }
                100 -> {
                    RemoteConfig.getInstance().openFullJunkCleanResult = isChecked
                    RemoteConfig.getInstance().save()
                }
                101 -> {
                    RemoteConfig.getInstance().openFullReward = isChecked
                    RemoteConfig.getInstance().save()
                }
                102 -> {
                    RemoteConfig.getInstance().openFullFileDelete = isChecked
                    RemoteConfig.getInstance().save()
                }
                103 -> {
                    RemoteConfig.getInstance().openFullFileResultClick = isChecked
                    RemoteConfig.getInstance().save()
                }
                104 -> {
                    RemoteConfig.getInstance().openFullNewSplash = isChecked
                    RemoteConfig.getInstance().save()
                }
                105 -> {
                    RemoteConfig.getInstance().openFullOldSplash = isChecked
                    RemoteConfig.getInstance().save()
                }
                106 -> {
                    RemoteConfig.getInstance().openFullWaBack = isChecked
                    RemoteConfig.getInstance().save()
                }
                107 -> {
                    RemoteConfig.getInstance().openFullContactBack = isChecked
                    RemoteConfig.getInstance().save()
                }
                108 -> {
                    RemoteConfig.getInstance().openFullSmallPreviewBack = isChecked
                    RemoteConfig.getInstance().save()
                }
                109 -> {
                    RemoteConfig.getInstance().openFullPreviewDelete = isChecked
                    RemoteConfig.getInstance().save()
                }
                200 -> {
                    RemoteConfig.getInstance().openBannerPhoneCleanerDown = isChecked
                    RemoteConfig.getInstance().save()
                }
                201 -> {
                    RemoteConfig.getInstance().openWaNativeBanner = isChecked
                    RemoteConfig.getInstance().save()
                }
                202 -> {
                    RemoteConfig.getInstance().openContactNativeBanner = isChecked
                    RemoteConfig.getInstance().save()
                }
                // 203、204、205 依次向后连带设置后续开关
                203 -> {
                    // Example: turning 203 off writes false to openPreviewNativeBanner,
                    // enhanceBanner, enhanceSaveBanner and smallPreviewOnlyLoad, while 205 touches
                    // only the last two. smallPreviewOnlyLoad is also written by 902, so whichever
                    // of these switches was toggled last decides its value.
                    RemoteConfig.getInstance().openPreviewNativeBanner = isChecked
                    RemoteConfig.getInstance().save()
                    RemoteConfig.getInstance().enhanceBanner = isChecked
                    RemoteConfig.getInstance().save()
                    RemoteConfig.getInstance().enhanceSaveBanner = isChecked
                    RemoteConfig.getInstance().save()
                    RemoteConfig.getInstance().smallPreviewOnlyLoad = isChecked
                    RemoteConfig.getInstance().save()
                }
                204 -> {
                    RemoteConfig.getInstance().enhanceBanner = isChecked
                    RemoteConfig.getInstance().save()
                    RemoteConfig.getInstance().enhanceSaveBanner = isChecked
                    RemoteConfig.getInstance().save()
                    RemoteConfig.getInstance().smallPreviewOnlyLoad = isChecked
                    RemoteConfig.getInstance().save()
                }
                205 -> {
                    RemoteConfig.getInstance().enhanceSaveBanner = isChecked
                    RemoteConfig.getInstance().save()
                    RemoteConfig.getInstance().smallPreviewOnlyLoad = isChecked
                    RemoteConfig.getInstance().save()
                }
                500 -> {
                    RemoteConfig.getInstance().closeFlutterEncrypt = isChecked
                    RemoteConfig.getInstance().save()
                }
                501 -> {
                    RemoteConfig.getInstance().adJustResultTrue = isChecked
                    RemoteConfig.getInstance().save()
                }
                502 -> {
                    RemoteConfig.getInstance().forceOpenAd = isChecked
                    RemoteConfig.getInstance().save()
                }
                700 -> {
                    RemoteConfig.getInstance().openGallery2Ad = isChecked
                    RemoteConfig.getInstance().save()
                }
                701 -> {
                    RemoteConfig.getInstance().openWidgetAd = isChecked
                    RemoteConfig.getInstance().save()
                }
                702 -> {
                    RemoteConfig.getInstance().openSelfExitCard = isChecked
                    RemoteConfig.getInstance().save()
                }
                800 -> {
                    RemoteConfig.getInstance().preScanSwitchEnabled = isChecked
                    RemoteConfig.getInstance().save()
                }
                801 -> {
                    RemoteConfig.getInstance().realBannerPriority = isChecked
                    RemoteConfig.getInstance().save()
                }
                10 -> {
                    RemoteConfig.getInstance().debugSwitch10 = isChecked
                    RemoteConfig.getInstance().save()
                }
                802 -> {
                    RemoteConfig.getInstance().openAdPriority = isChecked
                    RemoteConfig.getInstance().save()
                }
                2000 -> {
                    RemoteConfig.getInstance().debugSwitch2000 = isChecked
                    RemoteConfig.getInstance().save()
                }
                2001 -> {
                    RemoteConfig.getInstance().debugSwitch2001 = isChecked
                    RemoteConfig.getInstance().save()
                }
                2002 -> {
                    RemoteConfig.getInstance().debugSwitch2002 = isChecked
                    RemoteConfig.getInstance().save()
                }
                2003 -> {
                    RemoteConfig.getInstance().debugSwitch2003 = isChecked
                    RemoteConfig.getInstance().save()
                }
                2004 -> {
                    RemoteConfig.getInstance().debugSwitch2004 = isChecked
                    RemoteConfig.getInstance().save()
                }
                2005 -> {
                    RemoteConfig.getInstance().debugSwitch2005 = isChecked
                    RemoteConfig.getInstance().save()
                }
                2006 -> {
                    RemoteConfig.getInstance().debugSwitch2006 = isChecked
                    RemoteConfig.getInstance().save()
                }
                2007 -> {
                    RemoteConfig.getInstance().debugBillingSuccess = isChecked
                    RemoteConfig.getInstance().save()
                }
            }
            // The flip happens after the settings are written and before the redraw, so the rebind
            // shows the new state. The position is read again here rather than reused from the
            // start of the method.
            getFontName.state = !getFontName.state
            adapter.notifyItemChanged(switchHolder.getAdapterPosition())
        }
    }

    /**
     * type=1: 文件列表项选择
     * 根据选项类型更新筛选状态
     */
    private fun handleFileItemSelect(view: View?) {
        // A null dispatcher makes the click a no-op. Otherwise the dispatcher's current must be a
        // FilePercolator and its queue a PopupHost.
        val fileAdapter = owner as FileAdapter
        val actionHost = fileAdapter.dispatcher
        if (actionHost != null) {
            val fileViewHolder = holder as FileViewHolder
            val position = fileViewHolder.getAdapterPosition()
            val itemModel = item as FileItem
            val listener = actionHost.current as FilePercolator
            // Only an option whose type is 204 counts as the date-range choice. Both date labels
            // are marked selected for it and unselected for any other option.
            val selected = (itemModel.type == 204).also {
                listener.startLabel.isSelected = it
                listener.endLabel.isSelected = it
            }
            val adapter = actionHost.queue as PopupHost
            if (selected) {
                listener.selectOption(position, itemModel, adapter, actionHost.isPaused)
                // When the start label still reads the date_picker_end string and the end label
                // still reads the date_picker_start string, the time picker opens with mode 1 and
                // the current time, and the popup stays open.
                if (TextUtils.equals(listener.startLabel.text, listener.hostContext.getString(R.string.date_picker_end)) && TextUtils.equals(listener.endLabel.text, listener.hostContext.getString(R.string.date_picker_start))) {
                    listener.timePicker.show(1, System.currentTimeMillis(), 0L)
                } else {
                    // Otherwise the option is delivered together with the percolator's current
                    // start and end times.
                    val timedItem = TimedItem(itemModel, listener.startTime, listener.endTime)
                    // If the popup host does not also implement ItemPickerListener, nothing is
                    // delivered and the popup stays visible.
                    if (adapter is ItemPickerListener) {
                        adapter.onSelect(position, timedItem)
                        // 8 is View.GONE.
                        listener.visibility = 8
                        adapter.dismiss()
                    }
                }
            } else {
                // Any non-204 option is delivered directly, the panel is hidden and dismissed, and
                // selectedPosition is reset to -1 so no option stays marked.
                adapter.onOptionSelected(position, itemModel)
                listener.visibility = 8
                adapter.dismiss()
                listener.selectedPosition = -1
            }
        }
    }

    /**
     * type=2: 音频列表项点击
     */
    private fun handlePlayAudio(view: View?) {
        // Ad state is read before the row is bound. When it is active, row 0 gets a partial update
        // carrying the payload below instead of a full rebind.
        val canShow = AdsInitializer.isActive()

        val adapter = owner as ScanResultAdapter
        if (canShow) {
            adapter.notifyItemChanged(0, AppHelper.decodeText("", ""))
        }
        val listActivity = adapter.context
        val data = item as ScanResultItem
        val downloadHolder = holder as DownloadHolder
        // Binding comes first, and registration then reads downloadTask from the same holder.
        // update() runs at the end whether or not an activity was found.
        downloadHolder.bindTask(listActivity, data, true)
        AdsInitializer.register(downloadHolder.downloadTask)
        val activity = adapter.listener
        // Any listener that is an ActivityHost is cast to MediaAudioListViewActivity, so the two
        // must coincide. The player is shown before play is called with the clicked item.
        if (activity != null && activity is ActivityHost) {
            val audioActivity = activity as MediaAudioListViewActivity
            audioActivity.showPlayerWithAnimation()
            audioActivity.miniPlayer.play(data, false)
        }
        AdsInitializer.update()
    }

    /**
     * type=3: 将列表项数据绑定到持有者
     */
    private fun handleExpandCollapseAudioList(view: View?) {
        // Rebinds the clicked holder with the adapter's fragment and the entity wrapped in the
        // DeleteMediaBean, passing true. No adapter notification follows.
        val adapter = owner as MainListAdapter
        val fragment = adapter.fragment
        val deleteMediaBean = item as DeleteMediaBean
        val entity = deleteMediaBean.entity
        (holder as AudioItemHolder).bind(fragment, entity, true)
    }

    /**
     * type=4: 从白名单移除
     * 从白名单包名列表中移除该项，并在列表为空时显示空状态
     */
    private fun handleDeleteContact(view: View?) {
        // Here holder is the WhitelistItem data, and item is the SwitchHolder whose position
        // drives the removal notification.
        val store: WhitelistStore = WhitelistRepository.store
        val whitelistItem = holder as WhitelistItem
        val packageName = whitelistItem.packageName
        try {
            // If packageNames is not an ArrayList, the cast throws and is only logged, so the
            // in-memory list keeps the name while the rest of the removal still runs. A null list
            // is skipped.
            val packageNames = store.packageNames as ArrayList<String>?
            packageNames?.remove(packageName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The store update runs on a background thread that is started and never joined, so the
        // row disappears without waiting for it.
        Thread { store.setWhitelisted(packageName, false) }.start()
        val adapter = owner as ContactAdapter
        // The model is removed before notifyItemRemoved, and the holder's adapter position still
        // refers to the layout as it was before this notification.
        adapter.items.remove(whitelistItem)
        adapter.notifyItemRemoved((item as SwitchHolder).getAdapterPosition())
        if (adapter.items.isEmpty()) {
            // Once the last entry is gone, the activity switches to its empty state. The scroll
            // view and guide text become visible (0), the list is hidden (8), and the page
            // background, navigation bar and status bar all take test_page_bg, with init()
            // applying the bar colours.
            val getWidgetActivity = adapter.callback as CallbackHandler?
            if (getWidgetActivity != null) {
                val widgetActivity = getWidgetActivity.target as WhiteListActivity
                widgetActivity.scrollView.setVisibility(0)
                widgetActivity.guideText.setVisibility(0)
                widgetActivity.recyclerView.setVisibility(8)
                widgetActivity.rootLayout.setBackgroundResource(R.color.test_page_bg)
                val immersionBar = widgetActivity.immersionBar
                if (immersionBar != null) {
                    immersionBar.navigationBarColor(R.color.test_page_bg)
                    immersionBar.statusBarColor(R.color.test_page_bg)
                    immersionBar.init()
                }
            }
        }
    }

    /**
     * type=5: 选中/取消选中项
     * 处理单个 item 的选中状态切换，并同步更新所属分组
     */
    private fun handleSelectOrDeselectItem(view: View?) {
        // checkState 1 is treated as checked and every other value as unchecked. So checkState 0
        // selects the icon and sets shouldCheck true, while 1 clears both.
        val holderWithEngine = holder as ItemViewHolder
        val itemIsChecked = holderWithEngine.checkIcon
        val itemModel = item as JunkItem
        // The icon changes before the listener is checked. With no listener or no parent adapter,
        // the icon flips while the model keeps its old state.
        if (itemModel.checkState != 1) {
            itemIsChecked.setSelected(true)
        } else {
            itemIsChecked.setSelected(false)
        }
        val clickListener = (owner as ExpandableAdapter).listener
        if (clickListener != null) {
            val shouldCheck = itemModel.checkState != 1
            // The child holder's layout position is used as the index into the section's children,
            // so the two must line up.
            val context = holderWithEngine.layoutPosition
            val appHolder = clickListener.parentHolder
            val adapter = appHolder.parentAdapter
            if (adapter == null) {
                return
            }
            // adapterPosition is the parent row to redraw, while groupIndex and childIndex locate
            // the group and its section in junkData.
            val category = appHolder.adapterPosition
            val categoryIndex = appHolder.groupIndex
            val itemInGroup = appHolder.childIndex
            val group = adapter.junkData.getGroup(categoryIndex)
            val section = group.getItem(itemInGroup)
            // A section that is not an ItemSection ends the click with only the icon changed.
            if (section !is ItemSection) {
                return
            }

            val innerHolder = section.children[context] as Child
            // The group applies the check, then the child's parent category recomputes its own
            // state. The parent must be non-null, or the !! throws.
            group.setChecked(innerHolder, shouldCheck)
            adapter.notifyItemChanged(category)
            val junkCategory = innerHolder.parent!!
            junkCategory.refreshCheckState()
            // Row 0 and the result are refreshed only after the category state is recomputed, so
            // they read the updated values.
            adapter.notifyItemChanged(0)
            adapter.notifyResultChanged()
        }
    }

    /**
     * type=6: 选择媒体缩略图
     * 处理媒体缩略图的选中状态切换
     */
    private fun handleSelectMediaThumbnail(view: View?) {
        val thumbnail = (holder as ThumbnailHolder).checkIcon
        val adapter = owner as MediaListAdapter
        val selectedItems = adapter.selectedItems
        val data = item as ScanResultItem
        // The icon is set to the state after the toggle. An item not yet in selectedItems shows as
        // selected and is then added; one already there shows as unselected and is removed.
        thumbnail.setSelected(!selectedItems.contains(data))
        if (adapter.selectedItems.contains(data)) {
            adapter.selectedItems.remove(data)
        } else {
            adapter.selectedItems.add(data)
        }
        // The fragment is optional. Without it, the selection still changes but no selection UI is
        // refreshed.
        adapter.fragment?.updateSelectionUi()
    }

    /**
     * 其他 type: 选择媒体项
     * 处理媒体项的选中状态切换
     */
    private fun handleSelectMediaItem(view: View?) {
        // Unlike type 6, holder is the ScanResultItem and item is the SimpleItemHolder whose
        // thumbnail shows the state.
        val adapter = owner as MediaListAdapter
        val selectedIds = adapter.selectedItems
        val itemKey = holder as ScanResultItem
        val isSelected = selectedIds.contains(itemKey)
        val thumbnail = (item as SimpleItemHolder).thumbnail
        if (isSelected) {
            thumbnail.setSelected(false)
            adapter.selectedItems.remove(itemKey)
        } else {
            thumbnail.setSelected(true)
            adapter.selectedItems.add(itemKey)
        }
        adapter.fragment?.updateSelectionUi()
    }
}
