package app.storage;

import android.content.Context;

import app.platform2.LocaleUtils;

/** The app language the user chose, as a language tag. */
public final class LocaleStorage {
    public static String readLocales(Context context) {
        String tag = LocaleUtils.getSavedLanguage(context);
        return tag == null ? "" : tag;
    }
}
