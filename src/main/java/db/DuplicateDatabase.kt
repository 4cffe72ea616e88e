package db

import app.ui.AppContextHolder

/** Holds the duplicate database helper; [cancelled] asks a running copy to stop. */
class DuplicateDatabase private constructor() {
    @JvmField
    val helper: DuplicateDbHelper = DuplicateDbHelper(AppContextHolder.appContext)

    @Volatile
    @JvmField
    var cancelled: Boolean = false

    companion object {
        @Volatile
        private var instance: DuplicateDatabase? = null

        @JvmStatic
        fun getInstance(): DuplicateDatabase =
            instance ?: synchronized(this) { instance ?: DuplicateDatabase().also { instance = it } }
    }
}
