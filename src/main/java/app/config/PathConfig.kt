package app.config

import app.ui.AppContextHolder
import java.io.File

// Where the vault keeps its files: a folder of the app's private storage.
object PathConfig {
    val vaultRootPath: String by lazy {
        File(AppContextHolder.getAppContext().filesDir, "vault").absolutePath
    }
}
