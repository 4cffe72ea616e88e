/*
 * Parses comma separated language tags into a LocaleList, treating null as no tags.
 */
package app.compat;

import android.os.LocaleList;

/** Comma separated language tags. */
public final class LocaleTags {
    public static LocaleList toLocaleList(String tags) {
        return LocaleList.forLanguageTags(tags == null ? "" : tags);
    }
}
