/*
 * Returns the language tag of the first adjusted default locale, or null when the list is empty.
 */
package app.tasks;

import android.os.LocaleList;

public abstract class LocaleHelper {
	public static String getDefaultLanguageTag() {
		LocaleList list = LocaleList.getAdjustedDefault();
		if (list.isEmpty()) {
			return null;
		}
		return list.get(0).toLanguageTag();
	}
}
