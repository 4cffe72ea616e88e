package app.tasks;

import android.os.LocaleList;

import com.google.android.material.timepicker.a_2;

public abstract class LocaleHelper {
	public static String getDefaultLanguageTag() {
		LocaleList list = LocaleList.getAdjustedDefault();
		// Returns null when the adjusted default list is empty.
		if (list.isEmpty()) {
			return null;
		}
		return a_2.o(list).toLanguageTag();
	}
}
