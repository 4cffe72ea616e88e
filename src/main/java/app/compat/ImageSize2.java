package app.compat;

import android.util.ArraySet;

import java.lang.ref.WeakReference;

import app.locale.LocaleListWrapper;

/** A live page delegate; the set of them, and the app languages stored for before the system kept them. */
public abstract class ImageSize2 {
    public static final ArraySet<WeakReference<ImageSize2>> instances = new ArraySet<>();
    public static LocaleListWrapper storedLocales;
    public static volatile boolean localesSynced;
}
