package app.activity.actions

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity

/** Pull to refresh on the vault pick page loads the files again. */
class VaultSelectListener(private val activity: VaultSelectActivity) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.loadStarted = false
        activity.loadVaultData()
    }
}
