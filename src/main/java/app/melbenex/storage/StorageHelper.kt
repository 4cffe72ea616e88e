/*
 * Checks and requests access to WhatsApp media folders and to the notification listener, copies
 * media into a per-app recovery folder, and keeps a few shared-preference values. On Android 11
 * and later, copyFileToDownloads depends on toContentUri, which takes a persisted SAF tree grant
 * whose path ends in one of scanPaths and walks it down to the source file; older versions use
 * MediaFileUtils instead. deleteMediaFile later finds a copied file by name under the same
 * WhatsDelete root, inserts it through MultiRoleHolder, and only then sets the recovered flag and
 * notifies listeners. The preference methods share the lazily created prefs field, so whichever of
 * them runs first decides the storage context it is bound to.
 */
package app.melbenex.storage

import androidx.fragment.app.Fragment
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.UriPermission
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.text.TextUtils
import plugin.analytics.ActivityHolder
import app.broadcast.BroadcastDispatcher
import app.chatstore.DownloadFile
import app.chatstore.MultiRoleHolder
import app.logging.AppLogger
import app.measurement.lifecycle.MediaCodecWrapper
import app.media.MediaEventSender
import app.notification.NotificationListenerUtil
import app.platform2.MediaFileUtils
import app.tasks.DispatchRunnable
import app.ui.AppContextHolder
import ads.model.BaseStorageActivity
import com.lanvedor.libmessagerecovery.ChatService
import melbenex.photosrecovery.allrecovery.MainActivity
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object StorageHelper {
    /**
     * 可被接受的已授权 WhatsApp 媒体目录路径后缀
     */
    @JvmField val scanPaths = arrayOf(
        "Android",
        "Android/media",
        "Android/media/com.whatsapp",
        "Android/media/com.whatsapp/WhatsApp",
        "Android/media/com.whatsapp/WhatsApp/Media",
    )

    /**
     * Returns true only when this app's own package name is in the enabled notification-listener
     * packages; a null context gives false.
     */
    @JvmStatic fun isNotificationAccessGranted(context: Context?): Boolean {
        if (context == null) return false
        val enabledPackages = NotificationListenerUtil.getEnabledListenerPackages(context)
        val packageName = context.packageName
        return enabledPackages.contains(packageName)
    }

    /**
     * Accepts any persisted read grant whose decoded URI path ends with a scanPaths entry. For
     * example, a tree URI for primary%3AAndroid%2Fmedia has the path /tree/primary:Android/media,
     * which matches "Android/media". A grant on a deeper folder such as
     * .../WhatsApp/Media/WhatsApp Images ends with none of the entries and does not count.
     */
    fun hasWhatsAppAccess(context: Context?): Boolean {
        context ?: return false

        val persistedUriPermissions = context.contentResolver.persistedUriPermissions
        if (persistedUriPermissions != null && persistedUriPermissions.isNotEmpty()) {
            for (grant in persistedUriPermissions) {
                val path = grant.uri.path
                if (grant.isReadPermission) {
                    for (scanPath in scanPaths) {
                        if (path != null && path.endsWith(scanPath)) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Before Android 11 this returns true without checking anything. From Android 11 on, the
     * result depends entirely on a matching SAF grant.
     */
    @JvmStatic fun hasFullStorageAccess(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return hasWhatsAppAccess(context)
        }
        return true
    }

    @JvmStatic fun copyFileToDownloads(filePath: String, fileName: String) {
        val logger = AppLogger.logger

        try {
            val appContext = AppContextHolder.getAppContext()

            // The destination folder is chosen from this joined path. For example, filePath
            // ".../Media/WhatsApp Images" with fileName "a.jpg" gives
            // <downloads>/WhatsDelete/WhatsApp Images/a.jpg.
            val path = "${filePath}/${fileName}"
            val sourceFile = File(path)

            val sourceName = sourceFile.name
            // On Android 11+ this is null when no grant matches or when any path segment cannot be
            // found under the granted tree. The copy then stops before any destination file is
            // created.
            val sourceUri = toContentUri(appContext, sourceFile)
            if (sourceUri == null) {
                logger.logRecoveryMessage(" copy file failed , case : uriForFile == null")
                return
            }

            // Any path containing the voice-notes folder goes into a single "WhatsApp Voice Notes"
            // folder, even if the file sits in a subfolder below it. Other files would be grouped
            // by the name of their immediate parent.
            val destination = if (path.contains("/WhatsApp Voice Notes/")) {
                val directory =
                    getRecoveryDirectory(appContext, "WhatsApp Voice Notes")
                File(directory, sourceName)
            } else {
                if (sourceFile.parentFile != null && !TextUtils.isEmpty(sourceFile.parentFile.name)) {
                    val directory =
                        getRecoveryDirectory(appContext, sourceFile.parentFile.name)
                    File(directory, sourceName)
                } else {
                    // Used only when the parent is missing or has an empty name, for example a
                    // file directly under the filesystem root.
                    File(getWhatsAppDownloadDir(appContext), sourceName)
                }
            }

            // An existing destination file is treated as already recovered and is never
            // overwritten, so the first copy of a name wins.
            if (destination.exists()) {
                logger.logRecoveryMessage(" copy file failed , case : fileDownload is exists")
                return
            }

            val destinationUri = MediaFileUtils.getFileUri(appContext, destination)

            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            var read: Int
            // Tells the finally block whether the whole stream was written, so that a partial file
            // can be removed.
            var copied = false
            try {
                inputStream = appContext.contentResolver.openInputStream(sourceUri)
                val buffer = ByteArray(1024)
                outputStream = appContext.contentResolver.openOutputStream(destinationUri)
                // The also block stores the byte count before the comparison; -1 marks end of
                // stream. If either resolver call returns null, the !! throws a
                // NullPointerException. That exception skips the IOException catch, still runs the
                // finally cleanup, and is logged by the outer catch.
                while (-1 != inputStream!!.read(buffer)
                        .also { read = it }
                ) {
                    outputStream!!.write(buffer, 0, read)
                }
                copied = true
                logger.logRecoveryMessage(" copy file success ! path : ${destination.path}")
            } catch (e: IOException) {
                e.printStackTrace()
                logger.logRecoveryMessage(" copy file failed , case : $e")
            } finally {
                // Each close sits in its own try, so a failure closing the input stream does not
                // stop the output stream from being flushed and closed.
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    outputStream?.flush()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Deleting a half-written file matters: otherwise the exists check above would
                // block every later attempt to copy the same name.
                if (!copied) {
                    destination.delete()
                }
            }

        } catch (e: Exception) {
            logger.logRecoveryMessage(" copy file failed , case : $e")
        }
    }

    /**
     * Searches depth-first in array order and returns the first entry whose name equals fileName,
     * whatever subfolder it is in; same-named files found later are ignored. Only file.name is
     * compared, so an argument that contains a separator never matches. A directory whose listing
     * returns null is compared by name like a file. Any exception during the walk yields null.
     */
    fun findFileByName(fileName: String, files: Array<File>): File? {
        return try {
            for (file in files) {
                if (!file.isDirectory || file.listFiles() == null) {
                    if (file.exists() && file.name == fileName) {
                        return file
                    }
                } else {
                    val found = findFileByName(fileName, file.listFiles())
                    if (found != null) return found
                }
            }
            null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Maps a real file path to a document URI inside the granted SAF tree, one path segment at a
     * time. It returns null when there is no grant, when the file is outside the granted root, or
     * when any segment is missing.
     */
    fun toContentUri(context: Context, file: File): Uri? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+: 需要通过 SAF 树 URI 获取权限后才能访问 /Android/ 内的文件
            val grants = context.contentResolver.persistedUriPermissions

            var targetGrant: UriPermission? = null

            if (grants != null && grants.isNotEmpty()) {
                // Takes the first read grant that matches; the labelled break leaves both loops at
                // once.
                outer@for (grant in grants) {
                    if (grant.isReadPermission) {
                        val path = grant.uri.path
                        for (scanPath in scanPaths) {
                            if (path != null && path.endsWith(scanPath)) {
                                targetGrant = grant
                                break@outer
                            }
                        }
                    }
                }
            }

            if (targetGrant == null) return null

            val treeUri = targetGrant!!.uri
            // Built from the document URI of the grant's root. Further down, listFiles, getPath
            // and second are called on it and on its children to step through the tree.
            val rootDocumentFile = MediaCodecWrapper(
                context,
                DocumentsContract.buildDocumentUriUsingTree(
                    treeUri,
                    DocumentsContract.getTreeDocumentId(treeUri)
                )
            )

            // 构建目标路径相对于授权根路径的相对路径，然后逐段导航
            val filePath = file.absolutePath
            // 找到授权根路径对应的物理路径
            val rootRelativePath = scanPaths.findLast { targetGrant!!.uri.path?.endsWith(it) == true } ?: ""
            // findLast picks the scanPaths entry the grant path ends with. For example, the grant
            // /tree/primary:Android/media gives "Android/media", so rootPath becomes <external
            // storage>/Android/media.
            val rootPath = File(Environment.getExternalStorageDirectory(), rootRelativePath).absolutePath

            // The check uses contains, not a prefix test, so rootPath may appear anywhere in
            // filePath.
            if (filePath.contains(rootPath)) {
                var currentDocument: MediaCodecWrapper? = rootDocumentFile

                // Example: <root>/com.whatsapp/WhatsApp/Media/WhatsApp Images/a.jpg becomes five
                // segments. The loop lists the children at each level and keeps the one whose
                // getPath equals the segment.
                val relativePath = filePath.replace("$rootPath/", "")
                val segments = relativePath.split("/")

                var matched = true
                for (segment in segments) {
                    // Each level runs a full child listing, so the cost grows with the size of
                    // every directory on the way down.
                    val children = currentDocument!!.listFiles()
                    currentDocument = null
                    for (document in children) {
                        if (segment == document.getPath()) {
                            currentDocument = document
                            break
                        }
                    }

                    if (currentDocument == null) {
                        matched = false
                        break
                    }
                }

                // On a full match, the last child found supplies the URI through its second, cast
                // to Uri.
                if (matched && currentDocument != null) return currentDocument.second as Uri
            }
            return null
        } else {
            // Android 10 及以下
            return try {
                // Before Android 11 no grant is needed, and any exception from MediaFileUtils
                // becomes null.
                MediaFileUtils.getFileUri(context, file)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Builds <app Downloads dir>/WhatsDelete/<folderName>/ and uses MediaFileUtils' "download"
     * folder when external files are unavailable. The returned absolutePath has no trailing
     * separator, because File normalises it away. The results of mkdirs are not checked, so the
     * path is returned even if creation failed.
     */
    fun getRecoveryDirectory(context: Context, folderName: String): String {
        var downloadRootPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (downloadRootPath == null) {
            downloadRootPath = MediaFileUtils.getOrCreateDir(context, "download")
        }
        val sb = StringBuilder()
        sb.append(downloadRootPath!!.absolutePath).append(File.separator).append("WhatsDelete")
            .append(File.separator).append(folderName).append(File.separator)
        val resultPath = sb.toString()
        val resultFile = File(resultPath)
        if (!resultFile.exists()) {
            resultFile.mkdirs()
            if (!resultFile.isDirectory) {
                resultFile.mkdirs()
            }
        }

        return resultFile.absolutePath
    }

    /**
     * Same root as getRecoveryDirectory, but with the fixed subfolder whatsapp/download.
     * copyFileToDownloads uses it for files without a usable parent name.
     */
    fun getWhatsAppDownloadDir(context: Context): String {
        var downloadRootPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (downloadRootPath == null) {
            downloadRootPath = MediaFileUtils.getOrCreateDir(context, "download")
        }
        val absolutePath =
            "${downloadRootPath!!.absolutePath}${File.separator}WhatsDelete${File.separator}whatsapp${File.separator}download${File.separator}"
        val resultFile = File(absolutePath)
        if (!resultFile.exists()) {
            resultFile.mkdirs()
            if (!resultFile.isDirectory) {
                resultFile.mkdirs()
            }
        }

        return resultFile.absolutePath
    }

    /**
     * Nothing is deleted from disk here. The method finds a previously copied file by name
     * anywhere under WhatsDelete, records it through MultiRoleHolder, and announces it. Each
     * failure case is logged and ends the method early.
     */
    @JvmStatic fun deleteMediaFile(filePath: String) {
        val appContext = AppContextHolder.getAppContext()
        var downloadRootPath = appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (downloadRootPath == null) {
            downloadRootPath = MediaFileUtils.getOrCreateDir(appContext, "download")
        }

        val whatsFolderPath = "${downloadRootPath!!.absolutePath}${File.separator}WhatsDelete"
        val whatsDeleteFolder = File(whatsFolderPath)

        if (!whatsDeleteFolder.exists()) {
            whatsDeleteFolder.mkdirs()
            if (!whatsDeleteFolder.isDirectory) {
                whatsDeleteFolder.mkdirs()
            }
        }

        val logger = AppLogger.logger

        // Checked again after the creation attempt, so a folder that could not be created is
        // reported here rather than failing at listFiles.
        if (!whatsDeleteFolder.exists()) {
            logger.logRecoveryMessage("delete media failed, case: whatsDeleteFolder is not exists ")
            return
        }

        val files = whatsDeleteFolder.listFiles()
        // An empty folder means nothing has been copied yet, so there is nothing to match.
        if (files == null || files.isEmpty()) {
            logger.logRecoveryMessage("delete media failed, case: files == null || files.length == 0")
            return
        }

        val localDeleteFile = findFileByName(filePath, files)
        if (localDeleteFile == null) {
            logger.logRecoveryMessage("delete media failed, case: localDeleteFile == null, path = $filePath")
            return
        }

        // The record is tagged with the WhatsApp package name before it is stored.
        val downloadFile = DownloadFile.fromFile(localDeleteFile, "com.whatsapp")
        downloadFile.integerExtend1 = 1
        val inserted = MultiRoleHolder.getInstance().insertFile(downloadFile)
        // The recovered flag, the media event and the notification happen only after a successful
        // insert. A failed insert leaves all of them untouched.
        if (inserted) {
            markMessagesRecovered(AppContextHolder.getAppContext())
            logger.logRecoveryMessage("delete media success ! ${localDeleteFile.path}")
            MediaEventSender.sender.notifyFileAdded(downloadFile)
            NotifierHolder.notifier.showMediaRecovered(localDeleteFile.absolutePath)
        } else {
            logger.logRecoveryMessage("delete media failed , case insertDb err  ")
        }
    }

    /**
     * Shared, lazily opened handle for the "what_scan_sp" file, used by the four preference
     * methods. On Android N+ with a credential-protected context, the first use moves the file
     * into device-protected storage and binds to it; a failed move is only logged, and the device
     * context is still used. After that, later contexts are ignored.
     */
    var prefs: SharedPreferences? = null

    fun isMessageRecovered(context: Context): Boolean {
        var storageContext = context
        if (prefs == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !storageContext.isDeviceProtectedStorage) {
                val deviceContext = storageContext.createDeviceProtectedStorageContext()
                if (!deviceContext.moveSharedPreferencesFrom(storageContext, "what_scan_sp")) {
                    AppLogger.logger.logMessage("SpConfigHelper -> Failed to migrate shared preferences.")
                }
                storageContext = deviceContext
            }
            prefs = storageContext.getSharedPreferences("what_scan_sp", Context.MODE_PRIVATE)
        }
        // Returns false until markMessagesRecovered has stored true.
        return prefs!!.getBoolean("isWaMessageRecovered", false)
    }

    @JvmStatic fun markMessagesRecovered(context: Context) {
        // Writes only when the flag is still unset. isMessageRecovered has already opened prefs,
        // so the init block below does nothing on this path.
        if (!isMessageRecovered(context)) {
            var storageContext = context
            if (prefs == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !storageContext.isDeviceProtectedStorage) {
                    val deviceContext = storageContext.createDeviceProtectedStorageContext()
                    if (!deviceContext.moveSharedPreferencesFrom(storageContext, "what_scan_sp")) {
                        AppLogger.logger.logMessage("SpConfigHelper -> Failed to migrate shared preferences.")
                    }
                    storageContext = deviceContext
                }
                prefs = storageContext.getSharedPreferences("what_scan_sp", Context.MODE_PRIVATE)
            }
            prefs!!.edit().putBoolean("isWaMessageRecovered", true).apply()
        }
    }

    @JvmStatic fun getUnreadCount(context: Context): Int {
        var storageContext = context
        if (prefs == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !storageContext.isDeviceProtectedStorage) {
                val deviceContext = storageContext.createDeviceProtectedStorageContext()
                if (!deviceContext.moveSharedPreferencesFrom(storageContext, "what_scan_sp")) {
                    AppLogger.logger.logMessage("SpConfigHelper -> Failed to migrate shared preferences.")
                }
                storageContext = deviceContext
            }
            prefs = storageContext.getSharedPreferences("what_scan_sp", Context.MODE_PRIVATE)
        }
        // Returns 0 until setUnreadCount has stored a value.
        return prefs!!.getInt("unReadWaMessageCount", 0)
    }

    @JvmStatic fun setUnreadCount(count: Int, context: Context) {
        var storageContext = context
        if (prefs == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !storageContext.isDeviceProtectedStorage) {
                val deviceContext = storageContext.createDeviceProtectedStorageContext()
                if (!deviceContext.moveSharedPreferencesFrom(storageContext, "what_scan_sp")) {
                    AppLogger.logger.logMessage("SpConfigHelper -> Failed to migrate shared preferences.")
                }
                storageContext = deviceContext
            }
            prefs = storageContext.getSharedPreferences("what_scan_sp", Context.MODE_PRIVATE)
        }
        // apply writes asynchronously. The UI update below runs whether or not the write has
        // reached disk.
        prefs!!.edit().putInt("unReadWaMessageCount", count).apply()

        // The count is pushed to the UI only when the current activity is MainActivity and its
        // navDrawer exists. The DispatchRunnable is posted to that activity's UI thread.
        val topActivity = ActivityHolder.currentActivity as? MainActivity
        if (topActivity != null && topActivity.navDrawer != null) {
            topActivity.runOnUiThread(DispatchRunnable(topActivity, count, 11))
        }
    }

    @JvmStatic fun canResolveIntent(context: Context, intent: Intent): Boolean {
        // resolveActivity returns null when no installed activity can handle the intent. The
        // request methods use this check to choose between intent variants.
        return intent.resolveActivity(context.packageManager) != null
    }

    /**
     * Disables ChatService (state 2) and then enables it again (state 1), each time with flag 1,
     * which keeps the app process from being killed. It then ensures the SingletonJavaClass
     * instance exists under a class lock and broadcasts EVENT_MEDIA_FILE_OBSERVER, logging any
     * failure of that broadcast.
     */
    fun restartMediaObserver(activity: BaseStorageActivity) {
        val packageManager = activity.packageManager
        packageManager.setComponentEnabledSetting(
            ComponentName(activity.applicationContext, ChatService::class.java),
            2,
            1
        )
        packageManager.setComponentEnabledSetting(
            ComponentName(activity.applicationContext, ChatService::class.java),
            1,
            1
        )

        val singleton = synchronized(SingletonJavaClass::class.java) {
            if (SingletonJavaClass.instance == null) {
                SingletonJavaClass.instance = SingletonJavaClass(0)
            }
            SingletonJavaClass.instance
        }
        // The instance is read only to force its creation above; the value itself is discarded.
        singleton.javaClass

        try {
            BroadcastDispatcher.getInstance(activity).sendBroadcast(Intent("EVENT_MEDIA_FILE_OBSERVER"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens notification-listener settings and delivers the result to the fragment if one is
     * given, otherwise to the activity. A null activity or an unresolvable intent means nothing is
     * started and no result arrives.
     */
    fun requestNotificationAccess(
        activity: Activity?,
        fragment: Fragment?,
        requestCode: Int
    ) {
        if (activity == null) return

        // Method 1: Specific intent with ComponentName
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val packageUri = Uri.parse("package:${activity.packageName}")
            var targetIntent =
                Intent("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS", packageUri)

            // If no activity accepts the package-data form, the action is retried without data,
            // and the component extra is still attached.
            if (!canResolveIntent(activity, targetIntent)) {
                targetIntent = Intent("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS")
            }

            targetIntent.putExtra(
                "android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME",
                ComponentName(
                    activity.packageName,
                    ChatService::class.java.name
                ).flattenToString()
            )

            if (canResolveIntent(activity, targetIntent)) {
                if (fragment != null) {
                    fragment.startActivityForResult(targetIntent, requestCode, null)
                } else {
                    activity.startActivityForResult(targetIntent, requestCode)
                }
                return
            }
        }

        // Method 2: Basic settings with arguments
        val componentStr =
            ComponentName(activity.packageName, ChatService::class.java.name).flattenToString()
        val fallbackIntent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
        // The flattened component is passed both directly and inside a Bundle under the settings
        // argument keys. If this intent cannot be resolved either, the call ends silently.
        fallbackIntent.putExtra(":settings:fragment_args_key", componentStr)

        val args = Bundle()
        args.putString(":settings:fragment_args_key", componentStr)
        fallbackIntent.putExtra(":settings:show_fragment_args", args)

        if (canResolveIntent(activity, fallbackIntent)) {
            if (fragment != null) {
                fragment.startActivityForResult(fallbackIntent, requestCode, null)
            } else {
                activity.startActivityForResult(fallbackIntent, requestCode)
            }
        }
    }

    /**
     * Does nothing below Android 11. It chooses how deep a folder to request and hands the encoded
     * document-id suffix to MultiTask on the UI thread; a null activity means no request is made.
     */
    @JvmStatic fun requestMediaFolderAccess(activity: Activity?, fragment: Fragment?, requestCode: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return

        val mediaDir = File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media")

        var documentIdSuffix = "%3AAndroid%2Fmedia"

        // 获取 Media 目录及其直接子项中最新的修改时间，为 0 时只请求 Android/media
        var lastModified = 0L
        // File.lastModified returns 0 when the folder is missing, so a missing Media folder keeps
        // the shallower Android/media suffix.
        if (mediaDir.exists()) {
            lastModified = mediaDir.lastModified()
            val files = mediaDir.listFiles()
            if (files != null && files.isNotEmpty()) {
                for (file in files) {
                    if (file.lastModified() > lastModified) {
                        lastModified = file.lastModified()
                    }
                }
            }
        }

        // Both suffixes, once decoded, end with a scanPaths entry: ":Android/media" or
        // ":Android/media/com.whatsapp/WhatsApp/Media".
        if (lastModified != 0L) {
            documentIdSuffix = "%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia"
        }
        if (activity != null) {
            activity.runOnUiThread(MultiTask(documentIdSuffix, activity, fragment, requestCode, 0))
        }
    }

    /** Opens the vault's file picker for a type (3 audio, which has its own player page). */
    @JvmStatic
    fun startSelect(activity: Activity, type: Int) {
        // The same type value also goes to the chosen page as EXTRA_MODE, so both pages receive
        // it.
        val page = if (type == 3) melbenex.photosrecovery.allrecovery.activity.VaultSelectAudioActivity::class.java
            else melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity::class.java
        val intent = Intent(activity, page)
        intent.putExtra(melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity.EXTRA_MODE, type)
        activity.startActivity(intent)
    }
}
