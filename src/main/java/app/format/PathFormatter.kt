package app.format

import java.io.File

object PathFormatter {
    // dir/name + ext; with an empty name the dir itself.
    @JvmStatic
    fun format(dir: String, name: String, ext: String): String =
        if (name.isEmpty() && ext.isEmpty()) dir else dir + File.separator + name + ext
}
