/*
 * Collects files of one numeric media type (1, 2, 3 or 8, which getTypePath maps to videos,
 * photos, audios and documents) into ScanResultItem lists from two sources. listMediaFiles walks a
 * named subdirectory of the public Downloads folder: ensureDownloadSubDir creates it if needed,
 * and collectFiles recurses into it. queryMedias instead reads file paths from MediaStore, and
 * scanCursor reports progress to the UI on the main dispatcher. Both paths build each entry
 * through createMediaItem, which checks that the file exists and adds image bounds or a detected
 * document type.
 */
package app.vault

import android.content.Context
import android.database.Cursor
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.config.PathConfig
import ads2.AppHelper
import app.activity.actions.CacheTaskAction
import app.files.FileTypeDetector
import app.platform2.MediaFileUtils
import app.storage.ScanResultItem
import app.ui.AppContextHolder
import app.activity.actions.VaultProgressCallback
import ads2.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import melbenex.photosrecovery.allrecovery.R

object VaultFileManager {
    /**
     * One options object is reused by every image decode and initialised on first use without
     * locking; only inJustDecodeBounds is set, so decoding fills outWidth and outHeight without
     * loading pixels.
     */
    private val decodeOptions by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.Options()
    }
    /**
     * Unlike the four names below, this property holds the Lazy itself, so callers must read it
     * through .value; each name is computed once, on first access.
     */
    val otherDirName = lazy(LazyThreadSafetyMode.NONE) { AppHelper.decodeText("class", "ic_camera") }
    val photosDirName by lazy(LazyThreadSafetyMode.NONE) { AppHelper.decodeText("hidden", "ic_unselected") }
    val videosDirName by lazy(LazyThreadSafetyMode.NONE) { AppHelper.decodeText("trashed_folder", "ic_gamepad") }
    val audiosDirName by lazy(LazyThreadSafetyMode.NONE) { AppHelper.decodeText("starred_folder", "img_dataitem2") }
    val documentsDirName by lazy(LazyThreadSafetyMode.NONE) { AppHelper.decodeText("trash_folder", "img_dataitem3") }

    /**
     * Returns null for a missing path or a directory, so callers can simply skip the entry; the
     * type code is kept in fileCount.
     */
    private fun createMediaItem(file: File, type: Int): ScanResultItem? {
        if (!file.exists() || file.isDirectory) {
            return null
        }
        return ScanResultItem().apply {
            name = MediaFileUtils.getLastPathSegment(file.getAbsolutePath())
            path = file.getAbsolutePath()
            modifiedTime = file.lastModified()
            accessedTime = file.lastModified()
            // createdTime receives the byte length from file.length(), and both time fields get
            // lastModified.
            createdTime = file.length()
            fileCount = type
            if (type == 2) {
                try {
                    // For photos, itemCount and selectedCount take the image's width and height
                    // from a bounds-only decode.
                    decodeOptions.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(file.getAbsolutePath(), decodeOptions)
                    itemCount = decodeOptions.outWidth
                    selectedCount = decodeOptions.outHeight
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (type == 8) {
                // A null pair leaves extension and folderName null, and each component is cast to
                // String?.
                val pair = FileTypeDetector.detectFileType(file, type)
                extension = pair?.first as String?
                folderName = pair?.second as String?
            }
        }
    }

    /**
     * For example, type 2 yields vaultRootPath plus a separator plus "photos"; any type not listed
     * falls back to the bare root path.
     */
    fun getTypePath(type: Int): String {
        return when (type) {
            1 -> "${PathConfig.vaultRootPath}${File.separator}videos"
            2 -> "${PathConfig.vaultRootPath}${File.separator}photos"
            8 -> "${PathConfig.vaultRootPath}${File.separator}documents"
            3 -> "${PathConfig.vaultRootPath}${File.separator}audios"
            else -> PathConfig.vaultRootPath
        }
    }

    /**
     * Returns null for a null context or an empty name; otherwise it tries the public Downloads
     * folder, then the app-specific one, then MediaFileUtils. The mkdirs results are not checked,
     * so the returned File may not exist, and listMediaFiles tests exists() before using it.
     */
    fun ensureDownloadSubDir(context: Context?, subDirName: String?): File? {
        if (context == null || subDirName.isNullOrEmpty()) return null
        val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            ?: context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: MediaFileUtils.getOrCreateDir(
                context, Environment.DIRECTORY_DOWNLOADS
            )
        val targetDir = File("${downloadDir.absolutePath}${File.separator}${subDirName}${File.separator}")

        if (!targetDir.exists()) {
            targetDir.mkdirs()
            val isDir = targetDir.isDirectory
            if (!isDir) {
                targetDir.mkdirs()
            }
        }
        return targetDir
    }

    /**
     * Calling this can create the subdirectory as a side effect, and types other than 1, 2, 3 and
     * 8 give an empty list.
     */
    fun listMediaFiles(type: Int): ArrayList<ScanResultItem> {
        val dir = when (type) {
            1 -> ensureDownloadSubDir(AppContextHolder.getAppContext(), videosDirName)
            2 -> ensureDownloadSubDir(AppContextHolder.getAppContext(), photosDirName)
            3 -> ensureDownloadSubDir(AppContextHolder.getAppContext(), audiosDirName)
            8 -> ensureDownloadSubDir(AppContextHolder.getAppContext(), documentsDirName)
            else -> null
        }
        if (dir == null || !dir.exists()) return ArrayList()
        val result = ArrayList<ScanResultItem>()
        // If the resolved path turns out to be a plain file, that single file becomes the only
        // result.
        if (dir.isFile) {
            createMediaItem(dir, type)?.let {
                result.add(it)
            }
        } else {
            collectFiles(type, result, dir)
        }
        return result
    }

    /**
     * Depth-first recursion that appends to the caller's list; a null from listFiles, such as for
     * an unreadable folder, silently ends that branch.
     */
    private fun collectFiles(type: Int, files: ArrayList<ScanResultItem>, dir: File) {
        val list = dir.listFiles() ?: return
        for (file in list) {
            if (file.isFile) {
                createMediaItem(file, type)?.let {
                    files.add(it)
                }
            } else if (file.isDirectory) {
                collectFiles(type, files, file)
            }
        }
    }

    /**
     * The start time is taken before the query, so the query's own duration counts toward the
     * roughly two-second progress pacing in scanCursor, and an unknown type returns an empty list
     * at once.
     */
    suspend fun queryMedias(
        type: Int,
        action: CacheTaskAction,
        callback: VaultProgressCallback
    ): ArrayList<ScanResultItem> {
        val result = ArrayList<ScanResultItem>()
        val startTime = System.currentTimeMillis()
        val baseUri = when (type) {
            1 -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            2 -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            3 -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            8 -> {
                if (Build.VERSION.SDK_INT >= 29) {
                    MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
                } else {
                    MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
                }
            }
            else -> return result
        }
        // Documents are filtered by file suffix: the suffixes "pdf" and "doc" would give the
        // selection "_data LIKE ? OR _data LIKE ?" with the arguments "%.pdf" and "%.doc".
        if (type == 8) {
            try {
                val suffixArray =
                    AppContextHolder.getAppContext().resources.getStringArray(R.array.safe_new_document_types_values)
                val selection = suffixArray.joinToString(" OR ") { "${MediaStore.Files.FileColumns.DATA} LIKE ?" }
                val mappedSuffixes = ArrayList<String>(suffixArray.size)
                for (i in suffixArray.indices) {
                    mappedSuffixes.add("%.${suffixArray[i]}")
                }
                val cursor = AppContextHolder.getAppContext().contentResolver.query(
                    baseUri,
                    arrayOf(MediaStore.Files.FileColumns.DATA),
                    selection, mappedSuffixes.toTypedArray(), null
                )
                val totalCount = cursor?.count ?: 0
                scanCursor(
                    cursor,
                    MediaStore.Files.FileColumns.DATA,
                    type,
                    result,
                    callback,
                    startTime,
                    action,
                    totalCount
                )
            } catch (e: Exception) {
                // Any failure here leaves whatever items were already added, and that partial list
                // is returned.
                e.printStackTrace()
            }
            return result
        }
        // Duration is requested only for video and audio, the two types whose rows scanCursor
        // reads it from.
        val projection: Array<out String> = when (type) {
            1 -> arrayOf(MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DURATION)
            3 -> arrayOf(MediaStore.Audio.AudioColumns.DATA, MediaStore.Audio.AudioColumns.DURATION)
            else -> arrayOf(MediaStore.MediaColumns.DATA)
        }
        try {
            val cursor = AppContextHolder.getAppContext().contentResolver.query(
                baseUri, projection, null, null, null
            )
            // A null cursor counts as zero rows, which scanCursor turns into pure padding
            // progress.
            val totalCount = cursor?.count ?: 0
            scanCursor(cursor, MediaStore.MediaColumns.DATA, type, result, callback, startTime, action, totalCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    private suspend fun scanCursor(
        cursor: Cursor?, col_name: String, type: Int, files: ArrayList<ScanResultItem>,
        callback: VaultProgressCallback, startTime: Long, action: CacheTaskAction, count: Int
    ) {
        var progress = 0
        // The progress total is never below 200; with 50 rows, total is 200 and 150 padding steps
        // run first.
        val total = if (count < 200) 200 else count
        withContext(Dispatchers.Main) {
            action.startProgress(startTime, total)
        }
        // Small result sets are padded with paced steps so the progress runs for about two seconds
        if (count < 200) {
            val paddingSteps = 200 - count
            val remainingTime = (2000L - (System.currentTimeMillis() - startTime)).coerceAtLeast(0L)
            // Worked case: 300 ms already spent leaves 1700 ms, and 1700 / 150 gives 11 ms per
            // step; the 3–15 ms clamp keeps the padding between about 0.45 s and 2.25 s.
            val stepDelay = if (paddingSteps > 0) (remainingTime / paddingSteps).coerceIn(3L, 15L) else 0L
            for (step in 1..paddingSteps) {
                progress++
                withContext(Dispatchers.Main) {
                    callback.invoke(progress, files.size, null)
                }
                if (stepDelay > 0L) {
                    delay(stepDelay)
                }
            }
        }
        // Both indexes are -1 when the cursor is null or the column is absent, and duration is
        // never looked up for documents.
        val pathIndex = cursor?.getColumnIndex(col_name) ?: -1
        val durationIndex = if (type == 8) -1 else cursor?.getColumnIndex(
            MediaStore.MediaColumns.DURATION
        ) ?: -1
        try {
            while (cursor != null && cursor.moveToNext()) {
                var currentPath: String? = null
                if (pathIndex != -1) {
                    val path = cursor.getString(pathIndex)
                    if (!path.isNullOrEmpty()) {
                        val file = File(path).takeIf { it.isFile && it.exists() }
                        file?.let {
                            val mediaItem = createMediaItem(it, type)
                            if (mediaItem != null) {
                                if (type == 3 || type == 1) {
                                    // The duration value is cut to an Int and stored in sizeLimit.
                                    mediaItem.sizeLimit = cursor.getLong(durationIndex).toInt()
                                }
                                files.add(mediaItem)
                                currentPath = path
                                Logger2.debug("VaultFileManager", "queryMedias -> fileType:$type -> path:$path")
                            }
                        }
                    }
                }
                // Every row advances progress, even skipped ones, so progress ends exactly at the
                // total: padding plus rows equals 200 for small sets, and equals the row count
                // otherwise.
                progress++
                withContext(Dispatchers.Main) {
                    callback.invoke(progress, files.size, currentPath)
                }
            }
            cursor?.close()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
