package app.locale

import android.os.LocaleList

/** A list of app languages; empty when none is chosen. */
class LocaleListWrapper(@JvmField val list: PlatformLocaleList) {
    companion object {
        @JvmField
        val empty = LocaleListWrapper(PlatformLocaleList(LocaleList.getEmptyLocaleList()))
    }
}
