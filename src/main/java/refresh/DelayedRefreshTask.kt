package refresh

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** A load-more that finishes later on [layout]; [noMoreData] marks the end of the list. */
class DelayedRefreshTask(
    @JvmField val layout: SmartRefreshLayout,
    @JvmField val enabled: Boolean,
    @JvmField val noMoreData: Boolean,
)
