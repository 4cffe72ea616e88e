package strings

import ads2.AppHelper

/** Appends a hidden string to the builder and returns the text. */
object StringBuilderUtils {
    @JvmStatic fun appendAll(builder: StringBuilder, text: String, key: String): String =
        builder.append(AppHelper.decode(text, key)).toString()
}
