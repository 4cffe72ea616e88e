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
    // 查询所有 APP 缓存
    override fun invoke(db: SQLiteDatabase) {
        try {
            for (it in beans) {
                val id: Long = db.select("", "")
                        .whereSimple("", it.packageNameHash)
                        .execute()
                        .use { cursor -> cursor.parseOpt(longParser) } ?: continue
                val fileInfoList = db.select("")
                        .whereSimple("", id.toString())
                        .execute()
                        .use { cursor -> cursor.parseList(CachePathParser(logger, 24)) }

                if (fileInfoList.isNotEmpty()) {
                    it.pathBeans.clear()
                    it.pathBeans.addAll(fileInfoList)
                    result.add(it)
                }
            }
        } catch (e: Exception) {
            logger.logException(e)
        }
    }

}
