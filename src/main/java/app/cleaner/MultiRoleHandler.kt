package app.cleaner

import android.annotation.SuppressLint
import android.app.Application
import android.media.LoudnessCodecController
import android.media.MediaCodec
import app.device.SystemUtils
import app.utils.DebugLog
import cachepath.CachePathBean
import kotlinx.coroutines.flow.FlowCollector
import query.LocalizedNameQuery
import util.toLookupKey
import java.io.File

/**
 * The app-cache scan's shared state: the application, its error logger, the names of the common
 * cache folder kinds, and the steps that turn cache paths into existing folders with their sizes.
 */
class MultiRoleHandler(@JvmField val application: Any?, @JvmField val logger: Any?) {
    // Folder kind ("cache", "temp", "log") to its shown name.
    @JvmField
    val dirMap: Any? = HashMap<String, String>()

    @JvmField
    var thirdValue: Any? = null

    // Shown name of a cache folder kind in the English names of the cache database.
    fun queryName(application: Application, key: String, logger: ExceptionLogger): String {
        return try {
            CacheDatabaseHelper.getInstance(application).use(LocalizedNameQuery(2, key, arrayOf("en"))) as String
        } catch (e: Exception) {
            logger.logException(e)
            ""
        }
    }

    // An app without known cache paths: its Android/data/<package>/cache folders on every volume.
    suspend fun scanExternalCacheDirs(
        application: Application,
        item: AppCacheBean,
        receiver: FlowCollector<AppCacheBean>
    ) {
        for (volumePath in SystemUtils.getStorageVolumePaths(application)) {
            val dir = File("$volumePath/Android/data/${item.packageName}/cache")
            if (!dir.isDirectory) continue
            item.pathBeans.add(CachePathBean(path = dir.path, displayName = dir.name))
            item.size += DebugLog.folderSize(dir)
        }
        if (item.pathBeans.isNotEmpty()) receiver.emit(item)
    }

    // Resolves each known cache path to an existing folder of a volume and emits the apps that have any.
    suspend fun collectAndCopyFiles(
        caches: HashMap<String, Any>,
        cachedApps: ArrayList<AppCacheBean>,
        existing: HashMap<String, String>,
        receiver: FlowCollector<AppCacheBean>
    ) {
        for (bean in cachedApps) {
            val found = ArrayList<CachePathBean>()
            var size = 0L
            for (pathBean in bean.pathBeans) {
                val head = pathBean.path.split("//")[0]
                val name = (caches[head] as? String)?.takeIf { it.isNotEmpty() } ?: head
                val root = existing[toLookupKey(name)] ?: continue
                val dir = if (pathBean.isSplitPath) File(root, pathBean.subPath) else File(root)
                if (!dir.exists()) continue
                pathBean.path = dir.path
                size += DebugLog.folderSize(dir)
                found.add(pathBean)
            }
            if (found.isEmpty()) continue
            bean.pathBeans.clear()
            bean.pathBeans.addAll(found)
            bean.size = size
            receiver.emit(bean)
        }
    }

    companion object {
        // Registers the first part of a cache path; the database query fills in its real folder name.
        @JvmStatic
        fun splitIntoFields(caches: HashMap<String, Any>, pathBean: CachePathBean, path: String) {
            if (!caches.containsKey(path)) caches[path] = ""
        }
    }

    /** A named platform channel on [messenger] with its codec; no engine sends on it here, so its handler is only kept. */
    constructor(messenger: Any?, name: String, codec: Any?, flags: Int) : this(null, null) {
        channelName = name
        thirdValue = codec
    }

    @JvmField
    var channelName: String? = null

    @JvmField
    var channelHandler: Any? = null

    fun requestData(handler: Any?) {
        channelHandler = handler
    }

    fun prepare(handler: Any?) = requestData(handler)

    /** Media codecs handed to the loudness controller kept in [thirdValue]. */
    @JvmField
    val firstValue: Any? = HashSet<MediaCodec>()

    @SuppressLint("NewApi")
    fun removeCodec(codec: MediaCodec) {
        if ((firstValue as HashSet<*>).remove(codec)) {
            (thirdValue as LoudnessCodecController?)?.removeMediaCodec(codec)
        }
    }
}
