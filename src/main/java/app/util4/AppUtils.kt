/*
 * Collects Android and HTTP helpers as static members of a companion object. They resolve a
 * content or file Uri to a filesystem path, tint text-field icons from merged drawable states,
 * validate and build OkHttp header sets, scale bitmaps, read JSON arrays and pairs, and size
 * folders matched by a pattern. getFilePathFromUri uses getDataColumn for every MediaStore and
 * downloads lookup, and headersOf uses checkHeaderName and checkHeaderValue on each pair. The
 * debugLogging flag is the only mutable shared state, and it gates debugLog and logVerbose. The
 * enclosing abstract class also declares five abstract hooks for subclasses.
 */
package app.util4

import okhttp3.Headers
import app.httputil.TimeoutUtil
import app.util.CollectionUtils
import app.utils.DebugLog
import util.function.FeatureGate
import util.function.GradientTask
import util.function.AudioTaskHolder
import app.view.anim.ViewCompat2
import progress.ProgressController
import ads2.AppHelper
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import enums.EnumEntriesList
import androidx.appcompat.app.AppCompatActivity
import app.strings.StringUtils
import storage.FolderRecord
import org.json.JSONArray
import org.json.JSONObject
import android.content.ContentUris
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.WebView
import android.widget.ImageView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Properties
import java.util.regex.Pattern

/**
 * The companion holds every concrete helper. The five abstract hooks at the end are left to
 * subclasses, and nothing in the companion calls them.
 */
abstract class AppUtils {

    companion object {
        /**
         * Read by debugLog and logVerbose on each call, so flipping it at runtime takes effect
         * immediately. It is a plain field with no synchronization.
         */
        @JvmField var debugLogging = false

        /**
         * Returns the companion object itself, so Java callers can reach the helpers through a
         * single instance.
         */
        @JvmStatic val instance get() = this

        /** True when the app is built debuggable. */
        fun isDebugMode(): Boolean =
            (app.ui.AppContextHolder.getAppContext().applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0

        /**
         * Wraps Collections.singleton, so the returned set is immutable and holds exactly one
         * entry, which may be null.
         */
        fun singletonSet(element: Any?): Set<Any?> {
            val set = Collections.singleton(element)
            return set
        }

        @JvmStatic
        fun parseJsonPair(json: String, default1: String, default2: String): Pair<String, String> {
            return try {
                val obj = JSONObject(json)
                val val1 = obj.optString(AppHelper.decodeText("", ""), default1)
                val val2 = obj.optString(AppHelper.decodeText("", ""), default2)
                Pair(val1, val2)
            } catch (e: Exception) {
                e.printStackTrace()
                Pair(default1, default2)
            }
        }

        /**
         * Resolves a stateful tint to the single color that matches the combined layout and icon
         * state, then pins that color as a one-color tint. It does nothing when the icon has no
         * drawable, the tint is null or the tint is not stateful.
         */
        fun applyIconTint(button: TextInputLayout, iconView: CheckableImageButton, tintList: ColorStateList?) {
            val drawable = iconView.drawable
            if (iconView.drawable == null || tintList == null || !tintList.isStateful) {
                return
            }
            val drawableState = button.drawableState
            val buttonState = iconView.drawableState
            // The merged array holds the layout's state first, followed by the icon's. For
            // example, a layout state of [focused] and an icon state of [checked] merge into
            // [focused, checked]. getColorForState matches against both together.
            val mergedState = Arrays.copyOf(drawableState, drawableState.size + buttonState.size)
            System.arraycopy(buttonState, 0, mergedState, drawableState.size, buttonState.size)
            val newTint = tintList.getColorForState(mergedState, tintList.defaultColor)
            // Mutating first keeps the tint from leaking into other views that share the same
            // drawable constant state.
            val paintDrawable = drawable!!.mutate()
            paintDrawable.setTintList(ColorStateList.valueOf(newTint))
            iconView.setImageDrawable(paintDrawable)
        }

        /**
         * Derives the button's interaction flags from its click listeners. Focusable is true if
         * either a click or a long-click listener exists. Clickable and pressable follow only the
         * installed click listeners. Long-clickable follows only the passed listener, which this
         * method does not install.
         */
        fun updateClickableState(button: CheckableImageButton, longClickListener: View.OnLongClickListener?) {
            val app = ViewCompat2.viewMap
            val clickable = button.hasOnClickListeners()
            val longClickable = longClickListener != null
            button.isFocusable = clickable || longClickable
            button.isClickable = clickable
            button.setPressable(clickable)
            button.isLongClickable = longClickable
            // 1 and 2 are View.IMPORTANT_FOR_ACCESSIBILITY_YES and NO, so an inert button is
            // hidden from accessibility services.
            button.importantForAccessibility = if (clickable || longClickable) 1 else 2
        }

        @JvmStatic
        fun getFilePathFromUri(context: AppCompatActivity, imageUri: Uri): String? {
            val tempFile = when {
                imageUri.scheme!! == "file" -> {
                    val path = imageUri.path
                    val internalUtil = File(path!!)
                    internalUtil
                }
                imageUri.scheme!! == "content" -> {
                    val resolver = context.contentResolver
                    val now = System.currentTimeMillis()
                    // Math.round(1000 * (1 + random)) gives a value from 1000 to 2000. For
                    // example, a clock of 5000 and a suffix of 1234 produce the name "6234" plus
                    // the extension mapped from the content's MIME type.
                    val randomSuffix = Math.round(1000.0 * (1.0 + Math.random()))
                    // the random number and the time are summed, not joined
                    val uniqueName = "${randomSuffix + now}.${MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(imageUri))}"
                    var tempFile: File? = null
                    try {
                        resolver.openInputStream(imageUri).use { inputStream ->
                            val outputStream = try {
                                // The copy needs externalCacheDir. If it is unavailable, the
                                // NullPointerException is rethrown past the IOException handler to
                                // the caller.
                                tempFile = File(context.externalCacheDir!!.absolutePath, uniqueName)
                                FileOutputStream(tempFile).also { stream ->
                                    val buffer = ByteArray(8192)
                                    while (true) {
                                        val count = inputStream!!.read(buffer)
                                        if (count == -1) break
                                        stream.write(buffer, 0, count)
                                    }
                                }
                            } catch (e: Throwable) {
                                // a failed copy leaves no usable file
                                tempFile = null
                                throw e
                            }
                            // Only the output stream is closed here. The input stream is closed by
                            // the enclosing use block.
                            outputStream.close()
                        }
                    } catch (e: IOException) {
                        // An I/O failure leaves tempFile null, which sends the method into the
                        // fallback lookups below.
                        e.printStackTrace()
                    }
                    tempFile
                }
                else -> null
            }

            var path = tempFile?.absolutePath
            // The fallback runs only when the copy failed or the scheme was neither "file" nor
            // "content" exactly. Upper-case schemes reach the case-insensitive branches further
            // down.
            if (path.isNullOrEmpty()) {
                if (DocumentsContract.isDocumentUri(context, imageUri)) {
                    if ("com.android.externalstorage.documents" == imageUri.authority) {
                        val split = Pattern.compile(":").split(DocumentsContract.getDocumentId(imageUri))
                        val type = split[0]
                        path = if ("primary".equals(type, ignoreCase = true)) {
                            "file:///" + Environment.getExternalStorageDirectory() + "/" + split[1]
                        } else {
                            null
                        }
                    } else if ("com.android.providers.downloads.documents" == imageUri.authority) {
                        val id = DocumentsContract.getDocumentId(imageUri)
                        if (!TextUtils.isEmpty(id)) {
                            if (id.startsWith("raw:")) {
                                path = id.replaceFirst("raw:", "")
                            } else {
                                try {
                                    // Numeric ids are looked up in the public downloads table. A
                                    // non-numeric id fails here, and path stays null.
                                    val numericId = java.lang.Long.valueOf(id).toLong()
                                    val contentUri = ContentUris.withAppendedId(
                                        Uri.parse("content://downloads/public_downloads"), numericId
                                    )
                                    path = "file:///" + getDataColumn(context, contentUri, null, null)
                                } catch (e: NumberFormatException) {
                                }
                            }
                        }
                    } else if ("com.android.providers.media.documents" == imageUri.authority) {
                        // An id such as "image:42" selects the images table and queries row _id =
                        // 42. An unknown type leaves contentUri null, and getDataColumn then
                        // returns null.
                        val split = Pattern.compile(":").split(DocumentsContract.getDocumentId(imageUri))
                        val type = split[0]
                        val contentUri = when (type) {
                            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            else -> null
                        }
                        val selectionArgs = arrayOf(split[1])
                        try {
                            val column = getDataColumn(context, contentUri, "_id=?", selectionArgs)
                            path = "file:///$column"
                        } catch (e: Exception) {
                            e.printStackTrace()
                            path = null
                        }
                    }
                } else if ("content".equals(imageUri.scheme, ignoreCase = true)) {
                    try {
                        val column = getDataColumn(context, imageUri, null, null)
                        path = "file:///$column"
                    } catch (e: Exception) {
                        e.printStackTrace()
                        path = null
                    }
                } else if ("file".equals(imageUri.scheme, ignoreCase = true)) {
                    try {
                        path = "file:///" + imageUri.path
                    } catch (e: Exception) {
                        e.printStackTrace()
                        path = null
                    }
                }
            }
            return path
        }

        @JvmStatic
        fun log(msg: String) {
            debugLog(null, msg)
        }

        @JvmStatic
        fun formatLogTag(tag: String?, msg: String) {
            // The prefixed tag is computed and not kept, so this call has no observable effect.
            tag?.plus(": ")
        }

        /**
         * Ensures directoryPath exists as a directory, deleting a plain file in its place first.
         * It then returns a File for the child, which it does not create.
         */
        fun getDirectoryFile(directoryPath: String, fileName: String): File {
            val dir = File(directoryPath)
            if (dir.isFile) {
                dir.delete()
            }
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return File(dir, fileName)
        }

        /**
         * Unlike applyIconTint, this always mutates an existing drawable. A null or non-stateful
         * tint list is applied as it is, and a null list clears the tint. A stateful list is
         * collapsed to the color for the merged layout-plus-icon state. A non-null mode is applied
         * after the tint.
         */
        fun applyIconTintMode(button: TextInputLayout, iconView: CheckableImageButton, tintList: ColorStateList?, tintMode: PorterDuff.Mode?) {
            var drawable: Drawable? = iconView.drawable
            if (drawable != null) {
                drawable = drawable.mutate()
                if (tintList == null || !tintList.isStateful) {
                    drawable.setTintList(tintList)
                } else {
                    val drawableState = button.drawableState
                    val buttonState = iconView.drawableState
                    val mergedState = Arrays.copyOf(drawableState, drawableState.size + buttonState.size)
                    System.arraycopy(buttonState, 0, mergedState, drawableState.size, buttonState.size)
                    val newTint = tintList.getColorForState(mergedState, tintList.defaultColor)
                    drawable.setTintList(ColorStateList.valueOf(newTint))
                }
                if (tintMode != null) {
                    drawable.setTintMode(tintMode)
                }
            }
            // mutate may return the same instance. The drawable is reinstalled only when it
            // returned a new one.
            if (iconView.drawable != drawable) {
                iconView.setImageDrawable(drawable)
            }
        }

        @JvmStatic
        fun debugLog(tag: String?, msg: String) {
            if (debugLogging) {
                formatLogTag(tag, msg)
            }
        }

        /**
         * Refreshes the holder's counts before reading them. It returns the given controller while
         * tasks are pending and the shared IDLE controller otherwise.
         */
        fun orEmpty(audioTaskHolder: ProgressController): ProgressController {
            val holder = audioTaskHolder.taskHolder
            holder.refresh()
            return if (holder.pendingCount > 0) audioTaskHolder else ProgressController.IDLE
        }

        fun logVerbose(tag: String?, msg: String) {
            if (debugLogging) {
                formatLogTag(tag, msg)
            }
        }

        @JvmStatic
        fun verbose(tag: String?, msg: String) = logVerbose(tag, msg)

        /**
         * Throws IllegalArgumentException carrying the message when the condition is false. The
         * message is built by the caller even when the check passes.
         */
        fun checkArgument(message: String, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Accepts only printable ASCII without space, meaning characters 0x21 to 0x7E. For
         * example, "X Token" fails at index 1 with 0x20. An empty name is rejected before the
         * loop.
         */
        fun checkHeaderName(name: String) {
            if (name.length <= 0) {
                throw IllegalArgumentException("name is empty")
            }
            var index = 0
            val length = name.length
            while (index < length) {
                val c = name[index]
                if (c < '!' || c >= '\u007f') {
                    throw IllegalArgumentException(TimeoutUtil.format("Unexpected char %#04x at %d in header name: %s", Integer.valueOf(c.code), Integer.valueOf(index), name))
                }
                index++
            }
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Allows tab and characters 0x20 to 0x7E, so spaces are valid here, unlike in names. For
         * example, "a\nb" fails at index 1 with 0x0a.
         */
        fun checkHeaderValue(value: String, name: String) {
            var index = 0
            val length = value.length
            while (index < length) {
                val c = value[index]
                if (c != '\t' && (c < ' ' || c >= '\u007f')) {
                    // the value itself is left out of the message for sensitive headers
                    val prefix = if (TimeoutUtil.isSensitive(name)) "" else "$value: "
                    throw IllegalArgumentException(
                        TimeoutUtil.format("Unexpected char %#04x at %d in %s value", Integer.valueOf(c.code), Integer.valueOf(index), name).let { prefix + it }
                    )
                }
                index++
            }
        }

        /**
         * Maps an integer code to a scale type. 4 and every unlisted value fall to CENTER.
         */
        fun toScaleType(scaleType: Int): ImageView.ScaleType {
            return when (scaleType) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }

        fun toEnumEntries(entries: Array<out Enum<*>>): EnumEntriesList<Enum<*>> {
            return EnumEntriesList(entries)
        }

        /**
         * Same directory preparation as getDirectoryFile, but the child name gets ".temp"
         * appended. For example, ("/cache/x", "a.mp3") gives /cache/x/a.mp3.temp.
         */
        fun getTempFile(directoryPath: String, fileName: String): File {
            val file: File = File(directoryPath)
            if (file.isFile) {
                file.delete()
            }
            if (!file.exists()) {
                file.mkdirs()
            }
            return File(file, fileName + ".temp")
        }

        @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        fun getWebViewProviderFactory(): InvocationHandler {
            val classLoader: ClassLoader?
            classLoader =
                if (Build.VERSION.SDK_INT >= 28) {
                    WebView.getWebViewClassLoader()
                } else {
                    val factory: Any? = try {
                        val declaredMethod = WebView::class.java.getDeclaredMethod("getFactory")
                        declaredMethod.isAccessible = true
                        declaredMethod.invoke(null)
                    } catch (e: NoSuchMethodException) {
                        // Reflection failures on the pre-28 path are rethrown unchecked. A missing
                        // glue class surfaces as the declared ClassNotFoundException.
                        throw java.lang.RuntimeException(e)
                    } catch (e: InvocationTargetException) {
                        throw java.lang.RuntimeException(e)
                    } catch (e: IllegalAccessException) {
                        throw java.lang.RuntimeException(e)
                    }
                    factory!!.javaClass.classLoader
                }
            return Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader).getDeclaredMethod("createWebViewProviderFactory").invoke(null) as InvocationHandler
        }

        /**
         * Reads the "_data" column from the first matching row only. It returns null when the
         * query gives no cursor or no rows. Any exception, including a null contentUri tripping
         * the !!, is printed and also yields null. The cursor is always closed in finally.
         */
        fun getDataColumn(context: AppCompatActivity, contentUri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
            val projection = arrayOf("_data")
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(contentUri!!, projection, selection, selectionArgs, null)
                if (cursor == null || !cursor.moveToFirst()) {
                    return null
                }
                val columnIndex = cursor.getColumnIndexOrThrow("_data")
                val value = cursor.getString(columnIndex)
                return value
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            } finally {
                cursor?.close()
            }
        }

        /**
         * Draws the original into a new ARGB_8888 bitmap sized by the factors. For example,
         * 200x100 at 0.5 and 0.5 gives 100x50. The original is recycled on success, so callers
         * must not use it afterwards. If both allocation attempts fail, it returns null and leaves
         * the original intact.
         */
        fun scaleBitmap(originalImage: Bitmap, scaleWidth: Float, scaleHeight: Float): Bitmap? {
            val targetWidth = (originalImage.width * scaleWidth).toInt()
            // Sizes are truncated. A factor that truncates a side to 0 makes createBitmap throw
            // IllegalArgumentException on both tries, and the method returns null.
            val targetHeight = (originalImage.height * scaleHeight).toInt()
            var scaledBitmap: Bitmap? = null
            try {
                scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            if (scaledBitmap == null) {
                // Requests garbage collection before the single retry, in case the first
                // allocation failed for lack of memory.
                System.gc()
                System.gc()
                try {
                    scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
            if (scaledBitmap == null) {
                return null
            }
            val canvas = Canvas(scaledBitmap)
            canvas.drawFilter = PaintFlagsDrawFilter(0, 3)
            val matrix = Matrix()
            // The matrix applies the same factors used for the target size, so the scaled image
            // fills the new bitmap exactly.
            matrix.postScale(scaleWidth, scaleHeight)
            val paint = Paint().apply {
                isAntiAlias = true
                isFilterBitmap = true
            }
            canvas.drawBitmap(originalImage, matrix, paint)
            originalImage.recycle()
            return scaledBitmap
        }

        /**
         * Reads the system property through android.os.SystemProperties.get, invoked by
         * reflection, and lowercases the value with the default locale. If the property cannot be
         * read, the null fails the !! and the catch returns an empty result.
         */
        fun getMiuiVersionName(): String {
            var miuiVersion: String = ""
            try {
                val systemPropertiesClass = Class.forName("android.os.SystemProperties")
                val getMethod = systemPropertiesClass.getDeclaredMethod("get", String::class.java)
                val properties = Properties()
                var miuiVersionName = properties.getProperty("ro.miui.ui.version.name")
                if (miuiVersionName == null) {
                    miuiVersionName = try {
                        getMethod.invoke(null, "ro.miui.ui.version.name") as String
                    } catch (e: Exception) {
                        null
                    }
                }
                if (miuiVersionName != null) {
                    val locale = Locale.getDefault()
                    miuiVersionName = miuiVersionName.lowercase(locale)
                }
                // a missing property ends up in the catch below and yields ""
                miuiVersion = miuiVersionName!!
            } catch (e: Exception) {
                e.printStackTrace()
                miuiVersion = ""
            }
            return miuiVersion
        }

        /**
         * Lists the folder's entries and matches them against the record's pathPattern. It sums
         * the sizes of the matches that exist on disk and stores that total together with the last
         * matched path. When nothing matches, the record is left untouched.
         */
        fun updateFolderSize(folderInfo: FolderRecord, folder: String) {
            var fileList = listOf<String?>()
            try {
                val dir = File(folder)
                if (dir.exists()) {
                    val files = dir.list()
                    fileList = if (files == null || files.isEmpty()) {
                        listOf<String?>()
                    } else {
                        listOf(*files)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val keyword = folderInfo.pathPattern
            // split the pattern on "/": the first part matches entries of the folder
            val regex = Pattern.compile("/")
            val matcher = regex.matcher(keyword)
            // Splitting is done by hand, so trailing empty parts survive. For example, "a/" yields
            // ["a", ""], which takes the multi-part branch.
            val parts = if (!matcher.find()) {
                CollectionUtils.listOf(keyword).toTypedArray()
            } else {
                val tokens = ArrayList<String>(10)
                var lastEnd = 0
                while (true) {
                    tokens.add(keyword.substring(lastEnd, matcher.start()))
                    lastEnd = matcher.end()
                    if (!matcher.find()) {
                        break
                    }
                }
                tokens.add(keyword.substring(lastEnd))
                tokens.toTypedArray()
            }
            var totalSize = 0L
            var resultPath = ""
            if (parts.size == 1) {
                for (file in fileList) {
                    // With a single part, the whole pattern is a regex that must match an entire
                    // entry name, and each match's own size is added.
                    if (Pattern.matches(parts[0], file)) {
                        try {
                            val fullPath = "$folder/$file"
                            val fileObj = File(fullPath)
                            if (fileObj.exists()) {
                                val size = DebugLog.sizeOf(fileObj)
                                totalSize += size
                                resultPath = fullPath
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else if (parts.size > 1) {
                // Only the first part is a regex. The rest of the pattern, starting at the slash
                // that StringUtils.indexOf finds, is appended literally. For example,
                // "cache_\d+/data" with entry "cache_12" checks folder/cache_12/data.
                val indexOfSlash = StringUtils.indexOf(keyword, "/", 0, false)
                val subKeyword = keyword.substring(indexOfSlash)
                for (file in fileList) {
                    if (Pattern.matches(parts[0], file)) {
                        val folderName = "$folder/$file"
                        val fullPath = folderName + subKeyword
                        val fileObj = File(fullPath)
                        if (fileObj.exists()) {
                            val size = DebugLog.sizeOf(fileObj)
                            totalSize += size
                            resultPath = fullPath
                        }
                    }
                }
            }
            // resultPath is empty only when no matching file existed, and in that case neither
            // size nor path is overwritten.
            if (TextUtils.isEmpty(resultPath)) {
                return
            }
            folderInfo.size = totalSize
            folderInfo.path = resultPath
        }

        /**
         * Takes alternating names and values. It trims each one on a copy, so the caller's array
         * is unchanged, validates every pair, and builds an OkHttp Headers. An odd count or any
         * null entry throws IllegalArgumentException.
         */
        fun headersOf(vararg namesAndValues: String): Headers {
            if ((namesAndValues.size % 2) != 0) {
                throw java.lang.IllegalArgumentException("Expected alternating header names and values")
            }
            val namesAndValues1 = namesAndValues.clone() as Array<String?>
            val size = namesAndValues1.size
            var index = 0
            while (index < size) {
                val entry = namesAndValues1[index] ?: throw IllegalArgumentException("Headers cannot be null")
                namesAndValues1[index] = StringUtils.trim(entry).toString()
                ++index
            }
            // check each name/value pair
            val lastIndex = (0..namesAndValues1.size - 1 step 2).last
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    val name = namesAndValues1[i]
                    val value = namesAndValues1[i + 1]
                    checkHeaderName(name!!)
                    checkHeaderValue(value!!, name)
                    if (i == lastIndex) {
                        break
                    }
                    i += 2
                }
            }
            return Headers.headersOf(*namesAndValues1.requireNoNulls())
        }

        @JvmStatic
        fun parseIntList(jsonArrayString: String): ArrayList<Int> {
            val list = ArrayList<Int>()
            try {
                val jsonArray = JSONArray(jsonArrayString)
                for (i in 0 until jsonArray.length()) {
                    list.add(jsonArray.get(i) as Int)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return list;
        }

        @JvmStatic
        fun parseStringList(jsonArrayString: String): ArrayList<String> {
            val list = ArrayList<String>()
            try {
                val jsonArray = JSONArray(jsonArrayString)
                for (i in 0 until jsonArray.length()) {
                    list.add(jsonArray.get(i) as String)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return list;
        }

    }

    /**
     * Abstract hook for subclasses. Nothing in the companion calls it or any of the hooks below.
     */
    abstract fun onThreadEvent(holder: AudioTaskHolder, thread: Thread?)

    abstract fun onPairEvent(holder: AudioTaskHolder, listener: AudioTaskHolder)

    abstract fun canMerge(gate: FeatureGate, descriptor1: GradientTask, descriptor2: GradientTask): Boolean

    abstract fun equalsKeys(gate: FeatureGate, key1: Any?, key2: Any?): Boolean

    abstract fun compareAndSet(gate: FeatureGate, descriptorA: AudioTaskHolder, descriptorB: AudioTaskHolder): Boolean

}
