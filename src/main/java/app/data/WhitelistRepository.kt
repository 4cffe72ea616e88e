package app.data

import app.store.WhitelistStore
import app.ui.AppContextHolder

/** The one whitelist store of the app. */
object WhitelistRepository {
    @JvmStatic
    val store: WhitelistStore by lazy { WhitelistStore(AppContextHolder.getAppContext()) }
}
