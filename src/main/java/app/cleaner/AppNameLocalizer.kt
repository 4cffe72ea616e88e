/*
 * Fills in localized display names for an app's cache paths, then emits the app to the collector.
 * An app with no paths goes to the owner's external cache directory scan instead, with the same
 * collector. Otherwise the default locale's tag is reduced to a short language code. Each path's
 * name key is then looked up in the shared cache database, with English as the fallback.
 */
package app.cleaner

import android.app.Application
import ads2.AppHelper
import app.locale.SupportedLanguages
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import query.LocalizedNameQuery
import kotlin.coroutines.coroutineContext

/**
 * 按当前语言从数据库查询各缓存路径的显示名称；无路径时扫描外部缓存目录
 */
internal class AppNameLocalizer(private val item: AppCacheBean, private val owner: MultiRoleHandler) {

    suspend fun localize(receiver: FlowCollector<AppCacheBean>) {
        // Stops here if the collecting coroutine was cancelled, before any scan or lookup.
        coroutineContext.ensureActive()


        if (item.pathBeans.isEmpty()) {
            owner.scanExternalCacheDirs(owner.application as Application, item, receiver)
        } else {
            var languageTag = AppHelper.getLanguageTag(SupportedLanguages.defaultLocale)
            // Examples: a null tag gives "en", "zh-HK" gives "tw", "zh-SG" is trimmed to "zh" and
            // gives "cn", and "fr-CA" gives "fr".
            val selectedLang = if (languageTag == null) {
                "en"
            } else if (languageTag.compareTo("zh-cn", ignoreCase = true) == 0) {
                "cn"
            } else if (languageTag.compareTo("zh-tw", ignoreCase = true) == 0
                    || languageTag.compareTo("zh-hk", ignoreCase = true) == 0) {
                "tw"
            } else {
                val index = languageTag.indexOf('-')
                if (index != -1) {
                    languageTag = languageTag.substring(0, index)
                }
                if (languageTag.compareTo("zh", ignoreCase = true) == 0) "cn" else languageTag
            }

            for (pathBean in item.pathBeans) {
                val langs = if (selectedLang.equals("en", ignoreCase = true)) arrayOf("en")
                else if (selectedLang.equals("zh_TW", ignoreCase = true)) arrayOf("zh_TW", "zh_CN", "en")
                else arrayOf(selectedLang, "en")

                val logger = owner.logger as ExceptionLogger
                pathBean.displayName = CacheDatabaseHelper.getInstance(logger.context)
                        .use(LocalizedNameQuery(2, pathBean.nameKey, langs)) as String
            }

            receiver.emit(item)
        }
    }
}
