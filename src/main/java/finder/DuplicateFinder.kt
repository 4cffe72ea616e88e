/*
 * Walks a directory tree depth-first on the thread that calls run, handing each non-empty readable
 * file to the callback with a 64-bit key. stop() may be called from another thread, and the walk
 * ends when it next checks the flag.
 */
package finder

import java.io.File
import java.io.FileInputStream
import java.util.zip.CRC32

/** Walks [root] and hands each readable file to [onFound] with a key from its size and first bytes. */
class DuplicateFinder(private val root: File, private val onFound: (FoundFile) -> Unit) {
    @Volatile
    private var stopped = false

    fun stop() {
        stopped = true
    }

    fun run() {
        walk(root)
    }

    private fun walk(dir: File) {
        val children = dir.listFiles() ?: return
        for (child in children) {
            // Checked before each child, so stopping also unwinds every level of the recursion.
            if (stopped) {
                return
            }
            if (child.isDirectory) {
                // Folders whose names start with "." are never entered.
                if (!child.name.startsWith(".")) {
                    walk(child)
                }
            } else if (child.length() > 0L) {
                // A file whose key cannot be computed, for example because it cannot be opened, is
                // skipped.
                val key = keyOf(child) ?: continue
                onFound(FoundFile(child.absolutePath, child.name, child.length(), child.lastModified(), key))
            }
        }
    }

    private fun keyOf(file: File): Long? {
        return try {
            val crc = CRC32()
            FileInputStream(file).use { input ->
                val buffer = ByteArray(16384)
                // A single read call, so at most 16384 bytes are hashed. If the read returns -1,
                // the CRC stays at its empty value.
                val read = input.read(buffer)
                if (read > 0) {
                    crc.update(buffer, 0, read)
                }
            }
            // The CRC fits in the low 32 bits and the size is shifted above them. For example, a
            // size of 5 and a CRC of 0xABCD give 0x5_0000ABCD.
            crc.value xor (file.length() shl 32)
        } catch (e: Exception) {
            null
        }
    }
}
