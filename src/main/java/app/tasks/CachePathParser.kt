package app.tasks

import app.cleaner.ExceptionLogger
import cachepath.CachePathBean
import database.RowMapper
import java.util.HashMap

/** Maps a row of the cache-path table ("b": c the path, d the name key) to a [CachePathBean]. */
class CachePathParser(private val logger: ExceptionLogger, private val kind: Int) : RowMapper<CachePathBean> {
    override fun mapRow(row: HashMap<*, *>): CachePathBean {
        val bean = CachePathBean()
        try {
            bean.path = row["c"]?.toString() ?: ""
            bean.nameKey = row["d"]?.toString() ?: ""
        } catch (e: Exception) {
            logger.logException(e)
        }
        return bean
    }
}
