/*
 * Turns the user's saved language preference into a Locale and applies it to Android contexts and
 * resources. getSavedLanguage reads the stored code, and findLocale maps it to a Locale by
 * matching it against codes loaded once from assets into a shared static array. wrapContext or
 * updateLocale then push the result into a configuration. The code "default" and any code not in
 * that array fall back to the device locale from getSystemLocale. getLanguageList builds the
 * picker entries whose codes are the values expected to be saved and later matched by findLocale.
 */
package app.platform2;

import android.os.LocaleList;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.model.BaseStorageActivity;
import melbenex.photosrecovery.allrecovery.R;

public abstract class LocaleUtils {
    /**
     * Codes findLocale accepts; findLocale loads it only while it is null, so after the first call
     * it keeps the same list for the life of the process.
     */
    public static String[] supportedLanguages;

    /**
     * Single worker thread, so tasks submitted to it run one at a time in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static Context wrapContext(Context context) {
        // On API 24+ the locale goes into a new Context built from the configuration, so callers
        // must use the returned context. Below that, the resources are updated in place and the
        // same context comes back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources resources = context.getResources();
            String savedLanguage = getSavedLanguage(context);
            Locale locale = findLocale(context, savedLanguage);
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            // A one-entry LocaleList makes the chosen locale the only one in the configuration's
            // list.
            configuration.setLocales(new LocaleList(new Locale[]{locale}));
            context = context.createConfigurationContext(configuration);
        } else {
            updateLocale(context);
        }
        return context;
    }

    public static void updateLocale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // This changes this context's Resources in place, so every later lookup through them uses
        // the saved locale.
        configuration.setLocale(findLocale(context, getSavedLanguage(context)));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static Locale getLocale(Context context) {
        Locale locale;
        // Reads the first locale of this context's current configuration; on a context returned by
        // wrapContext this is the saved language rather than the device setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return locale;
    }

    public static String getSavedLanguage(Context applicationContext) {
        // A null context, or one with no application context, yields "default", which findLocale
        // resolves to the system locale like any unmatched code.
        if (applicationContext == null || applicationContext.getApplicationContext() == null) {
            return "default";
        } else {
            // Returns the code stored under KEY_LANGUAGE, or "default" when nothing has been
            // saved.
            return ConfigPrefs.getConfigPrefs(applicationContext).getString2("KEY_LANGUAGE", "default");
        }
    }

    public static ArrayList getLanguageList(final BaseStorageActivity baseStorageActivity, final boolean darkMode) {
        // The list keeps this insertion order. The first entry is "default", with a flag icon
        // chosen by darkMode and a label from a string resource; the others have fixed
        // native-language names.
        final ArrayList<LanguageItem> languageList = new ArrayList<>();
        if (darkMode) {
            languageList.add(new LanguageItem("default", R.drawable.ic_flag_def_dark, baseStorageActivity.getString(R.string.system_default)));
        } else {
            languageList.add(new LanguageItem("default", R.drawable.ic_flag_def_light, baseStorageActivity.getString(R.string.system_default)));
        }
        // Each code here must equal an entry in supportedLanguages for findLocale to honor it.
        // "in" and "iw" are Java's legacy codes for Indonesian and Hebrew and are compared exactly
        // as written.
        languageList.add(new LanguageItem("en", R.drawable.ic_flag_english, "English"));
        languageList.add(new LanguageItem("pt", R.drawable.ic_flag_brazil, "Português"));
        languageList.add(new LanguageItem("es", R.drawable.ic_flag_spanish, "Español"));
        languageList.add(new LanguageItem("ar", R.drawable.ic_flag_arabic, "العربية"));
        languageList.add(new LanguageItem("in", R.drawable.ic_flag_indonesian, "Indonesia"));
        languageList.add(new LanguageItem("hi", R.drawable.ic_flag_hindi, "हिंदी"));
        languageList.add(new LanguageItem("tr", R.drawable.ic_flag_turkish, "Türkçe"));
        languageList.add(new LanguageItem("fa", R.drawable.ic_flag_persian, "فارسی"));
        languageList.add(new LanguageItem("ru", R.drawable.ic_flag_russian, "Русский"));
        languageList.add(new LanguageItem("vi", R.drawable.ic_flag_vietnamese, "Tiếng Việt"));
        languageList.add(new LanguageItem("fr", R.drawable.ic_flag_france, "Français"));
        languageList.add(new LanguageItem("it", R.drawable.ic_flag_italiano, "Italiano"));
        languageList.add(new LanguageItem("de", R.drawable.ic_flag_deutsch, "Deutsch"));
        languageList.add(new LanguageItem("ms", R.drawable.ic_flag_malay, "Melayu"));
        languageList.add(new LanguageItem("bn", R.drawable.ic_flag_bnglsh, "বাংলা"));
        languageList.add(new LanguageItem("uz", R.drawable.ic_flag_uzbek, "o'zbek"));
        languageList.add(new LanguageItem("ko", R.drawable.ic_flag_korea, "한국인"));
        languageList.add(new LanguageItem("ur", R.drawable.ic_flag_paki, "اردو"));
        languageList.add(new LanguageItem("fil", R.drawable.ic_flag_filipin, "Filipino"));
        languageList.add(new LanguageItem("ja", R.drawable.ic_flag_japan, "日本語"));
        languageList.add(new LanguageItem("th", R.drawable.ic_flag_thaili, "ภาษาไทย"));
        languageList.add(new LanguageItem("nl", R.drawable.ic_flag_nederlands, "Nederlands"));
        languageList.add(new LanguageItem("iw", R.drawable.ic_flag_hebrew, "עברית"));
        return languageList;
    }

    // Loads the supported language codes once from assets, falling back to a built-in list.
    public static Locale findLocale(final Context context, final String language) {
        // Matches the code exactly against supportedLanguages, loading that array on the first
        // call. For example, "pt" gives pt_BR, "in" gives in_ID, "en" gives Locale.ENGLISH with no
        // country and "de" gives a language-only Locale. "default", null or any unlisted code
        // gives the system locale.
        Locale locale = null;
        if (supportedLanguages == null) {
            Context applicationContext = context.getApplicationContext();
            String[] languages;
            try {
                // If the asset can't be opened, the properties stay empty and getProperty returns
                // null, so split throws. The outer catch then sets languages to null and the
                // built-in list is used.
                Properties properties = new Properties();
                try (InputStream in = applicationContext.getAssets().open("app_languages.properties")) {
                    properties.load(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The value is split on commas only, so spaces are kept: "en, ar" yields " ar",
                // which never matches "ar".
                languages = properties.getProperty("languages").split(",");
            } catch (Exception e) {
                e.printStackTrace();
                languages = null;
            }
            // A loaded list with fewer than 19 entries is replaced by the 19-code built-in list.
            // That list has no ja, th, nl or iw, so those picker codes then resolve to the system
            // locale.
            supportedLanguages = languages == null || languages.length < 19
                    ? new String[]{"en", "ar", "pt", "in", "es", "tr", "bn", "fa", "ru", "ur", "ms", "vi", "de", "fil",
                    "fr", "it", "ko", "hi", "uz"} : languages;
        }
        for (String code : supportedLanguages) {
            // Exact, case-sensitive match; a null or unlisted code leaves locale null.
            if (!TextUtils.isEmpty(code) && code.equals(language)) {
                if ("en".equals(code)) {
                    locale = Locale.ENGLISH;
                } else if ("pt".equals(code)) {
                    locale = new Locale(code, "BR");
                } else if ("in".equals(code)) {
                    locale = new Locale(code,"ID");
                } else {
                    locale = new Locale(code);
                }
                break;
            }
        }
        if (locale == null) {
            locale = getSystemLocale();
        }
        return locale;
    }

    public static Locale getSystemLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Resources.getSystem() holds the device configuration rather than any locale the app
            // applied, so this returns the device's primary locale.
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            return Resources.getSystem().getConfiguration().locale;
        }
    }
}
