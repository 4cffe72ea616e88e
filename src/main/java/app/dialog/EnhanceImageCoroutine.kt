/*
 * Runs one image-enhance job as a single suspend sequence. It clears the cache directory, copies
 * the item's image there, asks the service for an upload URL, uploads the copy, starts an enhance
 * task, polls once per second for its result, then downloads that result into an output file.
 * Every failing stage calls taskState.onTaskFinished(delayMillis) before throwing EnhanceError:
 * -101 for caching or upload, -102 for starting or polling the task, -103 for the download. On
 * success it completes job, waits up to 15 seconds for waitJob, then reports the result on the
 * main dispatcher.
 */
package app.dialog

import app.ads.callbacks.RemoteConfig as AdRemoteConfig
import app.analytics.EventLogger
import ads2.ImageFileUtils
import ads2.Logger2
import app.config.RemoteConfig
import crash.CrashReporter
import app.http.ErrorResult
import app.http.FileUploader
import app.http.downloadToFile
import app.http.SuccessResult
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.config2.ServiceAdapter
import org.json.JSONArray
import org.json.JSONObject
import app.storage.ScanResultItem
import ads2.AppHelper
import app.ui.AppContextHolder
import app.utils.DebugLog
import java.io.File

/**
 * delayMillis is passed unchanged to every onTaskFinished call. job is completed only after a
 * successful download, and waitJob is joined only after that.
 */
class EnhanceImageCoroutine(
    private val taskState: RecoveryProgressDialog,
    private val delayMillis: Long,
    private val job: CompletableJob,
    private val waitJob: Job
){

    suspend fun run(scope: CoroutineScope) {
        Logger2.debug(AppHelper.decode("", ""), AppHelper.decode("", ""))
        EventLogger.logEvent(
            taskState.activity,
            AppHelper.decode("", ""),
            EventLogger.buildParams(AppHelper.decode("", ""))
        )
        // Clear whatever is left in the cache directory
        File(ImageFileUtils.cacheDir.value as String).apply {
            if (exists()) {
                // The safe call skips the cleanup when listFiles returns null. Only the
                // directory's contents are deleted; the directory itself stays.
                listFiles()?.forEach { it.deleteRecursively() }
            }
        }
        val item = taskState.item
        // The converted fields are reset first, so a failure in caching leaves no path from an
        // earlier run on the item.
        item.convertedName = ""
        item.convertedPath = ""
        // The millisecond timestamp keeps cached names distinct across runs.
        val fileName =
            "enhance_origin_convert_image_" + System.currentTimeMillis() + ".jpg"
        val cacheInput = ImageFileUtils.cacheImageAsync(item.filePath,
            fileName)
        // A null or empty path from the cache step means the copy failed, which ends the job with
        // -101.
        if (cacheInput.isNullOrEmpty()) {
            taskState.onTaskFinished(delayMillis)
            throw EnhanceError(-101,
                AppHelper.decode("", ""))
        }
        taskState.item.convertedName = fileName
        taskState.item.convertedPath = cacheInput
        val context = AppContextHolder.getContext()
        val env =
            if (RemoteConfig.getInstance().debugEnabled
                && AdRemoteConfig.getInstance().mockUploadFailure
            ) "" else AppHelper.decode("", "")
        val uploadRes = ServiceAdapter.post(context,
            env,
            LinkedHashMap<String, Any>().apply
            { put(AppHelper.decode("", ""), JSONArray().put(taskState.item.convertedName)) })
        // The URL is read as a nested object, then an array, then the string in that array's first
        // element; any missing level yields "". A non-success result yields null, and both cases
        // fail the check below. Data that is not JSON makes the JSONObject constructor throw
        // JSONException rather than EnhanceError.
        val uploadUrl = when (uploadRes) {
            is SuccessResult -> JSONObject(uploadRes.data).optJSONObject(AppHelper.decode(
                "",
                ""))?.optJSONArray(AppHelper.decode("", ""))?.let {
                it.optJSONObject(0)?.optString(
                    AppHelper.decode(
                        "",
                        "")) ?: ""
            } ?: ""
            else -> null
        }
        if (uploadUrl.isNullOrEmpty()) {
            taskState.onTaskFinished(delayMillis)
            throw EnhanceError(-101,
                AppHelper.decode("", ""))
        }
        val s3Url = uploadUrl
        val file = File(taskState.item.convertedPath)
        // The upload sends the cached copy, not the item's original file.
        val fileRes = FileUploader(file, s3Url).upload()
        if (fileRes !is SuccessResult) {
            taskState.onTaskFinished(delayMillis)
            throw EnhanceError(-101, "uploadFile error: $s3Url")
        }

        Logger2.debug(AppHelper.decode("", ""), AppHelper.decode("", ""))
        EventLogger.logEvent(
            taskState.activity,
            AppHelper.decode("", ""),
            EventLogger.buildParams(AppHelper.decode("", ""))
        )
        val enhanceUrl =
            if (RemoteConfig.getInstance().debugEnabled
                && AdRemoteConfig.getInstance().mockEnhanceFailure
            ) "" else AppHelper.decode("", "")
        val enhanceParams = LinkedHashMap<String, Any>()
        // The enhance request sends only the converted name, the same name that was sent with the
        // upload-URL request.
        enhanceParams[AppHelper.decode("", "")] = taskState.item.convertedName
        val enhanceRes = ServiceAdapter.post(AppContextHolder.getContext(), enhanceUrl, enhanceParams)
        val taskId = when (enhanceRes) {
            is SuccessResult -> JSONObject(enhanceRes.data).optJSONObject(AppHelper.decode("", ""))
                ?.optString(AppHelper.decode("", "")) ?: ""
            else -> null
        }
        if (taskId.isNullOrEmpty()) {
            taskState.onTaskFinished(delayMillis)
            throw EnhanceError(-102, AppHelper.decode("", ""))
        }

        // Without an activity the limit is 60 polls. In debug builds it comes from the ad remote
        // config. Otherwise a stored string is parsed, and count keeps 60 when parsing throws:
        // "30" gives 30, while "abc" leaves 60.
        val maxLoopCount: Long = if (taskState.activity == null) {
            60L
        } else {
            var count: Int
            if (RemoteConfig.getInstance().debugEnabled) {
                count = AdRemoteConfig.getInstance().maxLoopCount
                DebugLog.d(AppHelper.decode("", "") + count)
            } else {
                val value = AppHelper.getString(AppHelper.decode("", ""), AppHelper.decode("", ""))
                count = 60
                try {
                    count = value.toInt()
                    DebugLog.d(AppHelper.decode("", "") + count)
                } catch (e: Exception) {
                    DebugLog.d(AppHelper.decode("", "") + count)
                }
            }
            count.toLong()
        }
        Logger2.debug(AppHelper.decode("", ""), " enhance loop max count >>> $maxLoopCount")

        // Poll once per second until a result URL arrives or the limit is reached
        var downloadUrl = ""
        var resultName = ""
        var loopCount = 0
        // The limit is checked before the counter grows, so a limit of 60 allows 60 one-second
        // waits. A limit of 0 or less breaks out at once. Hitting the limit only records a
        // RuntimeException with CrashReporter; the check after the loop turns it into -102.
        while (true) {
            if (loopCount >= maxLoopCount) {
                CrashReporter.getInstance().recordException(RuntimeException("maxLoopCount:$maxLoopCount"))
                break
            }
            loopCount++
            Logger2.debug(AppHelper.decode("", ""), " enhance loop result >>> $loopCount")
            delay(1000L)
            // The mock timeout skips the query but still counts the pass, so the loop runs until
            // the limit.
            if (RemoteConfig.getInstance().debugEnabled && AdRemoteConfig.getInstance().mockQueryTimeout) {
                continue
            }
            val queryContext = AppContextHolder.getContext()
            val queryUrl = AppHelper.decode("", "")
            val queryParams = LinkedHashMap<String, Any>()
            queryParams[AppHelper.decode("", "")] = taskId
            val queryRes = ServiceAdapter.post(queryContext, queryUrl, queryParams)
            // An ErrorResult aborts at once. A result that is neither error nor success keeps
            // polling.
            if (queryRes is ErrorResult) {
                taskState.onTaskFinished(delayMillis)
                throw EnhanceError(-102, AppHelper.decode("", ""))
            }
            if (queryRes is SuccessResult) {
                downloadUrl = JSONObject(queryRes.data).optJSONObject(AppHelper.decode("", ""))
                    ?.optString(AppHelper.decode("", "")) ?: ""
                resultName = JSONObject(queryRes.data).optJSONObject(AppHelper.decode("", ""))
                    ?.optString(AppHelper.decode("", "")) ?: ""
                // Only a non-empty download URL ends the loop. An empty result name is caught
                // after the loop.
                if (downloadUrl.isNotEmpty()) {
                    break
                }
            }
        }
        // Both values are required: the URL for the download and the name for the file extension.
        if (downloadUrl.isEmpty() || resultName.isEmpty()) {
            taskState.onTaskFinished(delayMillis)
            throw EnhanceError(-102, AppHelper.decode("", ""))
        }

        Logger2.debug(AppHelper.decode("", ""), AppHelper.decode("", ""))
        EventLogger.logEvent(
            taskState.activity,
            AppHelper.decode("", ""),
            EventLogger.buildParams(AppHelper.decode("", ""))
        )
        // substringAfterLast returns the text after the last delimiter, or the given fallback when
        // the delimiter is absent.
        val extension = resultName.substringAfterLast(AppHelper.decode("", ""), AppHelper.decode("", ""))
        var baseName = taskState.item.fileName.replace(AppHelper.decode("", ""), "")
        val dotIndex = baseName.lastIndexOf(AppHelper.decode("", ""))
        // Cutting at the last delimiter drops the old suffix. A name without the delimiter is kept
        // whole, so a base "photo" with extension "png" becomes "photo_enhanced.png".
        if (dotIndex != -1) {
            baseName = baseName.substring(0, dotIndex)
        }
        val outputName = baseName + "_enhanced." + extension
        val outputFile = ImageFileUtils.createOutputFile(outputName)
        val sourceUrl =
            if (!RemoteConfig.getInstance().debugEnabled || !AdRemoteConfig.getInstance().mockDownloadFailure) downloadUrl else ""
        val downloadRes = downloadToFile(sourceUrl, outputFile)
        val resultItem = ScanResultItem()
        resultItem.kind = 1
        // Success needs both a successful download and a file that decodes as a bitmap. Either
        // branch calls onTaskFinished before going on.
        if (downloadRes is SuccessResult && ImageFileUtils.isValidBitmap(outputFile.absolutePath)) {
            resultItem.fileName = outputName
            resultItem.filePath = outputFile.absolutePath
            resultItem.status = 2
            taskState.onTaskFinished(delayMillis)
        } else {
            taskState.onTaskFinished(delayMillis)
            throw EnhanceError(-103, "s3Url download error -> $downloadUrl")
        }

        // A timeout while waiting is caught by runCatching and only logged, so the success
        // callback still runs afterwards.
        job.complete()
        val waitResult = runCatching {
            withTimeout(15000L) { waitJob.join() }
        }
        if (waitResult.exceptionOrNull() != null) {
            Logger2.error(AppHelper.decode("", ""), AppHelper.decode("", ""))
        }
        // onEnhanceSuccess runs on the main dispatcher whether the wait finished or timed out.
        withContext(Dispatchers.Main) {
            taskState.onEnhanceSuccess(resultItem, outputFile)
        }
    }
}
