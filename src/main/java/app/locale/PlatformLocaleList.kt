package app.locale

import android.os.LocaleList

/** The platform's list of languages. */
class PlatformLocaleList(@JvmField val locales: LocaleList) {
    fun isEmpty(): Boolean = locales.isEmpty
}
