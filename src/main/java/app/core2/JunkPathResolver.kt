/*
 * Maps "+"-joined keys to directory paths relative to the storage roots and builds a shared cache
 * lazily. resolvePath walks the key one prefix at a time. Before each step it lists the directory
 * resolved so far under every root, at most once per directory, and stores a key for each child
 * subdirectory. It then looks up the next prefix in that cache. The caches and root list sit in
 * the companion object, so every call shares them.
 */
package app.core2

import android.text.TextUtils
import androidx.datastore.preferences.protobuf.g0_2
import app.device.SystemUtils
import app.text.StringCodec
import java.io.File

internal class JunkPathResolver private constructor() {

    // Resolves a "+"-joined key one level at a time: each resolved directory is scanned once
    // under every storage root and its children are cached as key -> relative path.
    @Synchronized
    fun resolvePath(path: String): String? {
        // This starts at "/" so the first step lists the top level of each storage root.
        var resolvedDir = "/"
        if (TextUtils.isEmpty(path)) {
            return null
        } else {
            // Full keys are cached as well, so a repeat call returns without scanning; no entry is
            // ever removed from the map.
            if (pathMap.containsKey(path)) {
                return pathMap[path]
            } else {
                // For example, "a+b+c" is resolved through the prefixes "a", "a+b" and "a+b+c",
                // each found among its parent's children.
                val parts = path.split("+")
                var currentKey = ""
                var parentKey = ""
                val lastIndex = parts.size - 1
                for (index in 0..lastIndex) {
                    if (index == 0) {
                        currentKey = parts[0]
                    } else {
                        currentKey += "+" + parts[index]
                    }

                    var isAlreadyScanned: Boolean
                    // pathSet marks a directory as listed, so it is scanned once across all calls.
                    // On the first step the empty parent key is mapped to "/".
                    synchronized(this) {
                        if (pathSet.contains(resolvedDir)) {
                            isAlreadyScanned = true
                            return@synchronized
                        } else {
                            pathSet.add(resolvedDir)
                            pathMap[parentKey] = resolvedDir
                        }
                        isAlreadyScanned = false
                    }
                    if (!isAlreadyScanned) {
                        // Children found under every root go into one map. When two roots hold the
                        // same child key, the later root's relative path overwrites the earlier
                        // one.
                        for (scanRoot in scanRoots) {
                            val file = File("$scanRoot$resolvedDir")
                            if (file.exists() && file.isDirectory) {
                                // Mode 0 keeps only directories, so files never get keys.
                                val children = file.listFiles(JunkFileFilter(0))
                                if (children != null) {
                                    if (children.isNotEmpty()) {
                                        for (child in children) {
                                            val absolutePath = child.absolutePath
                                            // The child's key is the parent key plus "+", or
                                            // nothing at the top level, followed by the encoded
                                            // name.
                                            val keyBuilder = StringBuilder().append(
                                                if (parentKey.isEmpty()) parentKey else "$parentKey+"
                                            )
                                            var fileName = child.name
                                            if (fileName.startsWith("/")) {
                                                fileName = fileName.substring(1)
                                            }

                                            val encodedName = if (TextUtils.isEmpty(fileName)) {
                                                ""
                                            } else {
                                                // Each non-empty segment is transformed through
                                                // StringCodec, and segments stay joined with "+".
                                                val segments = fileName.split("/")
                                                val encoded = StringBuilder()
                                                for (j in segments.indices) {
                                                    if (!TextUtils.isEmpty(segments[j])) {
                                                        encoded.append(StringCodec.decode("xZZ?&8(2" + StringCodec.encode(segments[j]) + "7%U[vV@9"))
                                                    }
                                                    if (j != segments.size - 1) encoded.append("+")
                                                }
                                                encoded.toString()
                                            }
                                            val childKey = keyBuilder.append(encodedName).toString()
                                            // This strips the root prefix. For example, root
                                            // "/storage/emulated/0" and child
                                            // "/storage/emulated/0/Download" give "/Download",
                                            // which is valid under any root.
                                            val relativePath = absolutePath.substring(scanRoot.length)
                                            synchronized(this) {
                                                pathMap[childKey] = relativePath
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A missing prefix ends the walk with null, while the shared maps keep
                    // everything scanned so far.
                    val result = pathMap[currentKey]
                    if (result != null) {
                        resolvedDir = result
                        if (index == lastIndex) {
                            // An empty mapped path counts as not found.
                            return if (resolvedDir.isNotEmpty()) resolvedDir else null
                        }
                        parentKey = currentKey
                    } else {
                        return null
                    }
                }
            }
        }
        return resolvedDir
    }

    companion object {
        /**
         * These maps and lists are shared by every call: key to relative path, directories already
         * listed, and storage root paths.
         */
        val pathMap = HashMap<String, String>()
        val pathSet = HashSet<String>()
        val scanRoots = ArrayList<String>()
        val instance = JunkPathResolver()

        init {
            // Roots are read once, when the companion initializes, from the application object
            // cast here; a volume mounted later is not added.
            val appContext = g0_2.c as android.app.Application
            scanRoots.addAll(SystemUtils.getStorageVolumePaths(appContext))
        }
    }

    // A row without a key resolves to null.
    @JvmName("resolveNullablePath")
    fun resolvePath(path: String?): String? = if (path == null) null else resolvePath(path)
}
