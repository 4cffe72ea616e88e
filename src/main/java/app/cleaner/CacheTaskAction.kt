/*
 * Loads stored cache paths for a batch of apps inside one database call, and can also drive a
 * progress bar. When invoked with a database, it looks up each bean's hashed package name and
 * reads the path rows for that id. It then replaces the bean's paths and records the bean in
 * result. The secondary constructor starts with empty lists and keeps a page and two counters,
 * which only the progress methods use.
 */
package app.cleaner

import android.database.sqlite.SQLiteDatabase
import app.tasks.CachePathParser
import database.longParser
import database.parseList
import database.parseOpt
import database.select

class CacheTaskAction(
        private val beans: ArrayList<AppCacheBean>,
        private val logger: ExceptionLogger,
        private val result: ArrayList<AppCacheBean>
) : (SQLiteDatabase) -> Unit {
    // The vault select page's loader also reports its progress through this action.
    private var page: melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity? = null
    private var lastUpdate: kotlin.jvm.internal.Ref.IntRef? = null
    private var interval: kotlin.jvm.internal.Ref.IntRef? = null

    constructor(
        activity: melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity,
        lastUpdate: kotlin.jvm.internal.Ref.IntRef,
        interval: kotlin.jvm.internal.Ref.IntRef,
        kind: Int
    ) : this(ArrayList(), ExceptionLogger(activity.application, kind), ArrayList()) {
        this.page = activity
        this.lastUpdate = lastUpdate
        this.interval = interval
    }

    // A scan of total items starts: text updates every hundredth of it, the bar from zero.
    fun startProgress(startTime: Long, total: Int) {
        lastUpdate?.element = -1
        // Examples: a total of 250 gives an interval of 2, and a total of 150 gives 1. Any total
        // below 200 gives 1.
        interval?.element = if (total / 100 > 1) total / 100 else 1
        page?.progressBar?.progress = 0
    }
    // 查询所有 APP 缓存
    override fun invoke(db: SQLiteDatabase) {
        try {
            for (it in beans) {
                // A bean with no matching id is skipped and keeps its existing paths.
                val id: Long = db.select("", "")
                        .whereSimple("", it.packageNameHash)
                        .execute()
                        .use { cursor -> cursor.parseOpt(longParser) } ?: continue
                val fileInfoList = db.select("")
                        .whereSimple("", id.toString())
                        .execute()
                        .use { cursor -> cursor.parseList(CachePathParser(logger, 24)) }

                // A bean with an id but no rows is not added to result and keeps its old paths.
                if (fileInfoList.isNotEmpty()) {
                    it.pathBeans.clear()
                    it.pathBeans.addAll(fileInfoList)
                    result.add(it)
                }
            }
        } catch (e: Exception) {
            // An exception ends the loop. Beans before it keep their loaded paths, and later beans
            // are left unprocessed.
            logger.logException(e)
        }
    }

    // The vault page's bar shows the value a throttled update hands over.
    fun invoke(value: Int) {
        page?.progressBar?.progress = value
    }
}
