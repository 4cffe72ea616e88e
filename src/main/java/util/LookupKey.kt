@file:JvmName("LookupKey")

package util

import java.util.Locale

// Folder names are matched without regard to case.
fun toLookupKey(name: String): String = name.lowercase(Locale.ROOT)
