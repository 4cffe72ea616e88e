/*
 * Defines the app's language choices as ProxyHandler entries, each of which wraps only a Locale.
 * It also records the device's default locale once, when the companion object is initialized. Two
 * of the entries, indonesian and chineseSimplified, are public fields; the rest are created inside
 * the init block's array. The private constructor means nothing outside can create an instance, so
 * all members are reached through the companion.
 */
package app.locale

import android.os.Build
import android.os.LocaleList
import java.util.ArrayList
import java.util.Locale

open class SupportedLanguages private constructor() {
    companion object {
        /**
         * Locale("in", "ID") uses "in", Java's legacy language code for Indonesian, which matches
         * the "in_ID" code string.
         */
        val indonesian = ProxyHandler("Indonesia", "in_ID",
                Locale("in", "ID"))

        /**
         * Locale.SIMPLIFIED_CHINESE is zh_CN, which matches the code string given here.
         */
        val chineseSimplified = ProxyHandler("简体中文", "zh_CN", Locale.SIMPLIFIED_CHINESE)

        /**
         * Device locale, read once when the class is initialized.
         */
        val defaultLocale: Locale

        init {
            // Entries appear in the listed language order. indonesian and chineseSimplified are
            // inserted by reference, so the array holds the same objects as those fields. A few
            // entries use country-specific constants (Locale.ITALY is it_IT, Locale.GERMANY is
            // de_DE, Locale.KOREA is ko_KR, Locale.TAIWAN is zh_TW), while most use a
            // language-only Locale. "iw" is Java's legacy code for Hebrew.
            val languageCodes = arrayOf(
                ProxyHandler(
                    "English",
                    "en",
                    Locale.ENGLISH
                ),
                ProxyHandler(
                    "Français",
                    "fr",
                    Locale.FRENCH
                ),
                ProxyHandler(
                    "Italiano",
                    "it",
                    Locale.ITALY
                ),
                ProxyHandler(
                    "Deutsch",
                    "de",
                    Locale.GERMANY
                ),
                ProxyHandler(
                    "Español",
                    "es",
                    Locale("es")
                ),
                ProxyHandler(
                    "Русский",
                    "ru",
                    Locale("ru")
                ),
                ProxyHandler(
                    "Português",
                    "pt",
                    Locale("pt")
                ),
                ProxyHandler(
                    "Nederlands",
                    "nl",
                    Locale("nl")
                ),
                ProxyHandler(
                    "Svenska",
                    "sv",
                    Locale("sv")
                ),
                ProxyHandler(
                    "Polski",
                    "pl",
                    Locale("pl")
                ),
                ProxyHandler(
                    "日本語",
                    "ja",
                    Locale("ja")
                ),
                ProxyHandler(
                    "한국어",
                    "ko",
                    Locale.KOREA
                ),
                ProxyHandler(
                    "Türkçe",
                    "tr",
                    Locale("tr")
                ),
                ProxyHandler(
                    "Dansk",
                    "da",
                    Locale("da")
                ),
                ProxyHandler(
                    "العربية",
                    "ar",
                    Locale("ar")
                ),
                indonesian,
                ProxyHandler(
                    "فارسی",
                    "fa",
                    Locale("fa")
                ),
                chineseSimplified,
                ProxyHandler(
                    "繁體中文",
                    "zh_TW",
                    Locale.TAIWAN
                ),
                ProxyHandler(
                    "Tiếng Việt",
                    "vi",
                    Locale("vi")
                ),
                ProxyHandler(
                    "ภาษาไทย",
                    "th",
                    Locale("th")
                ),
                ProxyHandler(
                    "Українська",
                    "uk",
                    Locale("uk")
                ),
                ProxyHandler(
                    "Български",
                    "bg",
                    Locale("bg")
                ),
                ProxyHandler(
                    "Čeština",
                    "cs",
                    Locale("cs")
                ),
                ProxyHandler(
                    "Eλληνικά",
                    "el",
                    Locale("el")
                ),
                ProxyHandler(
                    "हिंदी",
                    "hi",
                    Locale("hi")
                ),
                ProxyHandler(
                    "Hrvatski",
                    "hr",
                    Locale("hr")
                ),
                ProxyHandler(
                    "Magyar",
                    "hu",
                    Locale("hu")
                ),
                ProxyHandler(
                    "Român",
                    "ro",
                    Locale("ro")
                ),
                ProxyHandler(
                    "Српски",
                    "sr",
                    Locale("sr")
                ),
                ProxyHandler(
                    "עברית",
                    "iw",
                    Locale("iw")
                ),
                ProxyHandler(
                    "Norsk",
                    "nb",
                    Locale("nb")
                ),
                ProxyHandler(
                    "Malay",
                    "ms",
                    Locale("ms")
                ),
                ProxyHandler(
                    "Suomi",
                    "fi",
                    Locale("fi")
                ),
                ProxyHandler(
                    "Lietuvių kalba",
                    "lt",
                    Locale("lt")
                ),
                ProxyHandler(
                    "Slovenský",
                    "sk", Locale("sk"))
            )
            listOf(*languageCodes)
            ArrayList<ProxyHandler>()
            // On API 24 (N) and above, the first entry of the user's locale list is used; below
            // that, Locale.getDefault() is used. The value is read once per process, so a later
            // change of device language does not update it.
            defaultLocale = if (Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.N
            ) {
                LocaleList.getDefault().get(0)
            } else Locale.getDefault()
        }
    }
}
