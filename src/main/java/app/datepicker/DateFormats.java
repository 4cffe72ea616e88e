/*
 * Formats millisecond timestamps as date text and parses them back, using pattern strings read
 * from app resources. formatDefaultDate and parseDate share datePattern under a fixed Chinese
 * locale, so text made by one parses with the other. formatDate uses the locale of the saved app
 * language. formatSmartDate and formatRelativeDate turn the current and previous calendar day into
 * localized today and yesterday labels through isSameDay. formatTodayOrYesterday makes the same
 * choice by comparing formatted strings.
 */
package app.datepicker;

import app.platform2.LocaleUtils;
import app.ui.AppContextHolder;

import melbenex.photosrecovery.allrecovery.R;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class DateFormats {
    /**
     * Read from resources when the class first loads, so AppContextHolder must already hold an app
     * context before any member of this class is touched.
     */
    public static final String datePattern = AppContextHolder.getAppString(R.string.lg_s211);

    static {
        // The string looked up here is discarded. defaultPattern, declared at the bottom, is
        // assigned after this block because static initializers run in textual order.
        AppContextHolder.getAppString(R.string.date_format_default);
    }

    public static String formatDefaultDate(long timemillis) {
        String dateFormatStr = DateFormats.datePattern;
        SimpleDateFormat format = new SimpleDateFormat(dateFormatStr, Locale.CHINA);
        return format.format(new Date(timemillis));
    }
    
    public static  String formatDate(long timemillis,String formatStr){
        Context context = AppContextHolder.getAppContext();
        SimpleDateFormat format = new SimpleDateFormat(formatStr, LocaleUtils.findLocale(context, LocaleUtils.getSavedLanguage(context)));
        return format.format(new Date(timemillis));
    }

    public static String formatSmartDate(android.content.Context context, long timemillis) {
        Calendar today = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(timemillis);
        if (isSameDay(today, target)) {
            return context.getString(R.string.mp_today);
        }
        // Calendar.add carries into larger fields, so on January 1 this step moves to December 31
        // of the prior year before the second comparison.
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(today, target)) {
            return context.getString(R.string.lib_yesterday);
        }
        int todayYear = Calendar.getInstance().get(Calendar.YEAR);
        int targetYear = target.get(Calendar.YEAR);

        if (todayYear == targetYear) {
            return formatDate(timemillis, AppContextHolder.getAppString(R.string.zc_s15));
        } else {
            return formatDate(timemillis, AppContextHolder.getAppString(R.string.mp_year_month_day_mdy_long));
        }
    }

    public static String formatRelativeDate(Context context, String formatString, long dateMillis) {
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(dateMillis);

        if (isSameDay(now, target)) {
            return context.getString(R.string.mp_today);
        }

        now.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(now, target)) {
            return context.getString(R.string.lib_yesterday);
        }

        return formatDate(dateMillis, formatString);
    }

    /**
     * True when both calendars show the same year, month and day in their own time zones; the time
     * of day is ignored.
     */
    public static boolean isSameDay(Calendar c1, Calendar c2) {
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
    }
    
    public static String formatTodayOrYesterday(Context context, long timemillis) {
        String localDate = formatDefaultDate(timemillis);
        String todayDate = formatDefaultDate(System.currentTimeMillis());
        // Yesterday is taken as exactly 86,400,000 ms before now, and a match needs the formatted
        // text under datePattern to be identical.
        String yesterdayDate = formatDefaultDate(System.currentTimeMillis() - 24 * 3600 * 1000);
        if (TextUtils.equals(localDate, todayDate)) {
            return context.getString(R.string.mp_today);
        } else if (TextUtils.equals(localDate, yesterdayDate)) {
            return context.getString(R.string.lib_yesterday);
        }
        return localDate;
    }

    /**
     * Returns 0 when the text cannot be parsed with datePattern, because any Throwable from
     * parsing is swallowed.
     */
    public static long parseDate(String str) {
        String dateFormatStr = DateFormats.datePattern;
        SimpleDateFormat locSdf = new SimpleDateFormat(dateFormatStr, Locale.CHINA);
        long logTime = 0L;
        try {
            Date date = locSdf.parse(str);
            logTime = date.getTime();
        } catch (Throwable th) {
            //ignore
        }
        return logTime;
    }

    public static final String defaultPattern = AppContextHolder.getAppString(R.string.date_format_default);
}
